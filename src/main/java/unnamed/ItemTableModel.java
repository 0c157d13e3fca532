package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a vector of items, whose cells come from a TableRowModel
 */
public final class ItemTableModel extends AbstractTableModel
{
  public Vector data = new Vector();
  private final TableRowModel rowModel;
  private final String[] columns;
  private final Vector<DataListener> listeners = new Vector<DataListener>();

  public ItemTableModel(TableRowModel rowModel, String[] columns)
  {
    this.rowModel = rowModel;
    this.columns = columns;
  }

  public void addDataListener(DataListener listener)
  {
    listeners.add(listener);
  }

  /**
   * To be called after the data is changed: updates the table and notifies the listeners
   */
  public void dataChanged()
  {
    fireTableDataChanged();
    for (DataListener listener : listeners)
    {
      listener.dataChanged();
    }
  }

  public int getRowCount()
  {
    return data.size();
  }

  public int getColumnCount()
  {
    return columns.length;
  }

  public String getColumnName(int column)
  {
    return columns[column];
  }

  public Object getValueAt(int row, int column)
  {
    return rowModel.getCellValue(row, column, data);
  }

  public void setValueAt(Object value, int row, int column)
  {
    rowModel.setCellValue(value, row, column, data);
  }

  public boolean isCellEditable(int row, int column)
  {
    return rowModel.isCellEditable(row, column);
  }
}
