/*
 * Holds one saved transfer between two warehouses as read from a row of the transfer listing. Both
 * warehouse names come from the join in that query, next to the transfer's own columns.
 */
package ro.atreides.stocks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Un transfer salvat intre doua magazii
 */
public final class StockTransfer
{
  public final int id;
  public final int numar;
  public final int idSursa;
  public final int idDestinatie;
  public final Timestamp data;
  public final String observatii;
  public final String delegat;
  public final int unitate;
  public final boolean optiune;
  public final String numeSursa;
  public final String numeDestinatie;

  /**
   * Reads the row the result set currently stands on, so the caller must already have called
   * next(). The columns are read by label, so the query must supply every one of them, including
   * the aliases nume_sursa and nume_destinatie.
   */
  StockTransfer(ResultSet row) throws SQLException
  {
    id = row.getInt("id");
    numar = row.getInt("numar");
    idSursa = row.getInt("id_magazie_sursa");
    idDestinatie = row.getInt("id_magazie_destinatie");
    data = row.getTimestamp("data");
    observatii = row.getString("observatii");
    delegat = row.getString("delegat");
    unitate = row.getInt("unitate");
    optiune = row.getBoolean("optiune");
    numeSursa = row.getString("nume_sursa");
    numeDestinatie = row.getString("nume_destinatie");
  }
}
