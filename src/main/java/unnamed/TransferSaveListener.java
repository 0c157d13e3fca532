/*
 * Saves the transfer form of an AddTransferPanel, either as a new transfer or as an update of the
 * transfer being edited. Validation runs first, and each failure returns early: an unreadable
 * date, identical source and destination warehouses, missing rights, or a manual document number
 * that is not an integer. A new transfer gets its number from the form when Settings enables
 * manual numbering, otherwise from the internal transfer register, and is saved with the current
 * user. An edit keeps the stored number, then leaves edit mode and refreshes the transfers view.
 * Both paths clear the form afterwards.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JPanel;

import ro.atreides.restaurant.logic.RestLogic.RegistreInterne;
import ro.atreides.stocks.gui.AddTransferPanel;
import ro.atreides.utils.users.gui.AdministrationPanel;
import ro.prinezo.utils.noarch.Validators;

/**
 * Adauga operatia de transfer inter-magazin in baza de date
 */
public final class TransferSaveListener implements ActionListener
{
  private JPanel panel;
  private AddTransferPanel transferPanel;

  public TransferSaveListener(AddTransferPanel transferPanel, JPanel panel)
  {
    this.transferPanel = transferPanel;
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Citeste si valideaza data
    Date data;
    // A null result from readDate ends the handler without any further dialog from this listener.
    if ((data = DateUtils.readDate(AddTransferPanel.getParentComponent(transferPanel),
                                   AddTransferPanel.getDateField(transferPanel),
                                   AddTransferPanel.getTimeField(transferPanel))) == null)
    {
      // Not a valid date, terminate immediately
      return;
    }

    // Check that the origin and destination storage locations are distinct
    Warehouse origin = (Warehouse) AddTransferPanel.getSourceCombo(transferPanel).getSelectedItem();
    Warehouse destination = (Warehouse) AddTransferPanel.getDestinationCombo(transferPanel).getSelectedItem();
    // Warehouses are compared by id, not by reference, so two separate Warehouse objects with the
    // same id are still rejected.
    if (origin.id == destination.id)
    {
      Dialogs.showError(AddTransferPanel.getParentComponent(transferPanel), "Magaziile trebuie sa fie distincte", Messages.nuPotContinua);
      return;
    }

    // Preia informatiile din formular
    String unit = (String) AddTransferPanel.getUnitCombo(transferPanel).getSelectedItem();
    // The unit is turned into its code before the branch, so the add and update paths receive the
    // same code.
    int unitCode = AddTransferPanel.getLogic(transferPanel).getUnitCode(unit);
    boolean optionSelected = AddTransferPanel.getFlagCheckBox(transferPanel).isSelected();

    // Apeleaza logica de stocuri pentru operatie
    if (AddTransferPanel.getEditedTransfer(transferPanel) == null)
    {
      // Adaugarea operatiei de transfer nu este permisa daca nu exista permisiunile corespunzatoare
      if (!(AddTransferPanel.canAddTransfer(transferPanel) || AddTransferPanel.canAddOwnTransfer(transferPanel) ||
              AddTransferPanel.canAddAnyTransfer(transferPanel)))
      {
        Dialogs.showError(panel,
                   Texts.translate(Messages.drepturiInsuficienteAdaugare, new String[0]),
                   Messages.nuPotContinua);
        return;
      }

      int nrTransfer;
      // When manual numbering is on, the number comes from the document field. correctInteger is
      // checked first so that Integer.valueOf is only reached for text it accepted.
      if (Settings.getInstance().manualDocumentNumber)
      {
        // Go with the user provided identifier
        String nrBon = AddTransferPanel.getNrDocumentField(transferPanel).getText();
        if (!Validators.correctInteger(nrBon))
        {
          // This error is shown on MainWindow.frame, while the other errors here use the panel or
          // its parent component.
          Dialogs.showError(MainWindow.frame,
                     "Nu ati introdus numarul de document", Messages.eroare);
          return;
        }
        else
        {
          nrTransfer = Integer.valueOf(nrBon);
        }
      }
      else
      {
        // Otherwise take the next number from the internal register
        nrTransfer = DocumentRegistry.getInstance().nextNumber(RegistreInterne.BON_TRANSFER_INTERN.key,
                                                           RegistreInterne.BON_TRANSFER_INTERN.nume);
      }

      // Request a new transfer
      AddTransferPanel.getLogic(transferPanel).addTransfer(origin.id, destination.id,
                        new Timestamp(data.getTime()),
                        AddTransferPanel.getItemsModel(transferPanel).data,
                        AddTransferPanel.getObservatii(transferPanel),
                        AddTransferPanel.getDelegat(transferPanel),
                        unitCode, optionSelected,
                        nrTransfer, AdministrationPanel.currentUser);

      // Cleanup
      AddTransferPanel.clearForm(transferPanel);
    }
    else
    {
      // Check authorisation to edit the entry
      if (!(AddTransferPanel.canEditTransfer(transferPanel) || AddTransferPanel.canEditAnyTransfer(transferPanel)))
      {
        Dialogs.showError(panel,
                   Texts.translate(Messages.drepturiInsuficienteAdaugare, new String[0]),
                   Messages.nuPotContinua);
        return;
      }

      // The update reuses the edited transfer's id and numar, so anything typed in the document
      // number field is not used when editing.
      AddTransferPanel.getLogic(transferPanel).updateTransfer(AddTransferPanel.getEditedTransfer(transferPanel).id,
                        AddTransferPanel.getEditedTransfer(transferPanel).numar,
                        origin.id, destination.id,
                        new Timestamp(data.getTime()),
                        AddTransferPanel.getItemsModel(transferPanel).data,
                        AddTransferPanel.getObservatii(transferPanel),
                        AddTransferPanel.getDelegat(transferPanel),
                        unitCode, optionSelected,
                        panel);

      // Cleanup
      AddTransferPanel.clearForm(transferPanel);
      // endEdit runs after clearForm and before the refresh, so the view reloads only once edit
      // mode has ended.
      AddTransferPanel.endEdit(transferPanel);

      // Trigger all data refreshes in transfer tab
      AddTransferPanel.getTransfersView(transferPanel).refresh();
    }
  }
}
