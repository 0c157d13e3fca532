package ro.atreides.stocks;

/**
 * Un produs transferat: cantitatea, pretul, TVA-ul si stocul din magazia sursa
 */
public final class StockTransferItem
{
  /** How the quantity stands against the stock */
  public enum Rulaj
  {
    CRITICAL, OK, NECUNOSCUT
  }

  public final int idProdus;
  public final String nume;
  public final double cantitate;
  public final double pret;
  /** Valoarea TVA */
  public final double tva;
  /** Stocul din magazia sursa, -1 cand nu se cunoaste */
  public double stoc = -1;
  public Rulaj rulaj = Rulaj.NECUNOSCUT;

  public StockTransferItem(int idProdus, String nume, double cantitate, double pret, double cotaTva)
  {
    this.idProdus = idProdus;
    this.nume = nume;
    this.cantitate = cantitate;
    this.pret = pret;
    this.tva = cantitate * pret * cotaTva / 100;
  }

  public double getValoare()
  {
    return cantitate * pret;
  }

  public double getValoareTotala()
  {
    return getValoare() + tva;
  }
}
