/*
 * Adapts a UsersPanel to the UserAction interface; execute passes the stored panel to
 * UsersPanel.onAction.
 */
package unnamed;

import ro.atreides.utils.users.gui.UsersPanel;

public final class UsersPanelAction
implements UserAction {

  private UsersPanel panel;

  public UsersPanelAction(UsersPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void execute() {
    UsersPanel.onAction(panel);
  }
}
