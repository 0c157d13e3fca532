package unnamed;

/**
 * Tip de document al miscarilor de stoc
 */
public final class DocumentType
{
  public final int id;
  public final String nume;

  public DocumentType(int id, String nume)
  {
    this.id = id;
    this.nume = nume;
  }

  public String toString()
  {
    return nume;
  }
}
