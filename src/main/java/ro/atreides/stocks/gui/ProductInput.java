/*
 * Adds products to a table model. A click on the button parses the quantity, looks the selected
 * product up by name through StockLogic.newItem, appends the resulting item to the given model and
 * tells the model to refresh.
 */
package ro.atreides.stocks.gui;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;
import ro.atreides.stocks.StockLogic;
import ro.atreides.stocks.StockTransferItem;
import unnamed.ItemTableModel;
import unnamed.Messages;
import unnamed.Parsers;
import unnamed.Texts;

/**
 * Adds a product with its quantity to the items of a table
 */
public final class ProductInput extends JPanel
{
  /**
   * Product names are read once, when the input is built; products added later appear only in a
   * new input.
   */
  private final JComboBox produs = new JComboBox(StockLogic.getInstance().getProductNames());
  final JTextField cantitate = new JTextField(6);

  public ProductInput(final ItemTableModel items)
  {
    setLayout(new MigLayout("insets 0"));
    add(new JLabel("Produs"));
    add(produs);
    add(new JLabel("Cantitate"));
    add(cantitate);
    JButton adauga = new JButton(Texts.buttonLabel(Messages.adauga));
    adauga.addActionListener(e ->
    {
      double quantity = Parsers.parseDouble(cantitate.getText());
      StockTransferItem item = StockLogic.getInstance().newItem((String) produs.getSelectedItem(), quantity);
      // The item is added only when the product exists and the quantity is above zero; otherwise
      // the click does nothing and shows no message.
      if (item != null && quantity > 0)
      {
        items.data.add(item);
        items.dataChanged();
      }
    });
    add(adauga);
  }

  public void clear()
  {
    // Index -1 leaves no product selected, so getSelectedItem then returns null.
    produs.setSelectedIndex(-1);
    cantitate.setText("");
  }

  /**
   * Sends the focus to the product list instead of to the panel itself.
   */
  public void requestFocus()
  {
    produs.requestFocus();
  }

  /** The quantity got the focus: its text is selected, to be typed over */
  public void onFocusGained()
  {
    cantitate.selectAll();
  }
}
