package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.miginfocom.swing.MigLayout;

/**
 * Chooses one day, or a period from a start day to a stop day
 */
public final class DateRangeSelector extends JPanel
{
  public final JRadioButton _dayRadioButton = new JRadioButton("Zi", true);
  public final JRadioButton _periodRadioButton = new JRadioButton("Perioada");
  private final JFormattedTextField start = new JFormattedTextField(new SimpleDateFormat("dd.MM.yyyy"));
  private final JFormattedTextField stop = new JFormattedTextField(new SimpleDateFormat("dd.MM.yyyy"));

  public DateRangeSelector()
  {
    setLayout(new MigLayout("insets 0"));
    ButtonGroup group = new ButtonGroup();
    group.add(_dayRadioButton);
    group.add(_periodRadioButton);
    start.setColumns(8);
    stop.setColumns(8);
    setStart(new Date());
    setStop(new Date());
    add(_dayRadioButton);
    add(_periodRadioButton);
    add(start);
    add(stop);
  }

  public void setStart(Date date)
  {
    start.setValue(date);
  }

  public void setStop(Date date)
  {
    stop.setValue(date);
  }

  /**
   * @return {start, stop}: the whole chosen day, or the start of the first day to the end of the last
   */
  public Date[] getPeriod()
  {
    Date first = read(start);
    Date last = _periodRadioButton.isSelected() ? read(stop) : first;
    return new Date[] { DateUtils.startOfDay(first), DateUtils.endOfDay(last) };
  }

  // Takes the typed text when it is a date, else the last valid one
  private static Date read(JFormattedTextField field)
  {
    try
    {
      field.commitEdit();
    }
    catch (ParseException e)
    {
      field.setValue(field.getValue());
    }
    return (Date) field.getValue();
  }
}
