/*
 * Lists the saved transfers in a read-only table and opens the selected one in the
 * AddTransferPanel. refresh reloads them through the panel's TransferLogic and rebuilds the rows.
 * The transfers vector keeps the same order as the rows, so a selected row index picks its
 * transfer.
 */
package ro.atreides.stocks.gui;

import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;
import ro.atreides.stocks.StockTransfer;

/**
 * The saved transfers; the selected one is opened for editing in the transfer panel
 */
public final class TransfersView extends JPanel
{
  private final AddTransferPanel panel;
  private final DefaultTableModel model = new DefaultTableModel(new String[] { "Numar", "Data", "Din magazia", "In magazia" }, 0);
  private final JTable table = new JTable(model);
  private Vector transfers = new Vector();

  public TransfersView(final AddTransferPanel panel)
  {
    this.panel = panel;
    setLayout(new MigLayout("fill, insets 0"));
    // Removing the default editor for Object columns makes every cell read-only, since
    // DefaultTableModel reports Object for each column.
    table.setDefaultEditor(Object.class, null);
    add(new JScrollPane(table), "grow, wrap");
    JButton edit = new JButton("Modifica");
    edit.addActionListener(e ->
    {
      if (table.getSelectedRow() != -1)
      {
        // The view row index is used directly on transfers; this holds because the table is not
        // sorted and refresh filled both in the same order.
        AddTransferPanel.editTransfer(panel, (StockTransfer) transfers.get(table.getSelectedRow()));
      }
    });
    add(edit);
  }

  public void refresh()
  {
    // The vector is replaced before the rows are rebuilt, so row i stays transfer i.
    transfers = AddTransferPanel.getLogic(panel).getTransfers();
    model.setRowCount(0);
    // Shows day, month, year and 24-hour time.
    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    for (Object item : transfers)
    {
      StockTransfer transfer = (StockTransfer) item;
      model.addRow(new Object[] { transfer.numar, format.format(transfer.data), transfer.numeSursa, transfer.numeDestinatie });
    }
  }
}
