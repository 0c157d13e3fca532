package unnamed;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Update the totals when a transfer item table is modified
 */
public final class TransferTotalsListener implements DataListener
{
  private AddTransferPanel panel;

  public TransferTotalsListener(AddTransferPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void dataChanged()
  {
    // Totals are recomputed from the logic on every change, not adjusted step by step.
    AddTransferPanel.getTotalsLabel(panel).setTotal(AddTransferPanel.getLogic(panel).getTransferTotal());
  }
}
