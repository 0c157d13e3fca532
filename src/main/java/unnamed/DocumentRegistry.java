/*
 * Hands out consecutive numbers for named registers stored in the registre table, through one
 * lazily created instance. Each call advances the register by one in the database.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.atreides.stocks.db.Database;
import ro.prinezo.utils.noarch.Logger;

/**
 * The internal registers of document numbers, kept in the database
 */
public final class DocumentRegistry
{
  private static DocumentRegistry instance;

  public static synchronized DocumentRegistry getInstance()
  {
    if (instance == null)
    {
      instance = new DocumentRegistry();
    }
    return instance;
  }

  /**
   * @return the next number of the register, 1 on its first use
   */
  public int nextNumber(String key, String name)
  {
    // One MERGE either increments the existing register or inserts it at 1, and FINAL TABLE
    // returns the number after the change, so reading and advancing happen in one statement. The
    // CASTs give the VALUES parameters a type.
    try (PreparedStatement next = Database.getConnection().prepareStatement(
        "SELECT numar FROM FINAL TABLE (MERGE INTO registre r USING (VALUES (CAST(?1 AS VARCHAR), CAST(?2 AS VARCHAR))) s(cheie, nume)"
        + " ON r.cheie = s.cheie WHEN MATCHED THEN UPDATE SET numar = r.numar + 1"
        + " WHEN NOT MATCHED THEN INSERT VALUES (s.cheie, s.nume, 1))"))
    {
      next.setString(1, key);
      next.setString(2, name);
      ResultSet row = next.executeQuery();
      row.next();
      return row.getInt(1);
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
      // 0 marks a failure; a new register starts at 1 and only goes up.
      return 0;
    }
  }
}
