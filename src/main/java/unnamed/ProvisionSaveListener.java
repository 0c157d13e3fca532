/*
 * Turns the current state of a ProvisionPanel into an Aprovizionare with status NOUA and the
 * logged-in user's id. It binds that object's fields to the 18 parameters of the DAO's
 * insertAprovizionare statement, executes the statement and commits the StockLogic transaction. On
 * SQLException it logs the error, rolls back, shows an error dialog and leaves the dialog open.
 * The transaction is released in every case, and the dialog is disposed only after a successful
 * commit.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.StockLogic.APROVIZIONARE_STATUS;
import ro.atreides.stocks.db.StocksDao;
import ro.atreides.utils.users.gui.AdministrationPanel;
import ro.prinezo.utils.noarch.Logger;

/**
 * Save the provision entry to the database
 */
final class ProvisionSaveListener implements ActionListener
{
  private ProvisionPanel provision;

  ProvisionSaveListener(ProvisionPanel panel)
  {
    this.provision = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Only idProdus, idMagazie, the three quantities, the period, status and idUser are set here;
    // every other field keeps whatever default Aprovizionare gives it.
    Aprovizionare novaAprovizionare = new Aprovizionare();
    novaAprovizionare.idProdus = provision.produsDeComandat;
    if (provision.magazie != null)
      novaAprovizionare.idMagazie = provision.magazie.id;
    else
      novaAprovizionare.idMagazie = -1;
    // The quantities are parsed back from the displayed text fields, so they are whatever the last
    // refresh or the user left there, not fresh figures from StockLogic.
    novaAprovizionare.cantitate = Parsers.parseDouble(provision.comandaAcum.getText());
    novaAprovizionare.existentMagazie = Parsers.parseDouble(provision.existentMagazie.getText());
    novaAprovizionare.existentTotal = Parsers.parseDouble(provision.existentTotal.getText());
    Date[] dates = provision.dateSelector.getPeriod();
    // The timestamps come from the selector at save time. If the period was changed after the last
    // refresh, the stored period will not match the stock figures shown.
    novaAprovizionare.dataStart = new Timestamp(dates[0].getTime());
    novaAprovizionare.dataStop = new Timestamp(dates[1].getTime());
    novaAprovizionare.status = APROVIZIONARE_STATUS.NOUA;
    // AdministrationPanel.currentUser must be set; otherwise a NullPointerException ends the
    // handler before any database work starts.
    novaAprovizionare.idUser = AdministrationPanel.currentUser.id;

    // Insert the entry within a transaction
    StockLogic logic = StockLogic.getInstance();
    try
    {
      StocksDao dao = logic.getDao();
      dao.insertAprovizionare.setInt(1, novaAprovizionare.idProdus);
      dao.insertAprovizionare.setInt(2, novaAprovizionare.idUser);
      // An id counts as present only when it is positive. Zero or negative values, including the
      // -1 used for no warehouse, are bound as SQL NULL.
      if (novaAprovizionare.idComanda > 0)
      {
        dao.insertAprovizionare.setInt(3, novaAprovizionare.idComanda);
      }
      else
      {
        dao.insertAprovizionare.setNull(3, Types.INTEGER);
      }
      if (novaAprovizionare.idMagazie > 0)
      {
        dao.insertAprovizionare.setInt(4, novaAprovizionare.idMagazie);
      }
      else
      {
        dao.insertAprovizionare.setNull(4, Types.INTEGER);
      }
      if (novaAprovizionare.idFurnizor > 0)
      {
        dao.insertAprovizionare.setInt(5, novaAprovizionare.idFurnizor);
      }
      else
      {
        dao.insertAprovizionare.setNull(5, Types.INTEGER);
      }
      dao.insertAprovizionare.setInt(6, novaAprovizionare.status.getCod());
      dao.insertAprovizionare.setDouble(7, novaAprovizionare.cantitate);
      // Optional Double figures are bound as NULL when absent, because passing a null Double to
      // setDouble would throw when it is unboxed.
      if (novaAprovizionare.nrZileAprovizionare != null)
      {
        dao.insertAprovizionare.setDouble(8, novaAprovizionare.nrZileAprovizionare);
      }
      else
      {
        dao.insertAprovizionare.setNull(8, Types.DOUBLE);
      }
      if (novaAprovizionare.consumReferinta != null)
      {
        dao.insertAprovizionare.setDouble(9, novaAprovizionare.consumReferinta);
      }
      else
      {
        dao.insertAprovizionare.setNull(9, Types.DOUBLE);
      }
      if (novaAprovizionare.dejaComandat != null)
      {
        dao.insertAprovizionare.setDouble(10, novaAprovizionare.dejaComandat);
      }
      else
      {
        dao.insertAprovizionare.setNull(10, Types.DOUBLE);
      }
      if (novaAprovizionare.medieComanda != null)
      {
        dao.insertAprovizionare.setDouble(11, novaAprovizionare.medieComanda);
      }
      else
      {
        dao.insertAprovizionare.setNull(11, Types.DOUBLE);
      }
      if (novaAprovizionare.recomandatMinim != null)
      {
        dao.insertAprovizionare.setDouble(12, novaAprovizionare.recomandatMinim);
      }
      else
      {
        dao.insertAprovizionare.setNull(12, Types.DOUBLE);
      }
      if (novaAprovizionare.recomandatMaxim != null)
      {
        dao.insertAprovizionare.setDouble(13, novaAprovizionare.recomandatMaxim);
      }
      else
      {
        dao.insertAprovizionare.setNull(13, Types.DOUBLE);
      }
      // The two stock values are bound directly, with no null branch, unlike the optional figures.
      dao.insertAprovizionare.setDouble(14, novaAprovizionare.existentMagazie);
      dao.insertAprovizionare.setDouble(15, novaAprovizionare.existentTotal);
      if (novaAprovizionare.stocMinim != null)
      {
        dao.insertAprovizionare.setDouble(16, novaAprovizionare.stocMinim);
      }
      else
      {
        dao.insertAprovizionare.setNull(16, Types.DOUBLE);
      }
      dao.insertAprovizionare.setTimestamp(17, novaAprovizionare.dataStart);
      dao.insertAprovizionare.setTimestamp(18, novaAprovizionare.dataStop);

      dao.insertAprovizionare.execute();

      // The insert is committed through logic.transaction; if the commit itself fails, it takes
      // the same rollback path as a failed execute.
      logic.transaction.commit();
    }
    catch (SQLException sqle)
    {
      // The dialog stays open after an error so the user can try again; the return skips dispose,
      // but the finally block still runs.
      Logger.logException(logic, sqle);
      try
      {
        logic.transaction.rollback();
      }
      catch (SQLException e1)
      {
        Logger.logException(logic, e1);
      }
      Dialogs.showError(provision.dialog, "Aprovizionarea nu a putut fi salvata", Messages.eroare);
      return;
    }
    finally
    {
      // Runs on both success and failure, after the commit or the rollback.
      logic.transaction.release();
    }

    provision.dialog.dispose();
  }
}
