/*
 * Builds a MigLayout form for ordering the product produsDeComandat, optionally limited to one
 * Warehouse, and connects three listeners that share the panel's package-visible fields.
 * ProvisionRefreshListener reads dateSelector and fills consumReferinta, existentMagazie and
 * existentTotal. ProvisionSaveListener reads those fields, comandaAcum and the period, then writes
 * a row. ProvisionCancelListener disposes dialog. The constructor ends by firing the refresh once,
 * so the read-only figures are filled before the panel is shown. The constructor never sets
 * dialog, so whoever shows the panel must assign it before save or cancel is used.
 */
package unnamed;

import java.util.Date;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Panel for ordering a product: shows the current stock and the reference consumption
 * and saves the ordered quantity
 */
public final class ProvisionPanel extends JPanel
{
  /**
   * The refresh listener fills this with the warehouse id, the formatted period and the document
   * type names. It is a Hashtable, so a null key or value put into it throws.
   */
  Hashtable printCriteria = new Hashtable();
  JDialog dialog;
  /**
   * Product id that the refresh listener matches against StockReportRow.idProdus and the save
   * listener stores as idProdus.
   */
  int produsDeComandat;
  /**
   * May be null, meaning no single warehouse: the refresh then queries with id -1, and the save
   * stores a NULL warehouse.
   */
  Warehouse magazie;

  DateRangeSelector dateSelector;
  private JTextField nrZileAprovizionare;
  JTextField existentMagazie;
  JTextField existentTotal;
  JTextField consumReferinta;
  private JTextField dejaComandat;
  private JTextField medieComanda;
  private JTextField recomandatMinim;
  private JTextField recomandatMaxim;
  /**
   * The one quantity field the user can type into; on save its text is parsed as the ordered
   * quantity.
   */
  JTextField comandaAcum;

  public ProvisionPanel(int produsDeComandat, Warehouse magazie)
  {
    this.produsDeComandat = produsDeComandat;
    this.magazie = magazie;
    setLayout(new MigLayout(""));

    add(new JLabel(Texts.translate(Messages.nrZileAprovizionare, new String[0])));
    nrZileAprovizionare = new JTextField(5);
    add(nrZileAprovizionare);

    add(new JLabel(Texts.translate(Messages.aprovizionareReferintaLabel, new String[0])));
    dateSelector = new DateRangeSelector();
    // Default reference period: stop is the end of yesterday and start is the beginning of the day
    // seven days ago. Together they cover the seven full days before today, with today left out.
    Date stop = DateUtils.endOfDay(DateUtils.addDays(new Date(), -1));
    Date start = DateUtils.addDays(DateUtils.startOfDay(new Date()), -7);
    // The period radio button is clicked before start and stop are set, so the selector is already
    // in period mode when the values arrive.
    dateSelector._periodRadioButton.doClick();
    dateSelector.setStart(start);
    dateSelector.setStop(stop);
    // The "wrap" constraint ends the current MigLayout row, so each row holds two label-and-field
    // pairs, or a pair and a button.
    add(dateSelector, "wrap");

    final JButton refresh = new JButton(Texts.buttonLabel(Messages.calculeaza));
    refresh.addActionListener(new ProvisionRefreshListener(this));
    add(refresh, "wrap");

    add(new JLabel(Texts.translate(Messages.stocActualMagazie, new String[0])));
    existentMagazie = new JTextField(5);
    // The stock and computed figures are not editable; the user can only change the number of
    // days, the date range and comandaAcum.
    existentMagazie.setEditable(false);
    add(existentMagazie);
    add(new JLabel(Texts.translate(Messages.stocActualTotal, new String[0])));
    existentTotal = new JTextField(5);
    existentTotal.setEditable(false);
    add(existentTotal, "wrap");

    add(new JLabel(Texts.translate(Messages.aprovizionareConsumReferinta, new String[0])));
    consumReferinta = new JTextField(5);
    consumReferinta.setEditable(false);
    add(consumReferinta);
    add(new JLabel(Texts.translate(Messages.aprovizionareDejaComandat, new String[0])));
    dejaComandat = new JTextField(5);
    dejaComandat.setEditable(false);
    add(dejaComandat, "wrap");

    add(new JLabel(Texts.translate(Messages.aprovizionareMedieComanda, new String[0])));
    medieComanda = new JTextField(5);
    medieComanda.setEditable(false);
    add(medieComanda);
    add(new JLabel(Texts.translate(Messages.aprovizionareRecomandatMinim, new String[0])));
    recomandatMinim = new JTextField(5);
    recomandatMinim.setEditable(false);
    add(recomandatMinim, "wrap");

    add(new JLabel(Texts.translate(Messages.aprovizionareRecomandatMaxim, new String[0])));
    recomandatMaxim = new JTextField(5);
    recomandatMaxim.setEditable(false);
    add(recomandatMaxim);
    add(new JLabel(Texts.translate(Messages.aprovizionareComandaAcum, new String[0])));
    comandaAcum = new JTextField(5);
    add(comandaAcum, "wrap");

    final JButton insert = new JButton(Texts.buttonLabel(Messages.adauga));
    insert.addActionListener(new ProvisionSaveListener(this));
    add(insert);

    final JButton cancel = new JButton(Texts.buttonLabel(Messages.renunta));
    cancel.addActionListener(new ProvisionCancelListener(this));
    add(cancel, "wrap");

    // doClick runs the refresh listener at once, inside the constructor, so the stock queries
    // finish before the panel can be shown.
    refresh.doClick();
  }
}
