/*
 * DataListener that answers every dataChanged notification by asking the AddTransferPanel to
 * reload its items, whatever the change was.
 */
package unnamed;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Reloads the items of the transfer panel
 */
public final class TransferReloadCallback implements DataListener
{
  private AddTransferPanel panel;

  public TransferReloadCallback(AddTransferPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void dataChanged()
  {
    AddTransferPanel.reloadItems(panel);
  }
}
