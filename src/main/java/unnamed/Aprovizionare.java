/*
 * Holds the values of one supply order for a product, matching the columns of the aprovizionari
 * insert. Boxed Double fields can be left null, while the primitive double quantities always carry
 * a value.
 */
package unnamed;

import java.sql.Timestamp;

import ro.atreides.stocks.StockLogic.APROVIZIONARE_STATUS;

/**
 * O comanda de aprovizionare pentru un produs
 */
public final class Aprovizionare
{
  public int idProdus;
  public int idUser;
  public int idComanda;
  public int idMagazie;
  public int idFurnizor;
  public APROVIZIONARE_STATUS status;
  public double cantitate;
  public Double nrZileAprovizionare;
  public Double consumReferinta;
  public Double dejaComandat;
  public Double medieComanda;
  public Double recomandatMinim;
  public Double recomandatMaxim;
  public double existentMagazie;
  public double existentTotal;
  public Double stocMinim;
  public Timestamp dataStart;
  public Timestamp dataStop;
}
