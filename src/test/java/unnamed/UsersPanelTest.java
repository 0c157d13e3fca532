/*
 * Checks the users panel's table against the stored users: admin in the first row with its rights,
 * operator in the last, cells not editable. A user inserted directly through the database
 * connection then shows up after Reincarca as one more row, second in the order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.Gui.*;

import javax.swing.JTable;

import org.junit.Test;

import ro.atreides.stocks.db.Database;
import ro.atreides.utils.users.gui.UsersPanel;

public class UsersPanelTest
{
  @Test
  public void listsTheUsersAndReloadsThem() throws Exception
  {
    start();
    UsersPanel panel = find(MainWindow.frame, UsersPanel.class);
    JTable table = find(panel, JTable.class);
    assertEquals("admin", table.getValueAt(0, 0));
    assertEquals(User.loadAll().get(0).drepturi, table.getValueAt(0, 1));
    assertEquals("operator", table.getValueAt(table.getRowCount() - 1, 0));
    assertFalse(table.isCellEditable(0, 0));

    int rows = table.getRowCount();
    // The insert goes around the program, so the table only shows it once it reloads.
    Database.getConnection().createStatement().execute("INSERT INTO utilizatori (nume, drepturi) VALUES ('casier', 'editare_transfer')");
    click(panel, "Reincarca");
    assertEquals(rows + 1, table.getRowCount());
    assertEquals("casier", table.getValueAt(1, 0));
  }
}
