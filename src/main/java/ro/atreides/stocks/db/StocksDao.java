/*
 * Prepares, on one connection, every SQL statement the stock code runs: transfers, movements,
 * stock and consumption sums, products, warehouses and supply orders. The statements are public
 * fields shared by every user of an instance. Callers bind parameters and execute, and the
 * bindings stay in place until the next call rebinds them. Movements in miscari are signed
 * quantities, so stocks and consumption are sums over them.
 */
package ro.atreides.stocks.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The prepared statements of the stocks
 */
public final class StocksDao
{
  public final PreparedStatement insertAprovizionare;
  public final PreparedStatement insertTransfer;
  public final PreparedStatement updateTransfer;
  public final PreparedStatement selectTransferuri;
  public final PreparedStatement insertMiscare;
  public final PreparedStatement deleteMiscari;
  /** The items of a transfer: its movements out of the source warehouse */
  public final PreparedStatement selectMiscariTransfer;
  /** Stock of a product: in one warehouse, or in all when the warehouse is -1 */
  public final PreparedStatement selectStoc;
  /** Outgoing quantity of each product in a period, for a warehouse (-1 = all) and an array of document types */
  public final PreparedStatement selectConsum;
  public final PreparedStatement selectProduse;
  public final PreparedStatement selectProdus;
  public final PreparedStatement selectMagazii;

  /**
   * If any statement fails to prepare, the constructor throws and no instance is produced.
   */
  public StocksDao(Connection connection) throws SQLException
  {
    insertAprovizionare = connection.prepareStatement("INSERT INTO aprovizionari (id_produs, id_user, id_comanda,"
        + " id_magazie, id_furnizor, status, cantitate, nr_zile_aprovizionare, consum_referinta, deja_comandat,"
        + " medie_comanda, recomandat_minim, recomandat_maxim, existent_magazie, existent_total, stoc_minim,"
        + " data_start, data_stop) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    // Prepared with RETURN_GENERATED_KEYS so the caller can read the id of the new row.
    insertTransfer = connection.prepareStatement("INSERT INTO transferuri (numar, id_magazie_sursa,"
        + " id_magazie_destinatie, data, observatii, delegat, unitate, optiune, id_user)"
        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
    // The first eight parameters match insertTransfer; the ninth is the id in WHERE, and id_user
    // is never changed.
    updateTransfer = connection.prepareStatement("UPDATE transferuri SET numar = ?, id_magazie_sursa = ?,"
        + " id_magazie_destinatie = ?, data = ?, observatii = ?, delegat = ?, unitate = ?, optiune = ? WHERE id = ?");
    // Inner joins: a transfer whose source or destination warehouse has no magazii row is left out
    // of the list.
    selectTransferuri = connection.prepareStatement("SELECT t.*, s.nume AS nume_sursa, d.nume AS nume_destinatie"
        + " FROM transferuri t JOIN magazii s ON s.id = t.id_magazie_sursa"
        + " JOIN magazii d ON d.id = t.id_magazie_destinatie ORDER BY t.id DESC");
    insertMiscare = connection.prepareStatement("INSERT INTO miscari (id_produs, id_magazie, tip_document,"
        + " id_document, data, cantitate, pret) VALUES (?, ?, ?, ?, ?, ?, ?)");
    deleteMiscari = connection.prepareStatement("DELETE FROM miscari WHERE tip_document = ? AND id_document = ?");
    // Only negative movements, one per item out of the source warehouse, are read. Negating them
    // gives positive quantities, and ordering by m.id keeps the items in the order they were
    // inserted.
    selectMiscariTransfer = connection.prepareStatement("SELECT p.id, p.nume, -m.cantitate, m.pret, p.cota_tva"
        + " FROM miscari m JOIN produse p ON p.id = m.id_produs"
        + " WHERE m.tip_document = ? AND m.id_document = ? AND m.cantitate < 0 ORDER BY m.id");
    // Numbered parameters let ?2 appear twice with one binding; -1 switches the warehouse filter
    // off. COALESCE makes a product with no movements give one row with 0.
    selectStoc = connection.prepareStatement("SELECT COALESCE(SUM(cantitate), 0) FROM miscari"
        + " WHERE id_produs = ?1 AND (?2 = -1 OR id_magazie = ?2)");
    // The filters sit in the LEFT JOIN condition rather than in WHERE, so every product gets a
    // row, with 0 when nothing matched. ?4 is an array of document types. Movements of -3 and -2
    // sum to -5, which is negated to 5.
    selectConsum = connection.prepareStatement("SELECT p.id, COALESCE(-SUM(m.cantitate), 0) FROM produse p"
        + " LEFT JOIN miscari m ON m.id_produs = p.id AND m.cantitate < 0 AND m.data BETWEEN ?1 AND ?2"
        + " AND (?3 = -1 OR m.id_magazie = ?3) AND ARRAY_CONTAINS(?4, m.tip_document) GROUP BY p.id ORDER BY p.id");
    selectProduse = connection.prepareStatement("SELECT nume FROM produse ORDER BY id");
    // Looks a product up by its exact name; newItem reads only the first row it gets.
    selectProdus = connection.prepareStatement("SELECT id, pret, cota_tva FROM produse WHERE nume = ?");
    selectMagazii = connection.prepareStatement("SELECT id, nume FROM magazii ORDER BY id");
  }
}
