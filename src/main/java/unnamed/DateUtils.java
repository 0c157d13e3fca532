/*
 * Date helpers on the default calendar and time zone. They move a date to the first or last
 * millisecond of its day, add days to it, and parse a typed date and time.
 */
package unnamed;

import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.text.JTextComponent;

public final class DateUtils
{
  public static Date startOfDay(Date date)
  {
    return atTime(date, 0, 0, 0, 0);
  }

  /**
   * Ends at 23:59:59.999, so a BETWEEN from startOfDay to endOfDay covers every moment of the last
   * day.
   */
  public static Date endOfDay(Date date)
  {
    return atTime(date, 23, 59, 59, 999);
  }

  public static Date addDays(Date date, int days)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Calendar carries the change across month and year ends, and a negative count goes back.
    calendar.add(Calendar.DAY_OF_MONTH, days);
    return calendar.getTime();
  }

  /**
   * Reads a date ("dd.MM.yyyy") and a time ("HH:mm"); on bad input shows an error and gives null
   */
  public static Date readDate(Component parent, JTextComponent dateField, JTextComponent timeField)
  {
    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    // Strict parsing: a day 32 or a month 13 is rejected instead of rolling over into the next
    // month or year.
    format.setLenient(false);
    try
    {
      // Both fields are trimmed and joined with one space to match the pattern.
      return format.parse(dateField.getText().trim() + " " + timeField.getText().trim());
    }
    catch (ParseException e)
    {
      Dialogs.showError(parent, "Data sau ora incorecta", Messages.eroare);
      return null;
    }
  }

  /**
   * Keeps the year, month and day and sets only the time of day.
   */
  private static Date atTime(Date date, int hour, int minute, int second, int millisecond)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
    calendar.set(Calendar.MILLISECOND, millisecond);
    return calendar.getTime();
  }
}
