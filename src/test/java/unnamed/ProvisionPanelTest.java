/*
 * Tests the provision dialog opened from the main menu: its stock and consumption fields, the
 * order row it stores in table aprovizionari, and cancelling it. open answers the OK message that
 * the menu item shows first, then waits for the dialog that holds a ProvisionPanel. Rows are read
 * and counted through the program's own database connection. All tests share one running program
 * and in-memory database, so checks compare against values read before acting rather than fixed
 * totals.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Gui.*;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;


import org.junit.BeforeClass;
import org.junit.Test;

import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.db.Database;
import ro.atreides.utils.users.gui.AdministrationPanel;

public class ProvisionPanelTest
{
  @BeforeClass
  public static void startProgram() throws Exception
  {
    start();
  }

  /** Opens the dialog from the menu item for the first product (Faina) in the first warehouse */
  private static ProvisionPanel open() throws Exception
  {
    // answer runs the click later on the event thread, so the message that comes first can be
    // pressed with OK; only then does the ProvisionPanel dialog appear for dialogWith, which polls
    // up to 200 times at 50 ms, about ten seconds.
    answer(() -> MainWindow.frame.getJMenuBar().getMenu(0).getItem(0).doClick(), OK);
    return dialogWith(ProvisionPanel.class);
  }

  private static int orders() throws Exception
  {
    // Counting rows, not expecting a fixed number, keeps the check apart from orders other tests
    // stored in the shared database.
    ResultSet count = Database.getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM aprovizionari");
    count.next();
    return count.getInt(1);
  }

  @Test
  public void showsTheStocksAndTheConsumptionOfThePeriod() throws Exception
  {
    ProvisionPanel panel = open();
    // The consumption shown before the transfer is the baseline, since earlier tests may already
    // have moved Faina within the period.
    double consumption = Parsers.parseDouble(panel.consumReferinta.getText());
    click(panel, Messages.renunta);

    // The test expects a transfer dated three days back to fall inside the dialog's default
    // period, so reopening must show the baseline plus 7, e.g. 10 becomes the formatted 17.
    Date inPeriod = DateUtils.addDays(new Date(), -3);
    TransferPanelTest.saveTransfer("Faina", "7", new SimpleDateFormat("dd.MM.yyyy").format(inPeriod));

    panel = open();
    assertEquals(Texts.formatQuantity(consumption + 7), panel.consumReferinta.getText());
    // Warehouse id 1 gives the stock of the first warehouse; the total field is compared with
    // getStock called with -1 as the warehouse id.
    assertEquals(Texts.formatQuantity(StockLogic.getInstance().getStock(1, 1)), panel.existentMagazie.getText());
    assertEquals(Texts.formatQuantity(StockLogic.getInstance().getStock(1, -1)), panel.existentTotal.getText());

    // A day without movements
    ProvisionPanel shown = panel;
    // The copy into shown gives the lambda a final reference, since panel is assigned twice above.
    onEdt(() ->
    {
      shown.dateSelector._dayRadioButton.doClick();
      shown.dateSelector.setStart(new Date(0));
    });
    // The calculeaza button recomputes with the new one-day period, and the consumption must then
    // format as 0.
    click(panel, Messages.calculeaza);
    assertEquals(Texts.formatQuantity(0), panel.consumReferinta.getText());
    click(panel, Messages.renunta);
  }

  @Test
  public void addStoresTheOrderAndClosesTheDialog() throws Exception
  {
    ProvisionPanel panel = open();
    // The quantity is set on the event thread; the adauga click then stores the order and, on
    // success, hides the dialog.
    onEdt(() -> panel.comandaAcum.setText("12.5"));
    click(panel, Messages.adauga);
    assertFalse(panel.dialog.isShowing());

    // Sorting by id descending puts the order just stored first, as the newest row has the largest
    // id.
    ResultSet order = Database.getConnection().createStatement()
        .executeQuery("SELECT * FROM aprovizionari ORDER BY id DESC");
    order.next();
    assertEquals(1, order.getInt("id_produs"));
    assertEquals(AdministrationPanel.currentUser.id, order.getInt("id_user"));
    assertEquals(1, order.getInt("id_magazie"));
    assertEquals(1, order.getInt("status"));
    assertEquals(12.5, order.getDouble("cantitate"), 1e-9);
    assertEquals(Parsers.parseDouble(panel.existentMagazie.getText()), order.getDouble("existent_magazie"), 1e-9);
    assertEquals(Parsers.parseDouble(panel.existentTotal.getText()), order.getDouble("existent_total"), 1e-9);
    // The stored start and stop timestamps must match the date selector's period to the
    // millisecond.
    Date[] period = panel.dateSelector.getPeriod();
    assertEquals(period[0].getTime(), order.getTimestamp("data_start").getTime());
    assertEquals(period[1].getTime(), order.getTimestamp("data_stop").getTime());
    // wasNull after the read shows the column holds SQL NULL, since getDouble returns 0 for null
    // and could not tell it from a stored zero.
    order.getDouble("consum_referinta");
    assertTrue(order.wasNull());
    order.getInt("id_comanda");
    assertTrue(order.wasNull());

    // An empty quantity stores 0
    click(open(), Messages.adauga);
    order = Database.getConnection().createStatement().executeQuery("SELECT cantitate FROM aprovizionari ORDER BY id DESC");
    order.next();
    assertEquals(0, order.getDouble(1), 1e-9);

    // An insert the database refuses shows an error and keeps the dialog open
    Database.getConnection().createStatement().execute("ALTER TABLE aprovizionari ADD CONSTRAINT limita CHECK (cantitate < 1000)");
    int before = orders();
    ProvisionPanel refused = open();
    onEdt(() -> refused.comandaAcum.setText("5000"));
    // The adauga button is pressed through answer because the failed insert shows an error message
    // that must be closed with OK before the test goes on.
    answer(button(refused, Messages.adauga)::doClick, OK);
    assertTrue(refused.dialog.isShowing());
    assertEquals(before, orders());
    click(refused, Messages.renunta);
    Database.getConnection().createStatement().execute("ALTER TABLE aprovizionari DROP CONSTRAINT limita");
  }

  @Test
  public void cancelClosesTheDialogAndStoresNothing() throws Exception
  {
    // Counting before opening means any row written while the dialog is open or on cancel shows up
    // as a difference.
    int before = orders();
    ProvisionPanel panel = open();
    click(panel, Messages.renunta);
    assertFalse(panel.dialog.isShowing());
    assertEquals(before, orders());
  }
}
