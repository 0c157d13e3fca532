/*
 * Supplies read-only cell values for a two-column table whose rows are TableRow objects held in a
 * Vector.
 */
package unnamed;

import java.util.Vector;

public final class UsersTableModel
implements TableRowModel {

  @Override
  public final Object getCellValue(int row, int col, Vector rows) {
    TableRow tableRow = (TableRow)rows.elementAt(row);
    switch (col) {
      case 0: {
        return tableRow.firstValue;
      }
      case 1: {
        return tableRow.secondValue;
      }
    }
    // Any column other than 0 or 1 shows an empty string instead of failing.
    return "";
  }

  // Cells are read-only, so edits are ignored.
  @Override
  public final void setCellValue(Object value, int row, int col, Vector rows) {
  }

  @Override
  public final boolean isCellEditable(int row, int col) {
    return false;
  }
}
