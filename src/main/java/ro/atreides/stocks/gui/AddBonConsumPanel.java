/*
 * A consumption slip panel: a product input above a table of items. ProductInput appends items to
 * itemsModel, and the table's mouse listener can remove a row through removeItem.
 */
package ro.atreides.stocks.gui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;
import unnamed.BonConsumTableMouseListener;
import unnamed.ItemTableModel;
import unnamed.TransferTableModel;

/**
 * Bon de consum: the products consumed, added with the product input
 */
public final class AddBonConsumPanel extends JPanel
{
  /**
   * Uses the transfer panel's columns; the same model is given to ProductInput, so added items
   * appear in this table.
   */
  private final ItemTableModel itemsModel = new ItemTableModel(new TransferTableModel(), AddTransferPanel.COLUMNS);

  public AddBonConsumPanel()
  {
    setLayout(new MigLayout("fill"));
    add(new ProductInput(itemsModel), "wrap");
    JTable table = new JTable(itemsModel);
    table.addMouseListener(new BonConsumTableMouseListener(this));
    add(new JScrollPane(table), "grow");
  }

  public static Component getParentComponent(AddBonConsumPanel panel)
  {
    return panel;
  }

  /**
   * Removes by index in the model's data and then tells the model to refresh. The table sets no
   * sorter, so a view row equals a model row; row must be within range.
   */
  public static void removeItem(AddBonConsumPanel panel, int row)
  {
    panel.itemsModel.data.remove(row);
    panel.itemsModel.dataChanged();
  }
}
