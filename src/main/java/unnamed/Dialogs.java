/*
 * Shows JOptionPane dialogs over a parent component: a yes/no question and an error message.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class Dialogs
{
  /**
   * @return true when the user answers yes
   */
  public static boolean confirm(Component parent, String message, String title)
  {
    // Closing the dialog counts as no, since only YES_OPTION returns true.
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  public static void showError(Component parent, String message, String title)
  {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }
}
