package ro.atreides.stocks.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import unnamed.Settings;

/**
 * The program's one database connection
 */
public final class Database
{
  private static Connection connection;

  /**
   * Opens the database of the settings on first use; a new database gets the tables and seed rows of schema.sql
   */
  public static synchronized Connection getConnection() throws SQLException
  {
    if (connection == null)
    {
      connection = DriverManager.getConnection(Settings.getInstance().databaseUrl);
      if (!connection.getMetaData().getTables(null, null, "MAGAZII", null).next())
      {
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
      }
    }
    return connection;
  }
}
