package unnamed;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Texte afisate: mesaje cu parametri si numere cu zecimale fixe (cu punct, citite inapoi de Parsers)
 */
public final class Texts
{
  public static String translate(String text, Object[] args)
  {
    return MessageFormat.format(text, args);
  }

  public static String buttonLabel(String text)
  {
    return text;
  }

  public static String formatQuantity(double value)
  {
    return String.format(Locale.ROOT, "%.3f", value);
  }

  public static String formatAmount(double value)
  {
    return String.format(Locale.ROOT, "%.2f", value);
  }

  public static String formatMoney(double value)
  {
    return String.format(Locale.ROOT, "%.2f", value);
  }
}
