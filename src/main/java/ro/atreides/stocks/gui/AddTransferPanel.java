/*
 * Builds the form for moving products from a source warehouse to a destination, for new transfers
 * and for saved ones opened again. The product rows live in itemsModel, whose dataChanged call
 * updates the table and then the data listeners registered in the constructor; reloadItems
 * recomputes each row's stock and rulaj and repaints only the table. The listeners receive the
 * panel and reach its fields through the static accessors, which take the panel as their argument.
 * editedTransfer marks an edit in progress from editTransfer until endEdit, and clearForm resets
 * the form to the last applied destination.
 */
package ro.atreides.stocks.gui;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;
import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.StockTransfer;
import ro.atreides.stocks.StockTransferItem;
import ro.atreides.stocks.TransferLogic;
import ro.atreides.utils.users.gui.AdministrationPanel;
import unnamed.ItemTableModel;
import unnamed.Messages;
import unnamed.Texts;
import unnamed.TransferCancelListener;
import unnamed.TransferClearListener;
import unnamed.TransferFocusListener;
import unnamed.TransferItemRenderer;
import unnamed.TransferMagazineSelectListener;
import unnamed.TransferReloadCallback;
import unnamed.TransferRowMouseListener;
import unnamed.TransferSaveListener;
import unnamed.TransferTableModel;
import unnamed.TransferTotalsListener;
import unnamed.User;
import unnamed.Warehouse;

/**
 * Transfer de produse intre doua magazii: adaugarea unui transfer nou si modificarea unuia salvat
 */
public final class AddTransferPanel extends JPanel
{
  /**
   * Headings of the item table; their count is the column count that ItemTableModel reports.
   */
  static final String[] COLUMNS = { "Produs", "Cantitate (stoc)", "Pret", "Valoare", "TVA", "Total" };

  private final JComboBox sourceCombo;
  private final JComboBox destinationCombo;
  private final JTextField dateField = new JTextField(8);
  private final JTextField timeField = new JTextField(4);
  private final JComboBox unitCombo = new JComboBox(TransferLogic.UNITATI);
  private final JCheckBox flagCheckBox = new JCheckBox("Optiune");
  private final JTextField nrDocumentField = new JTextField(6);
  private final JTextField observatiiField = new JTextField(20);
  private final JTextField delegatField = new JTextField(12);
  private final ItemTableModel itemsModel = new ItemTableModel(new TransferTableModel(), COLUMNS);
  private final ProductInput productInput = new ProductInput(itemsModel);
  private final TotalsLabel totalsLabel = new TotalsLabel();
  private final TransferLogic logic = new TransferLogic(itemsModel);
  private final TransfersView transfersView = new TransfersView(this);
  /**
   * A single listener instance, kept in a field so that select can detach it and attach it again
   * around selections made by code.
   */
  private final TransferMagazineSelectListener destinationListener = new TransferMagazineSelectListener(this, this);
  /** The applied destination, selected again for the next transfer */
  private Warehouse destination;
  /**
   * The saved transfer being edited, or null for a new one; reloadItems counts its saved items
   * back into the source stock.
   */
  private StockTransfer editedTransfer;

  public AddTransferPanel()
  {
    setLayout(new MigLayout(""));
    Vector warehouses = StockLogic.getInstance().getWarehouses();
    sourceCombo = new JComboBox(warehouses);
    destinationCombo = new JComboBox(warehouses);
    // The destination starts at the last warehouse and becomes the applied one. The listener is
    // attached only afterwards, so this first selection never reaches it.
    destinationCombo.setSelectedIndex(warehouses.size() - 1);
    destination = (Warehouse) destinationCombo.getSelectedItem();
    destinationCombo.addActionListener(destinationListener);

    add(new JLabel("Din magazia"));
    add(sourceCombo);
    add(new JLabel("In magazia"));
    add(destinationCombo, "wrap");
    add(new JLabel("Data"));
    add(dateField);
    add(new JLabel("Ora"));
    add(timeField, "wrap");
    add(new JLabel("Unitate"));
    add(unitCombo);
    add(flagCheckBox, "wrap");
    add(new JLabel("Numar document"));
    add(nrDocumentField, "wrap");
    add(new JLabel("Observatii"));
    add(observatiiField);
    add(new JLabel("Delegat"));
    add(delegatField, "wrap");

    productInput.cantitate.addFocusListener(new TransferFocusListener(this));
    add(productInput, "span, wrap");
    JTable table = new JTable(itemsModel);
    table.setDefaultRenderer(Object.class, new TransferItemRenderer(itemsModel));
    table.addMouseListener(new TransferRowMouseListener(this));
    // dataChanged calls the listeners in the order they were added, so the reload callback runs
    // before the totals listener on every change.
    itemsModel.addDataListener(new TransferReloadCallback(this));
    itemsModel.addDataListener(new TransferTotalsListener(this));
    add(new JScrollPane(table), "span, grow, h 150, wrap");
    add(totalsLabel, "span, wrap");

    JButton save = new JButton("Salveaza");
    save.addActionListener(new TransferSaveListener(this, this));
    // split 3 keeps the save, cancel and clear buttons in one cell, and span lets that cell take
    // the whole row.
    add(save, "span, split 3");
    JButton cancel = new JButton(Texts.buttonLabel(Messages.renunta));
    cancel.addActionListener(new TransferCancelListener(this));
    add(cancel);
    JButton clear = new JButton("Curata");
    clear.addActionListener(new TransferClearListener(this));
    add(clear, "wrap");
    add(transfersView, "span, grow, h 150");
    clearForm(this);
  }

  /**
   * Empties the form for a new transfer, selects the applied destination again and refreshes the transfers
   */
  public static void clearForm(AddTransferPanel panel)
  {
    // Unit index 0 and an unchecked option are the defaults. The destination is the one last
    // applied through setDestination, or the initial last warehouse.
    panel.fill(new Date(), panel.destination.id, 0, false, "", "", "");
    // The rows are cleared before dataChanged, so the listeners already see the empty list.
    panel.itemsModel.data.clear();
    panel.itemsModel.dataChanged();
    panel.productInput.clear();
    panel.transfersView.refresh();
  }

  /**
   * Opens a saved transfer for editing: its fields and items fill the form
   */
  public static void editTransfer(AddTransferPanel panel, StockTransfer transfer)
  {
    // The transfer is recorded first, so listeners called from the dataChanged below already find
    // the edit in progress.
    panel.editedTransfer = transfer;
    panel.select(panel.sourceCombo, transfer.idSursa);
    panel.fill(transfer.data, transfer.idDestinatie, transfer.unitate, transfer.optiune,
               String.valueOf(transfer.numar), transfer.observatii, transfer.delegat);
    // The model's list is replaced by the items read for this transfer id, not filled in place.
    panel.itemsModel.data = panel.logic.getItems(transfer.id);
    panel.itemsModel.dataChanged();
  }

  private void fill(Date data, int idDestinatie, int unitate, boolean optiune, String numar, String observatii, String delegat)
  {
    // One moment fills two fields: day.month.year in the first and 24-hour hours:minutes in the
    // second.
    dateField.setText(new SimpleDateFormat("dd.MM.yyyy").format(data));
    timeField.setText(new SimpleDateFormat("HH:mm").format(data));
    select(destinationCombo, idDestinatie);
    // unitate is used as a position in unitCombo, so it must lie between 0 and the number of units
    // minus one.
    unitCombo.setSelectedIndex(unitate);
    flagCheckBox.setSelected(optiune);
    nrDocumentField.setText(numar);
    observatiiField.setText(observatii);
    delegatField.setText(delegat);
  }

  // Selects the warehouse with the given id, not as a choice of the user
  private void select(JComboBox combo, int id)
  {
    // Only destinationCombo's listener is detached, whichever combo is passed, so a destination
    // selected here is not handled as the user's choice.
    destinationCombo.removeActionListener(destinationListener);
    for (int i = 0; i < combo.getItemCount(); i++)
    {
      // The loop doesn't stop at a match. With repeated ids the last match is selected, and with
      // no match the selection stays as it was.
      if (((Warehouse) combo.getItemAt(i)).id == id)
      {
        combo.setSelectedIndex(i);
      }
    }
    destinationCombo.addActionListener(destinationListener);
  }

  /**
   * Computes the stock of each item in the source warehouse, and its rulaj
   */
  public static void reloadItems(AddTransferPanel panel)
  {
    Warehouse source = (Warehouse) panel.sourceCombo.getSelectedItem();
    StockTransfer edited = panel.editedTransfer;
    // An edited transfer's own quantities are already out of its source: count them back
    Vector saved = edited != null && edited.idSursa == source.id ? panel.logic.getItems(edited.id) : new Vector();
    for (Object element : panel.itemsModel.data)
    {
      StockTransferItem item = (StockTransferItem) element;
      // getStock gives 0 when its query fails, and any positive quantity then counts as critical.
      item.stoc = StockLogic.getInstance().getStock(item.idProdus, source.id);
      for (Object own : saved)
      {
        if (((StockTransferItem) own).idProdus == item.idProdus)
        {
          // Example: a stock of 10 and 4 already moved by the saved transfer give 14, so a
          // quantity of 12 is OK and 15 is critical. Each saved row of the same product adds its
          // quantity.
          item.stoc += ((StockTransferItem) own).cantitate;
        }
      }
      // A quantity equal to the stock counts as OK; only a quantity above it is critical.
      item.rulaj = item.cantitate > item.stoc ? StockTransferItem.Rulaj.CRITICAL : StockTransferItem.Rulaj.OK;
    }
    // fireTableDataChanged only repaints the table, whereas dataChanged would also call the data
    // listeners.
    panel.itemsModel.fireTableDataChanged();
  }

  public static void removeItem(AddTransferPanel panel, int row)
  {
    // row must be a valid index into the model's list; the rows after it move up by one.
    panel.itemsModel.data.remove(row);
    panel.itemsModel.dataChanged();
  }

  public static void endEdit(AddTransferPanel panel)
  {
    // After this, reloadItems no longer counts a saved transfer's items back into the stock.
    panel.editedTransfer = null;
  }

  public static void clearInput(AddTransferPanel panel)
  {
    panel.productInput.clear();
  }

  public static void setDestination(AddTransferPanel panel, Warehouse destination)
  {
    // Recorded for clearForm, which selects this destination again for the next transfer.
    panel.destination = destination;
  }

  public static StockTransfer getEditedTransfer(AddTransferPanel panel)
  {
    return panel.editedTransfer;
  }

  public static TransfersView getTransfersView(AddTransferPanel panel)
  {
    return panel.transfersView;
  }

  public static ProductInput getProductInput(AddTransferPanel panel)
  {
    return panel.productInput;
  }

  public static TotalsLabel getTotalsLabel(AddTransferPanel panel)
  {
    return panel.totalsLabel;
  }

  public static TransferLogic getLogic(AddTransferPanel panel)
  {
    return panel.logic;
  }

  public static ItemTableModel getItemsModel(AddTransferPanel panel)
  {
    return panel.itemsModel;
  }

  public static Component getParentComponent(AddTransferPanel panel)
  {
    // The panel itself is returned wherever a parent component is needed.
    return panel;
  }

  public static JComboBox getSourceCombo(AddTransferPanel panel)
  {
    return panel.sourceCombo;
  }

  public static JComboBox getDestinationCombo(AddTransferPanel panel)
  {
    return panel.destinationCombo;
  }

  public static JComboBox getUnitCombo(AddTransferPanel panel)
  {
    return panel.unitCombo;
  }

  public static JCheckBox getFlagCheckBox(AddTransferPanel panel)
  {
    return panel.flagCheckBox;
  }

  public static JTextField getDateField(AddTransferPanel panel)
  {
    return panel.dateField;
  }

  public static JTextField getTimeField(AddTransferPanel panel)
  {
    return panel.timeField;
  }

  public static JTextField getNrDocumentField(AddTransferPanel panel)
  {
    return panel.nrDocumentField;
  }

  public static String getObservatii(AddTransferPanel panel)
  {
    return panel.observatiiField.getText();
  }

  public static String getDelegat(AddTransferPanel panel)
  {
    return panel.delegatField.getText();
  }

  public static boolean canModify(AddTransferPanel panel)
  {
    // None of the rights checks uses the panel argument; each one asks only about the signed-in
    // user.
    return hasRight("modificare_destinatie");
  }

  public static boolean canModifyAll(AddTransferPanel panel)
  {
    return hasRight("modificare_destinatie_toate");
  }

  public static boolean canAddTransfer(AddTransferPanel panel)
  {
    return hasRight("adaugare_transfer");
  }

  public static boolean canAddOwnTransfer(AddTransferPanel panel)
  {
    return hasRight("adaugare_transfer_propriu");
  }

  public static boolean canAddAnyTransfer(AddTransferPanel panel)
  {
    return hasRight("adaugare_transfer_orice");
  }

  public static boolean canEditTransfer(AddTransferPanel panel)
  {
    return hasRight("editare_transfer");
  }

  public static boolean canEditAnyTransfer(AddTransferPanel panel)
  {
    return hasRight("editare_transfer_orice");
  }

  // The rights of the signed-in user
  private static boolean hasRight(String right)
  {
    User user = AdministrationPanel.currentUser;
    // Rights are a comma-separated list matched whole, with case and without trimming, so holding
    // "adaugare_transfer_propriu" doesn't count as "adaugare_transfer". With no signed-in user,
    // every check is false.
    return user != null && Arrays.asList(user.drepturi.split(",")).contains(right);
  }
}
