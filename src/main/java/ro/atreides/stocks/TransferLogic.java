/*
 * Saves and reads the transfers between warehouses for a panel whose items live in an
 * ItemTableModel. A saved transfer is one row of transferuri plus two movements per item in
 * miscari. The first movement is negative, out of the source warehouse, and the second is
 * positive, into the destination; both carry document type 2 and the transfer's id. save runs in
 * one StockLogic transaction: it writes the transfer, deletes its old movements, inserts the new
 * ones and commits. On an SQL error it rolls back and shows an error, and in every case it ends
 * the transaction. getItems rebuilds the items from the negative movements only.
 */
package ro.atreides.stocks;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Vector;

import ro.atreides.stocks.db.StocksDao;
import ro.prinezo.utils.noarch.Logger;
import unnamed.Dialogs;
import unnamed.ItemTableModel;
import unnamed.MainWindow;
import unnamed.Messages;
import unnamed.User;

/**
 * The transfers between warehouses of a transfer panel, whose items it knows
 */
public final class TransferLogic
{
  /** The units of measure a transfer is entered in; the code of a unit is its index */
  public static final String[] UNITATI = { "buc", "kg", "l" };
  /** Id of the internal transfer in tipuri_document */
  private static final int TIP_DOCUMENT_TRANSFER = 2;

  private final ItemTableModel items;

  public TransferLogic(ItemTableModel items)
  {
    this.items = items;
  }

  /**
   * Returns the position of the unit in UNITATI, so "kg" gives 1; a unit that is not listed, or
   * null, gives -1.
   */
  public int getUnitCode(String unit)
  {
    return Arrays.asList(UNITATI).indexOf(unit);
  }

  /**
   * Adds the value plus VAT of every item in the table; each element of items.data must be a
   * StockTransferItem. For example, 2 units at 10 with a 19% rate add 20 + 3.8 = 23.8.
   */
  public double getTransferTotal()
  {
    double total = 0;
    for (Object item : items.data)
    {
      total += ((StockTransferItem) item).getValoareTotala();
    }
    return total;
  }

  public void addTransfer(int idSursa, int idDestinatie, Timestamp data, Vector produse, String observatii,
                          String delegat, int unitate, boolean optiune, int numar, User user)
  {
    // A new transfer: id 0 selects the insert, and the user's id fills parameter 9; errors are
    // shown over the main frame.
    save(0, numar, idSursa, idDestinatie, data, produse, observatii, delegat, unitate, optiune, user.id, MainWindow.frame);
  }

  public void updateTransfer(int id, int numar, int idSursa, int idDestinatie, Timestamp data, Vector produse,
                             String observatii, String delegat, int unitate, boolean optiune, Component parent)
  {
    // An update: the user id passed is 0, but it is never bound, because parameter 9 then takes
    // the transfer id.
    save(id, numar, idSursa, idDestinatie, data, produse, observatii, delegat, unitate, optiune, 0, parent);
  }

  /**
   * Stores the transfer (a new one when id is 0) and replaces its movements: each item goes out of the
   * source and into the destination, at its price
   */
  private void save(int id, int numar, int idSursa, int idDestinatie, Timestamp data, Vector produse,
                    String observatii, String delegat, int unitate, boolean optiune, int idUser, Component parent)
  {
    StockLogic logic = StockLogic.getInstance();
    try
    {
      StocksDao dao = logic.getDao();
      // The insert and the update take their first eight parameters in the same order, so one set
      // of bindings serves both.
      PreparedStatement transfer = id == 0 ? dao.insertTransfer : dao.updateTransfer;
      transfer.setInt(1, numar);
      transfer.setInt(2, idSursa);
      transfer.setInt(3, idDestinatie);
      transfer.setTimestamp(4, data);
      transfer.setString(5, observatii);
      transfer.setString(6, delegat);
      transfer.setInt(7, unitate);
      transfer.setBoolean(8, optiune);
      // The user of a new transfer, the id of an updated one
      transfer.setInt(9, id == 0 ? idUser : id);
      transfer.executeUpdate();
      if (id == 0)
      {
        // The key is read only after an insert, whose statement was prepared to return generated
        // keys. From here on, id is the new transfer's id, used for its movements.
        ResultSet key = transfer.getGeneratedKeys();
        key.next();
        id = key.getInt(1);
      }

      // The transfer's earlier movements are deleted first, so saving an edited transfer replaces
      // its items instead of adding them again; for a new transfer nothing matches.
      dao.deleteMiscari.setInt(1, TIP_DOCUMENT_TRANSFER);
      dao.deleteMiscari.setInt(2, id);
      dao.deleteMiscari.executeUpdate();
      for (Object produs : produse)
      {
        StockTransferItem item = (StockTransferItem) produs;
        // For 5 kg this writes -5 in the source and +5 in the destination, so the product's stock
        // over all warehouses is unchanged.
        insertMiscare(dao, item, idSursa, id, data, -item.cantitate);
        insertMiscare(dao, item, idDestinatie, id, data, item.cantitate);
      }
      // The commit comes only after every statement has succeeded; getDao turned auto-commit off,
      // so none of these writes counted before this point.
      logic.transaction.commit();
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
      try
      {
        // A failed rollback is only logged, and the error dialog is still shown.
        logic.transaction.rollback();
      }
      catch (SQLException e1)
      {
        Logger.logException(this, e1);
      }
      Dialogs.showError(parent, "Transferul nu a putut fi salvat", Messages.eroare);
    }
    finally
    {
      // Auto-commit is restored on the shared connection after success or failure; otherwise later
      // statements would stay inside an open transaction.
      logic.transaction.release();
    }
  }

  /**
   * Binds one movement with the item's product and price. The quantity is a separate argument so
   * that one item can give both signs.
   */
  private static void insertMiscare(StocksDao dao, StockTransferItem item, int idMagazie, int idTransfer,
                                    Timestamp data, double cantitate) throws SQLException
  {
    dao.insertMiscare.setInt(1, item.idProdus);
    dao.insertMiscare.setInt(2, idMagazie);
    dao.insertMiscare.setInt(3, TIP_DOCUMENT_TRANSFER);
    dao.insertMiscare.setInt(4, idTransfer);
    dao.insertMiscare.setTimestamp(5, data);
    dao.insertMiscare.setDouble(6, cantitate);
    dao.insertMiscare.setDouble(7, item.pret);
    dao.insertMiscare.executeUpdate();
  }

  /**
   * @return the saved transfers, newest first
   */
  public Vector getTransfers()
  {
    Vector transfers = new Vector();
    try
    {
      // Uses statements() rather than getDao(), so reading leaves auto-commit as it is.
      ResultSet row = StockLogic.getInstance().statements().selectTransferuri.executeQuery();
      while (row.next())
      {
        transfers.add(new StockTransfer(row));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
    }
    return transfers;
  }

  /**
   * @return the items of a saved transfer
   */
  public Vector getItems(int idTransfer)
  {
    Vector produse = new Vector();
    try
    {
      PreparedStatement select = StockLogic.getInstance().statements().selectMiscariTransfer;
      select.setInt(1, TIP_DOCUMENT_TRANSFER);
      select.setInt(2, idTransfer);
      ResultSet row = select.executeQuery();
      while (row.next())
      {
        // The query negates the outgoing quantity, so it is positive again. The price comes from
        // the movement, but the VAT rate is the product's current cota_tva, so VAT is recomputed
        // at today's rate.
        produse.add(new StockTransferItem(row.getInt(1), row.getString(2), row.getDouble(3), row.getDouble(4),
                                          row.getDouble(5)));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
    }
    return produse;
  }
}
