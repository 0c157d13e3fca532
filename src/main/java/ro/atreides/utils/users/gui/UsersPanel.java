/*
 * Shows the users and their rights in a two-column table, with a button that reloads them. The
 * constructor loads them once. Both paths run a UsersPanelAction built on this panel; onAction
 * clears the rows, loads every user and adds a name-and-rights row for each. The model is notified
 * once at the end.
 */
package ro.atreides.utils.users.gui;

import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;
import ro.prinezo.utils.noarch.Logger;
import unnamed.Dialogs;
import unnamed.ItemTableModel;
import unnamed.Messages;
import unnamed.TableRow;
import unnamed.User;
import unnamed.UserAction;
import unnamed.UsersPanelAction;
import unnamed.UsersTableModel;

/**
 * The users of the database and their rights
 */
public final class UsersPanel extends JPanel
{
  private final ItemTableModel model = new ItemTableModel(new UsersTableModel(), new String[] { "Utilizator", "Drepturi" });

  public UsersPanel()
  {
    setLayout(new MigLayout("fill"));
    add(new JScrollPane(new JTable(model)), "grow, wrap");
    final UserAction reload = new UsersPanelAction(this);
    JButton button = new JButton("Reincarca");
    button.addActionListener(e -> reload.execute());
    add(button);
    // Run once here, so the table is filled when the panel appears.
    reload.execute();
  }

  /**
   * Reloads the users from the database
   */
  public static void onAction(UsersPanel panel)
  {
    // Clearing first stops a reload from duplicating rows; if loading fails, the rows read before
    // the failure remain.
    panel.model.data.clear();
    try
    {
      for (User user : User.loadAll())
      {
        panel.model.data.add(new TableRow(user.nume, user.drepturi));
      }
    }
    catch (SQLException e)
    {
      Logger.logException(panel, e);
      Dialogs.showError(panel, "Utilizatorii nu au putut fi cititi", Messages.eroare);
    }
    // Outside the try, so the table refreshes after both success and failure.
    panel.model.dataChanged();
  }
}
