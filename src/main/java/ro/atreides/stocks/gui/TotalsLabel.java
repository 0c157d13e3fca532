/*
 * Shows "Total: " and the amount formatted as money, starting at 0.
 */
package ro.atreides.stocks.gui;

import javax.swing.JLabel;

import unnamed.Texts;

public final class TotalsLabel extends JLabel
{
  public TotalsLabel()
  {
    setTotal(0);
  }

  public void setTotal(double total)
  {
    setText("Total: " + Texts.formatMoney(total));
  }
}
