/*
 * Handles the destination combo of an AddTransferPanel. If the user passes either permission
 * check, the combo's selected Warehouse becomes the transfer destination. Otherwise an
 * insufficient-rights error is shown on the given panel and the destination stays as it was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ro.atreides.stocks.gui.AddTransferPanel;

/**
 * Aplica magazia de destinatie selectata, daca utilizatorul are drept de modificare
 */
public final class TransferMagazineSelectListener implements ActionListener
{
  private JPanel panel;
  private AddTransferPanel transferPanel;

  public TransferMagazineSelectListener(AddTransferPanel transferPanel, JPanel panel)
  {
    this.transferPanel = transferPanel;
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    if (!(AddTransferPanel.canModify(transferPanel) || AddTransferPanel.canModifyAll(transferPanel)))
    {
      Dialogs.showError(panel,
                 Texts.translate(Messages.drepturiInsuficienteModificare, new String[0]),
                 Messages.nuPotContinua);
      return;
    }

    // The selected item is cast to Warehouse, so the combo must hold only Warehouse entries; a
    // null selection is passed on as null.
    AddTransferPanel.setDestination(transferPanel, (Warehouse) AddTransferPanel.getDestinationCombo(transferPanel).getSelectedItem());
  }
}
