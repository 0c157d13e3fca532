/*
 * On the second press of a double click over a table row, asks the user to confirm and then
 * removes that row through AddTransferPanel.removeItem. The other four mouse callbacks do nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Sterge un produs din tabela de produse transferate la dublu click, dupa confirmare
 */
public final class TransferRowMouseListener implements MouseListener
{
  private AddTransferPanel panel;

  public TransferRowMouseListener(AddTransferPanel panel)
  {
    this.panel = panel;
  }

  // unused
  public final void mouseExited(MouseEvent e)
  {
  }

  public final void mouseEntered(MouseEvent e)
  {
  }

  public final void mouseReleased(MouseEvent e)
  {
  }

  public final void mouseClicked(MouseEvent e)
  {
  }

  public final void mousePressed(MouseEvent e)
  {
    if (e.getClickCount() == 2)
    {
      // The event source is cast without a check, so this listener must only be added to a JTable.
      JTable source = (JTable) e.getSource();
      int row = source.rowAtPoint(e.getPoint());
      // rowAtPoint gives -1 for a press below the last row, which ends the handler without a
      // dialog.
      if (row == -1)
        return;

      if (Dialogs.confirm(AddTransferPanel.getParentComponent(panel), "Doriti sa stergeti acest produs", Messages.confirmare))
      {
        AddTransferPanel.removeItem(panel, row);
      }
    }
  }
}
