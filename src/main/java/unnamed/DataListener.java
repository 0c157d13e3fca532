/*
 * A single callback telling a listener that the data it shows has changed.
 */
package unnamed;

public interface DataListener
{
  void dataChanged();
}
