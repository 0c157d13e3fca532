/*
 * Checks, after the program starts through the shared helper, that admin is the signed-in user,
 * that the main frame holds exactly three tabs in a fixed order, and what text the first menu item
 * shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Gui.*;

import javax.swing.JTabbedPane;

import org.junit.Test;

import ro.atreides.utils.users.gui.AdministrationPanel;

public class MainWindowTest
{
  @Test
  public void startsAsTheUserOfTheSettingsWithTheTabsAndTheMenu() throws Exception
  {
    // start only launches the program when no main frame exists yet, so every test class reuses
    // one running program.
    start();
    assertEquals("admin", AdministrationPanel.currentUser.nume);
    JTabbedPane tabs = find(MainWindow.frame, JTabbedPane.class);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Transfer", tabs.getTitleAt(0));
    assertEquals("Bon de consum", tabs.getTitleAt(1));
    assertEquals("Utilizatori", tabs.getTitleAt(2));
    assertEquals("Comanda produs", MainWindow.frame.getJMenuBar().getMenu(0).getItem(0).getText());
  }
}
