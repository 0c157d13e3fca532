package unnamed;

/**
 * Un rand al raportului de stoc: consumul unui produs in perioada
 */
public final class StockReportRow
{
  public final int idProdus;
  public final double consum;

  public StockReportRow(int idProdus, double consum)
  {
    this.idProdus = idProdus;
    this.consum = consum;
  }
}
