/*
 * Drives the running program's consumption panel on the Swing event thread. It adds two products,
 * then double-clicks rows to check that removal needs a yes and that a click below the rows does
 * nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.Gui.*;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ro.atreides.stocks.gui.AddBonConsumPanel;

public class BonConsumPanelTest
{
  @Test
  public void doubleClickRemovesAProductAfterConfirmation() throws Exception
  {
    start();
    AddBonConsumPanel panel = find(MainWindow.frame, AddBonConsumPanel.class);
    JTable table = find(panel, JTable.class);
    for (String produs : new String[] { "Zahar", "Ulei" })
    {
      onEdt(() ->
      {
        find(panel, JComboBox.class).setSelectedItem(produs);
        find(panel, JTextField.class).setText("2");
      });
      click(panel, Messages.adauga);
    }
    assertEquals(2, table.getRowCount());
    assertEquals("Zahar", table.getValueAt(0, 0));

    // The question's text is returned and compared; answering no leaves both rows.
    assertEquals("Doriti sa stergeti acest produs", answer(() -> doubleClick(table, 0), NO));
    assertEquals(2, table.getRowCount());
    answer(() -> doubleClick(table, 0), YES);
    assertEquals(1, table.getRowCount());
    assertEquals("Ulei", table.getValueAt(0, 0));

    // Below the rows: no question, nothing removed
    SwingUtilities.invokeLater(() -> doubleClick(table, 3));
    // An empty task on the event thread waits until the queued double-click has run, so the dialog
    // check comes after it.
    onEdt(() -> { });
    assertFalse(dialogShowing());
    assertEquals(1, table.getRowCount());
  }
}
