/*
 * Reacts to a double press on a table row by asking for confirmation and then deleting that row
 * through the static helpers of AddBonConsumPanel, using the panel given at construction. Only
 * mousePressed does any work; the other four MouseListener callbacks are empty.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

import ro.atreides.stocks.gui.AddBonConsumPanel;

/**
 * Handles double clicks on the bon consum item table: removes the product after confirmation
 */
public final class BonConsumTableMouseListener implements MouseListener
{
  private AddBonConsumPanel panel;

  public BonConsumTableMouseListener(AddBonConsumPanel panel)
  {
    this.panel = panel;
  }

  // unused
  public final void mouseExited(MouseEvent e) { }
  public final void mouseEntered(MouseEvent e) { }
  public final void mouseReleased(MouseEvent e) {}
  public final void mouseClicked(MouseEvent e) {}

  public final void mousePressed(MouseEvent e)
  {
    // Because this check sits in mousePressed, the deletion starts on the second press, before the
    // release and click events arrive.
    if (e.getClickCount() == 2)
    {
      // The source is cast without a check, so this listener must only be added to a JTable.
      JTable source = (JTable) e.getSource();
      int row = source.rowAtPoint(e.getPoint());
      // rowAtPoint returns -1 when the press lands below the last row, so the handler stops
      // without showing a dialog.
      if (row == -1)
        return;

      if (Dialogs.confirm(AddBonConsumPanel.getParentComponent(panel), "Doriti sa stergeti acest produs", Messages.confirmare))
      {
        // The view row index from rowAtPoint is passed to removeItem unchanged.
        AddBonConsumPanel.removeItem(panel, row);
      }
    }
  }
}
