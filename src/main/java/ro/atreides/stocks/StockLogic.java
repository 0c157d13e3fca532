package ro.atreides.stocks;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.atreides.stocks.db.Database;
import ro.atreides.stocks.db.StocksDao;
import ro.prinezo.utils.noarch.Logger;
import unnamed.ReportKeys;
import unnamed.StockReportRow;
import unnamed.Warehouse;

/**
 * Stocks: the movements of the products between warehouses
 */
public final class StockLogic
{
  public enum APROVIZIONARE_STATUS
  {
    NOUA(1);

    private final int cod;

    APROVIZIONARE_STATUS(int cod)
    {
      this.cod = cod;
    }

    public int getCod()
    {
      return cod;
    }
  }

  /**
   * The transaction that getDao() starts
   */
  public static final class Transaction
  {
    public void commit() throws SQLException
    {
      Database.getConnection().commit();
    }

    public void rollback() throws SQLException
    {
      Database.getConnection().rollback();
    }

    /** Ends the transaction */
    public void release()
    {
      try
      {
        Database.getConnection().setAutoCommit(true);
      }
      catch (SQLException e)
      {
        Logger.logException(this, e);
      }
    }
  }

  private static StockLogic instance;
  public final Transaction transaction = new Transaction();
  private StocksDao dao;

  public static synchronized StockLogic getInstance()
  {
    if (instance == null)
    {
      instance = new StockLogic();
    }
    return instance;
  }

  // The statements, outside of a transaction
  StocksDao statements() throws SQLException
  {
    if (dao == null)
    {
      dao = new StocksDao(Database.getConnection());
    }
    return dao;
  }

  /**
   * Starts a transaction and gives its statements; end it with transaction.release()
   */
  public StocksDao getDao() throws SQLException
  {
    StocksDao statements = statements();
    Database.getConnection().setAutoCommit(false);
    return statements;
  }

  /**
   * @return the stock of the product in the warehouse, or in all warehouses when idMagazie is -1
   */
  public double getStock(int idProdus, int idMagazie)
  {
    try
    {
      PreparedStatement select = statements().selectStoc;
      select.setInt(1, idProdus);
      select.setInt(2, idMagazie);
      ResultSet row = select.executeQuery();
      row.next();
      return row.getDouble(1);
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
      return 0;
    }
  }

  /**
   * One row per product: its outgoing quantity (consum) between DATA_START and DATA_STOP, out of the
   * warehouse "id_magazie" (-1 = all), by the document types in "tip_document" (ids separated by commas).
   * The flag and the level of the report keep their callers' form: this report has one level.
   */
  public Vector getStockReport(Hashtable criteria, boolean detaliat, int nivel)
  {
    Vector rows = new Vector();
    try
    {
      PreparedStatement select = statements().selectConsum;
      select.setTimestamp(1, new Timestamp(((Date) criteria.get(ReportKeys.DATA_START)).getTime()));
      select.setTimestamp(2, new Timestamp(((Date) criteria.get(ReportKeys.DATA_STOP)).getTime()));
      select.setInt(3, (Integer) criteria.get("id_magazie"));
      select.setObject(4, Arrays.stream(((String) criteria.get("tip_document")).split(","))
          .filter(id -> !id.isEmpty()).map(Integer::valueOf).toArray(Integer[]::new));
      ResultSet row = select.executeQuery();
      while (row.next())
      {
        rows.add(new StockReportRow(row.getInt(1), row.getDouble(2)));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
    }
    return rows;
  }

  public Vector getWarehouses()
  {
    Vector warehouses = new Vector();
    try
    {
      ResultSet row = statements().selectMagazii.executeQuery();
      while (row.next())
      {
        warehouses.add(new Warehouse(row.getInt(1), row.getString(2)));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
    }
    return warehouses;
  }

  public Vector getProductNames()
  {
    Vector names = new Vector();
    try
    {
      ResultSet row = statements().selectProduse.executeQuery();
      while (row.next())
      {
        names.add(row.getString(1));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
    }
    return names;
  }

  /**
   * @return a new item of the named product, at its price and VAT rate; null when there is no such product
   */
  public StockTransferItem newItem(String nume, double cantitate)
  {
    try
    {
      PreparedStatement select = statements().selectProdus;
      select.setString(1, nume);
      ResultSet row = select.executeQuery();
      return row.next() ? new StockTransferItem(row.getInt(1), nume, cantitate, row.getDouble(2), row.getDouble(3)) : null;
    }
    catch (SQLException e)
    {
      Logger.logException(this, e);
      return null;
    }
  }
}
