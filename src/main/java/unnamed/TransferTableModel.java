/*
 * Maps StockTransferItem rows to six display columns for a table the user cannot edit: nume,
 * cantitate with stoc, pret, getValoare, tva and getValoareTotala, each formatted through Texts.
 * setCellValue ignores writes, and isCellEditable is always false.
 */
package unnamed;

import java.util.Vector;

import ro.atreides.stocks.StockTransferItem;

/**
 * Adaptor-ul pentru tabela de afisare produse transferate
 */
public final class TransferTableModel implements TableRowModel
{
  @Override
  public final void setCellValue(Object value,
                                 int row, int column, Vector data)
  {
  }

  @Override
  public final Object getCellValue(int row, int column,
                                   Vector data)
  {
    StockTransferItem item = (StockTransferItem) data.get(row);

    switch (column)
    {
      case 0:
        return item.nume;
      case 1:
        // The stoc suffix is added only when stoc is zero or more. For example, cantitate 2 with
        // stoc 5 shows the formatted quantity followed by the formatted 5 in parentheses, while
        // stoc -1 shows the quantity alone.
        return Texts.formatAmount(item.cantitate) +
               (item.stoc >= 0 ? " (" +
               Texts.formatAmount(item.stoc) + ")" : "");
      case 2:
        return Texts.formatMoney(item.pret);
      case 3:
        return Texts.formatMoney(item.getValoare());
      case 4:
        return Texts.formatMoney(item.tva);
      case 5:
        return Texts.formatMoney(item.getValoareTotala());
      // Any column outside 0 to 5 returns null, which a default cell renderer shows as an empty
      // cell.
      default:
        return null;
    }
  }

  // Tabelul este read-only, nu permite modificarile
  @Override
  public final boolean isCellEditable(int row, int column)
  {
    return false;
  }

}
