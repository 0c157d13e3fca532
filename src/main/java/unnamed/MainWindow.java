/*
 * Starts the program. It loads every user from the database and keeps the one whose name equals
 * the configured user, or exits with status 1 if none matches. It then builds the main frame on
 * the Swing event thread: three tabs, and a menu item that opens a product-order dialog.
 */
package unnamed;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.gui.AddBonConsumPanel;
import ro.atreides.stocks.gui.AddTransferPanel;
import ro.atreides.utils.users.gui.AdministrationPanel;
import ro.atreides.utils.users.gui.UsersPanel;

/**
 * The start of the program: the user of the settings signs in and the main window opens
 */
public final class MainWindow
{
  public static JFrame frame;

  public static void main(String[] args) throws Exception
  {
    Settings settings = Settings.getInstance();
    // Opens the database, created the first time
    for (User user : User.loadAll())
    {
      // If several users share the configured name, the last one in the loaded order wins.
      if (user.nume.equals(settings.user))
      {
        AdministrationPanel.currentUser = user;
      }
    }
    // This check holds when no loaded user matched the configured name.
    if (AdministrationPanel.currentUser == null)
    {
      Dialogs.showError(null, "Utilizator necunoscut: " + settings.user, Messages.eroare);
      System.exit(1);
    }
    // Runs showFrame on the event dispatch thread, and main waits until the frame has been built
    // and shown.
    SwingUtilities.invokeAndWait(MainWindow::showFrame);
  }

  private static void showFrame()
  {
    frame = new JFrame("Stocuri - " + AdministrationPanel.currentUser.nume);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("Transfer", new AddTransferPanel());
    tabs.addTab("Bon de consum", new AddBonConsumPanel());
    tabs.addTab("Utilizatori", new UsersPanel());
    frame.add(tabs);

    JMenuItem provision = new JMenuItem("Comanda produs");
    provision.addActionListener(e -> openProvision());
    JMenu menu = new JMenu("Aprovizionare");
    menu.add(provision);
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menu);
    frame.setJMenuBar(menuBar);

    // Closing the main window ends the whole process.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }

  // The user picks a product and a warehouse, and orders the product in a modal dialog
  private static void openProvision()
  {
    JComboBox produs = new JComboBox(StockLogic.getInstance().getProductNames());
    JComboBox magazie = new JComboBox(StockLogic.getInstance().getWarehouses());
    // Both combo boxes are shown in one confirm dialog; Cancel or closing it returns without
    // opening anything.
    if (JOptionPane.showConfirmDialog(frame, new Object[] { "Produs", produs, "Magazie", magazie },
                                      "Aprovizionare", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
    {
      return;
    }
    // An item is built for the chosen product name only to read its idProdus. The chosen warehouse
    // entry is cast to Warehouse.
    ProvisionPanel panel = new ProvisionPanel(StockLogic.getInstance().newItem((String) produs.getSelectedItem(), 0).idProdus,
                                              (Warehouse) magazie.getSelectedItem());
    // The dialog is modal, so setVisible blocks until it closes; the dialog is therefore assigned
    // to the panel before it is shown.
    panel.dialog = new JDialog(frame, "Aprovizionare", true);
    panel.dialog.add(panel);
    panel.dialog.pack();
    panel.dialog.setLocationRelativeTo(frame);
    panel.dialog.setVisible(true);
  }
}
