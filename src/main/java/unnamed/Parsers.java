package unnamed;

public final class Parsers
{
  /**
   * Reads a number as Texts writes it; empty or unreadable text gives 0
   */
  public static double parseDouble(String text)
  {
    try
    {
      return Double.parseDouble(text.trim().replace(',', '.'));
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
