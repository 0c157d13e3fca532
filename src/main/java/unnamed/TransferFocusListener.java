/*
 * Forwards focus-gained events to the AddTransferPanel's product input by calling its
 * onFocusGained. Losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Notifies the product input when the focus is gained
 */
public final class TransferFocusListener implements FocusListener
{
  private AddTransferPanel panel;

  public TransferFocusListener(AddTransferPanel panel)
  {
    this.panel = panel;
  }

  public final void focusLost(FocusEvent focusEvent)
  {
  }

  public final void focusGained(FocusEvent focusEvent)
  {
    AddTransferPanel.getProductInput(panel).onFocusGained();
  }
}
