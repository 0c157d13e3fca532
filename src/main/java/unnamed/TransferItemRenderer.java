/*
 * Draws every cell of a transfer item table in a colour chosen from the rulaj value of the
 * StockTransferItem on that model row. The default renderer first sets the text and selection
 * state, and the background is then overwritten. As a result, a selected row shows its rulaj
 * colour instead of the selection highlight.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ro.atreides.stocks.StockTransferItem;

/**
 * Add color-coding of the cells
 */
public final class TransferItemRenderer extends DefaultTableCellRenderer
{
  private ItemTableModel model;

  public TransferItemRenderer(ItemTableModel model)
  {
    this.model = model;
  }

  public final Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // The view row is used directly as an index into model.data, which assumes the table's row
    // order matches the model's.
    StockTransferItem item = (StockTransferItem) model.data.elementAt(row);
    switch (item.rulaj)
    {
      case CRITICAL:
        setBackground(Color.YELLOW);
        setForeground(Color.BLACK);
        break;
      case OK:
        setBackground(Color.GREEN);
        setForeground(Color.BLACK);
        break;
      // Any other rulaj value is drawn as black on white.
      default:
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        break;
    }
    return this;
  }
}
