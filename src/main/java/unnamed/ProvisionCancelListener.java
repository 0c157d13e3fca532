/*
 * Closes the ProvisionPanel's dialog when cancel is pressed. The panel's dialog field must be
 * assigned before this runs, or the call fails with a NullPointerException.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispose of window when cancelled
 */
final class ProvisionCancelListener implements ActionListener
{
  private ProvisionPanel provision;

  ProvisionCancelListener(ProvisionPanel panel)
  {
    this.provision = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    provision.dialog.dispose();
  }
}
