/*
 * Handles the cancel button of an AddTransferPanel. It always clears the form, and when a transfer
 * was being edited it also leaves edit mode and refreshes the transfers view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Cancels the current transfer input; ends editing of an existing transfer
 */
public final class TransferCancelListener implements ActionListener
{
  private AddTransferPanel transferPanel;

  public TransferCancelListener(AddTransferPanel transferPanel)
  {
    this.transferPanel = transferPanel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // The form is cleared before the edit check. If clearForm also dropped the edited transfer,
    // endEdit and the refresh would be skipped.
    AddTransferPanel.clearForm(transferPanel);
    if (AddTransferPanel.getEditedTransfer(transferPanel) != null)
    {
      AddTransferPanel.endEdit(transferPanel);
      AddTransferPanel.getTransfersView(transferPanel).refresh();
    }
  }
}
