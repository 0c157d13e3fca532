package unnamed;

import java.util.Vector;

/**
 * The cells of a row of an ItemTableModel
 */
public interface TableRowModel
{
  Object getCellValue(int row, int column, Vector data);

  void setCellValue(Object value, int row, int column, Vector data);

  boolean isCellEditable(int row, int column);
}
