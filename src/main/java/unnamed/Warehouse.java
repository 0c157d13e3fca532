/*
 * A warehouse id and name; toString gives the name that combo boxes show.
 */
package unnamed;

/**
 * Magazie
 */
public final class Warehouse
{
  public final int id;
  public final String nume;

  public Warehouse(int id, String nume)
  {
    this.id = id;
    this.nume = nume;
  }

  public String toString()
  {
    return nume;
  }
}
