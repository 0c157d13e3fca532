package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.stocks.StockLogic;
import ro.prinezo.utils.noarch.Formatters;

/**
 * Updates the values when clicked
 */
final class ProvisionRefreshListener implements ActionListener
{
  private ProvisionPanel provision;

  ProvisionRefreshListener(ProvisionPanel panel)
  {
    this.provision = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    ProvisionPanel panel = provision;
    Date[] dates = provision.dateSelector.getPeriod();
    Date start = dates[0];
    Date stop = dates[1];

    Date dataStart = start;
    Date dataStop = stop;
    Hashtable useDates = new Hashtable();
    useDates.put(ReportKeys.DATA_START, dataStart);
    useDates.put(ReportKeys.DATA_STOP, dataStop);

    if (panel.magazie != null)
    {
      useDates.put("id_magazie", panel.magazie.id);
      panel.printCriteria.put("Magazie", panel.magazie.id);
    }
    else
    {
      useDates.put("id_magazie", -1);
      panel.printCriteria.remove("Magazie");
    }
    panel.printCriteria.put(Messages.start, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStart));
    panel.printCriteria.put(Messages.stop, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStop));

    useDates.put("finit_ingredient", -1);
    Vector allOperations = RestLogic.getInstance().getDocumentTypes();
    String typeList = "";
    String typeTitle = "";
    for (int i = 0; i < allOperations.size(); i++)
    {
      DocumentType op = (DocumentType) allOperations.elementAt(i);
      typeList += op;
      typeTitle += op.id;

      if (i < allOperations.size() - 1)
      {
        typeList += ",";
        typeTitle += ",";
      }
    }
    useDates.put("tip_document", typeTitle);
    panel.printCriteria.put("tip_document", typeList);
    useDates.put("Include produse fara tranzactii", "Include produse fara tranzactii");
    panel.printCriteria.put("Include produse fara tranzactii", "Include produse fara tranzactii");

    Vector rawResults = StockLogic.getInstance().getStockReport(useDates, true, 1);

    // Find the reference consumption of the ordered product
    StockReportRow consumReferinta = null;
    for (Object rawResult : rawResults)
    {
      StockReportRow item = (StockReportRow) rawResult;
      if (item.idProdus == panel.produsDeComandat)
      {
        consumReferinta = item;
        break;
      }
    }
    if (consumReferinta != null)
    {
      double consum = consumReferinta.consum;
      panel.consumReferinta.setText(Texts.formatQuantity(consum));
    }

    // Current stock levels
    int idMagazieFiltru = -1;
    if (panel.magazie != null)
    {
      idMagazieFiltru = panel.magazie.id;
    }
    double existentInMagazie = StockLogic.getInstance().getStock(panel.produsDeComandat, idMagazieFiltru);
    panel.existentMagazie.setText(Texts.formatQuantity(existentInMagazie));
    double existentTotal = StockLogic.getInstance().getStock(panel.produsDeComandat, -1);
    panel.existentTotal.setText(Texts.formatQuantity(existentTotal));
  }
}
