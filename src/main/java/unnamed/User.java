/*
 * Holds one row of the utilizatori table, and loads every row in name order.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import ro.atreides.stocks.db.Database;

/**
 * Utilizator: numele de autentificare si drepturile lui, separate prin virgula
 */
public final class User
{
  public final int id;
  public final String nume;
  public final String drepturi;

  public User(int id, String nume, String drepturi)
  {
    this.id = id;
    this.nume = nume;
    this.drepturi = drepturi;
  }

  /**
   * The users of the database, by name
   */
  public static Vector<User> loadAll() throws SQLException
  {
    Vector<User> users = new Vector<User>();
    // Try-with-resources closes the statement and, with it, its result set; the shared connection
    // stays open.
    try (Statement statement = Database.getConnection().createStatement())
    {
      // Because rows come in name order, MainWindow's lookup picks the last of any duplicate
      // names.
      ResultSet row = statement.executeQuery("SELECT id, nume, drepturi FROM utilizatori ORDER BY nume");
      while (row.next())
      {
        users.add(new User(row.getInt(1), row.getString(2), row.getString(3)));
      }
    }
    return users;
  }
}
