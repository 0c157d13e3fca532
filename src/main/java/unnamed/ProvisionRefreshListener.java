/*
 * Recomputes the figures shown on a ProvisionPanel for the period currently chosen in its
 * dateSelector. It builds a criteria table for StockLogic.getStockReport covering the panel's
 * warehouse (or all warehouses) and every document type that RestLogic returns. It also copies
 * readable versions of the criteria into the panel's printCriteria. The report row for
 * produsDeComandat supplies the reference consumption. Two getStock calls supply the stock in the
 * filter warehouse and the stock across all warehouses.
 */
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
    // getPeriod is read with the start at index 0 and the stop at index 1.
    Date[] dates = provision.dateSelector.getPeriod();
    Date dataStart = dates[0];
    Date dataStop = dates[1];

    Hashtable criteria = new Hashtable();
    criteria.put(ReportKeys.DATA_START, dataStart);
    criteria.put(ReportKeys.DATA_STOP, dataStop);

    if (provision.magazie != null)
    {
      criteria.put("id_magazie", provision.magazie.id);
      provision.printCriteria.put("Magazie", provision.magazie.id);
    }
    else
    {
      // -1 stands for no warehouse filter. The Magazie print entry is removed so that a warehouse
      // from an earlier refresh does not linger.
      criteria.put("id_magazie", -1);
      provision.printCriteria.remove("Magazie");
    }
    provision.printCriteria.put(Messages.start, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStart));
    provision.printCriteria.put(Messages.stop, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStop));

    criteria.put("finit_ingredient", -1);
    Vector documentTypes = RestLogic.getInstance().getDocumentTypes();
    String typeNames = "";
    String typeIds = "";
    // Builds two parallel comma-separated lists, names through the type's toString and ids from
    // type.id, with no trailing comma. For example, types with ids 3 and 5 give typeIds "3,5". An
    // empty vector leaves both strings empty.
    for (int i = 0; i < documentTypes.size(); i++)
    {
      DocumentType type = (DocumentType) documentTypes.elementAt(i);
      typeNames += type;
      typeIds += type.id;

      if (i < documentTypes.size() - 1)
      {
        typeNames += ",";
        typeIds += ",";
      }
    }
    criteria.put("tip_document", typeIds);
    provision.printCriteria.put("tip_document", typeNames);
    criteria.put("Include produse fara tranzactii", "Include produse fara tranzactii");
    provision.printCriteria.put("Include produse fara tranzactii", "Include produse fara tranzactii");

    Vector rawResults = StockLogic.getInstance().getStockReport(criteria, true, 1);

    // Find the reference consumption of the ordered product
    StockReportRow consumReferinta = null;
    // A linear search that stops at the first row for the product. If no row matches, the
    // consumReferinta field keeps its previous text instead of being cleared.
    for (Object rawResult : rawResults)
    {
      StockReportRow item = (StockReportRow) rawResult;
      if (item.idProdus == provision.produsDeComandat)
      {
        consumReferinta = item;
        break;
      }
    }
    if (consumReferinta != null)
    {
      provision.consumReferinta.setText(Texts.formatQuantity(consumReferinta.consum));
    }

    // Current stock levels
    int idMagazieFiltru = -1;
    if (provision.magazie != null)
    {
      idMagazieFiltru = provision.magazie.id;
    }
    // With no warehouse, idMagazieFiltru stays -1, so this call and the total below use the same
    // arguments.
    double existentInMagazie = StockLogic.getInstance().getStock(provision.produsDeComandat, idMagazieFiltru);
    provision.existentMagazie.setText(Texts.formatQuantity(existentInMagazie));
    double existentTotal = StockLogic.getInstance().getStock(provision.produsDeComandat, -1);
    provision.existentTotal.setText(Texts.formatQuantity(existentTotal));
  }
}
