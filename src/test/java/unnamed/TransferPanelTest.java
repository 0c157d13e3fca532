/*
 * Drives the internal transfer panel of the main window: adding products, saving, editing and
 * cancelling transfers, the product input, the destination choice, the item list and refused
 * saves. All tests share one AddTransferPanel, found when the class starts, with the admin and
 * operator users. reset after each test brings back admin, turns manual document numbers off and
 * clears the form and any edit, so each test starts from an empty form on the first source
 * warehouse. Stock changes are checked as differences from StockLogic values read before acting,
 * because the shared in-memory database keeps earlier tests' data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Gui.*;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.StockTransfer;
import ro.atreides.stocks.StockTransferItem;
import ro.atreides.stocks.db.Database;
import ro.atreides.stocks.gui.AddTransferPanel;
import ro.atreides.utils.users.gui.AdministrationPanel;

public class TransferPanelTest
{
  /**
   * Found once per class and found again by saveTransfer, which ProvisionPanelTest calls without
   * this class's setup having run.
   */
  private static AddTransferPanel panel;
  private static User admin;
  private static User operator;

  @BeforeClass
  public static void startProgram() throws Exception
  {
    start();
    panel = find(MainWindow.frame, AddTransferPanel.class);
    admin = AdministrationPanel.currentUser;
    // The last user loaded must be operator; the assertion stops the class early if the user data
    // differ.
    operator = User.loadAll().lastElement();
    assertEquals("operator", operator.nume);
  }

  @After
  public void reset() throws Exception
  {
    // Tests switch to operator to check refused rights, and the following tests save as admin, so
    // the user is set back on the static field.
    AdministrationPanel.currentUser = admin;
    Settings.getInstance().manualDocumentNumber = false;
    onEdt(() ->
    {
      // refusedSavesStoreNothing changes the source and leaves an edit open, so the source combo,
      // the form and the edit are all reset on the event thread.
      AddTransferPanel.getSourceCombo(panel).setSelectedIndex(0);
      AddTransferPanel.clearForm(panel);
      AddTransferPanel.endEdit(panel);
    });
  }

  static void addItem(String produs, String cantitate) throws Exception
  {
    onEdt(() ->
    {
      // The product is picked in the combo and the quantity typed in the text field of the product
      // input, both on the event thread, before the adauga button adds the item to the list.
      find(AddTransferPanel.getProductInput(panel), JComboBox.class).setSelectedItem(produs);
      find(AddTransferPanel.getProductInput(panel), JTextField.class).setText(cantitate);
    });
    click(AddTransferPanel.getProductInput(panel), Messages.adauga);
  }

  /** Saves a transfer of the product out of the central warehouse into the kitchen */
  static void saveTransfer(String produs, String cantitate, String data) throws Exception
  {
    // Starting and looking up the panel here lets other test classes use this helper without this
    // class's setup.
    start();
    panel = find(MainWindow.frame, AddTransferPanel.class);
    addItem(produs, cantitate);
    // The date is typed as dd.MM.yyyy text, the form every test here gives the date field.
    onEdt(() -> AddTransferPanel.getDateField(panel).setText(data));
    click(panel, "Salveaza");
  }

  private static StockTransfer newest()
  {
    // Index 0 of getTransfers is taken as the most recent transfer; the tests match it against the
    // register number and the top row of the view.
    return (StockTransfer) AddTransferPanel.getLogic(panel).getTransfers().get(0);
  }

  private static Vector items()
  {
    // The model's backing vector, holding a StockTransferItem for each product added to the form.
    return AddTransferPanel.getItemsModel(panel).data;
  }

  private static double stock(int idProdus, int idMagazie)
  {
    return StockLogic.getInstance().getStock(idProdus, idMagazie);
  }

  @Test
  public void newTransferMovesTheStockAndShowsInTheView() throws Exception
  {
    // Product 2 is read in warehouse 1 as source and 2 as destination; e.g. 20 and 5 must become
    // 17 and 8 after moving 3 Zahar.
    double source = stock(2, 1);
    double destination = stock(2, 2);
    JTable view = find(AddTransferPanel.getTransfersView(panel), JTable.class);
    int rows = view.getRowCount();

    addItem("Zahar", "3");
    click(panel, "Salveaza");

    assertEquals(source - 3, stock(2, 1), 1e-9);
    assertEquals(destination + 3, stock(2, 2), 1e-9);
    assertTrue(items().isEmpty());
    assertEquals(rows + 1, view.getRowCount());
    // The register row keyed bon_transfer_intern must hold the same number as the new transfer,
    // which must also fill the first cell of the view.
    ResultSet register = Database.getConnection().createStatement()
        .executeQuery("SELECT numar FROM registre WHERE cheie = 'bon_transfer_intern'");
    register.next();
    assertEquals(register.getInt(1), newest().numar);
    assertEquals(newest().numar, view.getValueAt(0, 0));

    // A typed number, when the settings ask for it
    Settings.getInstance().manualDocumentNumber = true;
    addItem("Zahar", "1");
    onEdt(() -> AddTransferPanel.getNrDocumentField(panel).setText("777"));
    click(panel, "Salveaza");
    // With manual numbering on, 777 from the field becomes the transfer's number instead of one
    // taken from the register.
    assertEquals(777, newest().numar);
  }

  @Test
  public void editKeepsIdAndNumberAndReplacesTheMovements() throws Exception
  {
    double source = stock(3, 1);
    // Saving moves 4 Ulei (product 3) out of warehouse 1 before the edit begins, so source is the
    // stock before that move.
    saveTransfer("Ulei", "4", "01.12.2026");
    StockTransfer saved = newest();
    JTable view = find(AddTransferPanel.getTransfersView(panel), JTable.class);

    // Row 0 of the view is the transfer just saved, selected before Modifica loads it into the
    // form.
    onEdt(() -> view.setRowSelectionInterval(0, 0));
    click(panel, "Modifica");
    assertEquals(saved.id, AddTransferPanel.getEditedTransfer(panel).id);
    assertEquals(1, items().size());
    assertEquals(4, ((StockTransferItem) items().get(0)).cantitate, 1e-9);
    // The stock counts back the transfer's own quantity
    assertEquals(source, ((StockTransferItem) items().get(0)).stoc, 1e-9);
    assertEquals(String.valueOf(saved.numar), AddTransferPanel.getNrDocumentField(panel).getText());
    assertEquals("01.12.2026", AddTransferPanel.getDateField(panel).getText());

    // Adding 2 more gives two lines; saving replaces the old movements rather than adding to them,
    // so the source ends 4 + 2 = 6 below its first value, not 10.
    addItem("Ulei", "2");
    click(panel, "Salveaza");

    assertNull(AddTransferPanel.getEditedTransfer(panel));
    // Same id and number show that the edit rewrote the transfer in place instead of saving a new
    // one.
    assertEquals(saved.id, newest().id);
    assertEquals(saved.numar, newest().numar);
    assertEquals(source - 6, stock(3, 1), 1e-9);
    assertEquals(2, AddTransferPanel.getLogic(panel).getItems(saved.id).size());
  }

  @Test
  public void cancelClearsTheFormAndEndsTheEdit() throws Exception
  {
    saveTransfer("Faina", "1", "02.12.2026");
    JTable view = find(AddTransferPanel.getTransfersView(panel), JTable.class);
    onEdt(() -> view.setRowSelectionInterval(0, 0));
    click(panel, "Modifica");
    assertNotNull(AddTransferPanel.getEditedTransfer(panel));

    click(panel, Messages.renunta);
    assertNull(AddTransferPanel.getEditedTransfer(panel));
    assertTrue(items().isEmpty());
    assertEquals("", AddTransferPanel.getNrDocumentField(panel).getText());
  }

  @Test
  public void clearEmptiesTheProductInputWhoseQuantityIsSelectedOnFocus() throws Exception
  {
    JTextField cantitate = find(AddTransferPanel.getProductInput(panel), JTextField.class);
    onEdt(() -> cantitate.setText("5"));
    onEdt(() ->
    {
      // Calling each focus listener directly gives a focus gain without the window needing real
      // focus; a listener must then select the whole text.
      for (FocusListener listener : cantitate.getFocusListeners())
      {
        listener.focusGained(new FocusEvent(cantitate, FocusEvent.FOCUS_GAINED));
      }
    });
    assertEquals("5", cantitate.getSelectedText());

    // Curata must empty both the quantity text and the product combo's selection.
    click(panel, "Curata");
    assertEquals("", cantitate.getText());
    assertNull(find(AddTransferPanel.getProductInput(panel), JComboBox.class).getSelectedItem());
  }

  @Test
  public void chosenDestinationIsKeptOnlyForAUserWithModifyRights() throws Exception
  {
    JComboBox destination = AddTransferPanel.getDestinationCombo(panel);
    // As admin the first destination is chosen and survives clearForm; the second, Bucatarie, is
    // then chosen before switching users.
    onEdt(() -> destination.setSelectedIndex(0));
    onEdt(() -> AddTransferPanel.clearForm(panel));
    assertEquals("Magazie centrala", destination.getSelectedItem().toString());
    onEdt(() -> destination.setSelectedIndex(1));

    AdministrationPanel.currentUser = operator;
    // As operator, choosing another destination brings the message about missing modify rights,
    // and after clearForm the combo still shows Bucatarie.
    assertEquals(Messages.drepturiInsuficienteModificare, answer(() -> destination.setSelectedIndex(0), OK));
    onEdt(() -> AddTransferPanel.clearForm(panel));
    assertEquals("Bucatarie", destination.getSelectedItem().toString());
  }

  @Test
  public void itemsShowTheirStockAndTotalAndAreRemovedOnYes() throws Exception
  {
    // A quantity of 2 Faina gets the OK state and is drawn green; its stock column equals the
    // stock of product 1 in warehouse 1.
    addItem("Faina", "2");
    StockTransferItem item = (StockTransferItem) items().get(0);
    assertEquals(stock(1, 1), item.stoc, 1e-9);
    assertEquals(StockTransferItem.Rulaj.OK, item.rulaj);
    assertEquals("Total: 7.63", AddTransferPanel.getTotalsLabel(panel).getText());

    // 100000 is expected to exceed the stock, so the second line is CRITICAL, drawn yellow, and
    // its quantity cell shows the amount with the stock in brackets.
    addItem("Faina", "100000");
    JTable table = find(panel, JTable.class);
    assertEquals(StockTransferItem.Rulaj.CRITICAL, ((StockTransferItem) items().get(1)).rulaj);
    assertEquals("Faina", table.getValueAt(1, 0));
    assertEquals("100000.00 (" + Texts.formatAmount(stock(1, 1)) + ")", table.getValueAt(1, 1));
    // prepareRenderer returns the component the table would paint for that cell, so its background
    // is the colour chosen for that row's state.
    assertEquals(Color.YELLOW, table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground());
    assertEquals(Color.GREEN, table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0).getBackground());

    // A double-click on row 1 asks for confirmation; NO keeps both items, and YES removes only
    // that row, leaving the total as it was with one line.
    assertEquals("Doriti sa stergeti acest produs", answer(() -> doubleClick(table, 1), NO));
    assertEquals(2, items().size());
    answer(() -> doubleClick(table, 1), YES);
    assertEquals(1, items().size());
    assertEquals("Total: 7.63", AddTransferPanel.getTotalsLabel(panel).getText());
  }

  @Test
  public void refusedSavesStoreNothing() throws Exception
  {
    // A first save makes sure a transfer exists to edit at the end and sets the count that no
    // refused save may change.
    saveTransfer("Apa minerala", "1", "01.12.2026");
    int transfers = AddTransferPanel.getLogic(panel).getTransfers().size();
    addItem("Apa minerala", "1");

    // 31 February is not a real date, so saving is refused with the date error; each case is
    // answered with OK and the field or combo put back before the next.
    onEdt(() -> AddTransferPanel.getDateField(panel).setText("31.02.2026"));
    assertEquals("Data sau ora incorecta", answer(() -> button(panel, "Salveaza").doClick(), OK));
    onEdt(() -> AddTransferPanel.getDateField(panel).setText("01.12.2026"));

    // Source index 1 matches the destination the form holds, so the warehouses are no longer
    // distinct.
    onEdt(() -> AddTransferPanel.getSourceCombo(panel).setSelectedIndex(1));
    assertEquals("Magaziile trebuie sa fie distincte", answer(() -> button(panel, "Salveaza").doClick(), OK));
    onEdt(() -> AddTransferPanel.getSourceCombo(panel).setSelectedIndex(0));

    Settings.getInstance().manualDocumentNumber = true;
    // unu is not a number, so with manual numbering on the save reports a missing document number.
    onEdt(() -> AddTransferPanel.getNrDocumentField(panel).setText("unu"));
    assertEquals("Nu ati introdus numarul de document", answer(() -> button(panel, "Salveaza").doClick(), OK));

    // Operator lacks the add rights, so the save is refused and the transfer count stays as it
    // was.
    AdministrationPanel.currentUser = operator;
    assertEquals(Messages.drepturiInsuficienteAdaugare, answer(() -> button(panel, "Salveaza").doClick(), OK));
    assertEquals(transfers, AddTransferPanel.getLogic(panel).getTransfers().size());

    // Editing needs the edit rights
    StockTransfer saved = newest();
    int savedItems = AddTransferPanel.getLogic(panel).getItems(saved.id).size();
    // The saved transfer is loaded straight into the form; as operator the save is still refused
    // with the add-rights message, the edit stays open and the stored items are unchanged.
    onEdt(() -> AddTransferPanel.editTransfer(panel, saved));
    addItem("Apa minerala", "1");
    assertEquals(Messages.drepturiInsuficienteAdaugare, answer(() -> button(panel, "Salveaza").doClick(), OK));
    assertNotNull(AddTransferPanel.getEditedTransfer(panel));
    assertEquals(savedItems, AddTransferPanel.getLogic(panel).getItems(saved.id).size());
  }
}
