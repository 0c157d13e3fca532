package unnamed;

/**
 * A table row of two values
 */
public final class TableRow
{
  public final Object firstValue;
  public final Object secondValue;

  public TableRow(Object firstValue, Object secondValue)
  {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }
}
