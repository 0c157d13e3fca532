package ro.atreides.stocks.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import unnamed.Settings;

/**
 * The program's one database connection
 */
public final class Database
{
  /**
   * Opened on the first getConnection call and then shared by the whole program. The synchronized
   * getter keeps two threads from opening it twice.
   */
  private static Connection connection;

  /**
   * Opens the database of the settings on first use; a new database gets the tables and seed rows of schema.sql
   */
  public static synchronized Connection getConnection() throws SQLException
  {
    if (connection == null)
    {
      connection = DriverManager.getConnection(Settings.getInstance().databaseUrl);
      // Only the MAGAZII table is looked for. A database that has it is taken as complete and gets
      // no script. H2 stores unquoted names in upper case, so the name is given in upper case.
      ResultSet tables = connection.getMetaData().getTables(null, null, "MAGAZII", null);
      if (!tables.next())
      {
        Statement script = connection.createStatement();
        // RUNSCRIPT is an H2 command. The classpath: prefix reads schema.sql from the program's
        // resources.
        script.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
        script.close();
      }
      tables.close();
    }
    return connection;
  }
}
