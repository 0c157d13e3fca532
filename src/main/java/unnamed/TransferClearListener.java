/*
 * Clears only the entry fields of an AddTransferPanel, then moves keyboard focus back to its
 * product input so the next item can be typed straight away.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Curata informatiile introduse
 */
public final class TransferClearListener implements ActionListener
{
  private AddTransferPanel panel;

  public TransferClearListener(AddTransferPanel panel)
  {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    AddTransferPanel.clearInput(panel);
    AddTransferPanel.getProductInput(panel).requestFocus();
  }
}
