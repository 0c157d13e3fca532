/*
 * Holds the restaurant's internal registers and a lazily created single instance that reads the
 * document types of stock movements. getDocumentTypes runs one query on the shared Database
 * connection and turns each row into a DocumentType, in id order.
 */
package ro.atreides.restaurant.logic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import ro.atreides.stocks.db.Database;
import ro.prinezo.utils.noarch.Logger;
import unnamed.DocumentType;

public final class RestLogic
{
  /**
   * The internal registers of document numbers
   */
  public enum RegistreInterne
  {
    /**
     * key names the register and nume is its readable title.
     */
    BON_TRANSFER_INTERN("bon_transfer_intern", "Bon de transfer intern");

    public final String key;
    public final String nume;

    RegistreInterne(String key, String nume)
    {
      this.key = key;
      this.nume = nume;
    }
  }

  private static RestLogic instance;

  /**
   * Synchronized so that two threads calling at once cannot create two instances.
   */
  public static synchronized RestLogic getInstance()
  {
    if (instance == null)
    {
      instance = new RestLogic();
    }
    return instance;
  }

  /**
   * @return the DocumentType of each document type of the stock movements
   */
  public Vector getDocumentTypes()
  {
    Vector types = new Vector();
    // Only the statement is closed here, which also closes its result set; the shared connection
    // stays open.
    try (Statement statement = Database.getConnection().createStatement())
    {
      ResultSet row = statement.executeQuery("SELECT id, nume FROM tipuri_document ORDER BY id");
      while (row.next())
      {
        types.add(new DocumentType(row.getInt(1), row.getString(2)));
      }
    }
    catch (SQLException e)
    {
      // On a failure the types read so far are still returned, so the result may be partial or
      // empty.
      Logger.logException(this, e);
    }
    return types;
  }
}
