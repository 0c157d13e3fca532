/*
 * Contract for storing one keyed numeric record with a description and a flag; the database work
 * behind it may throw SQLException.
 */
package unnamed;

import java.sql.SQLException;

public interface EntryRecorder
{
  public void addRecord(String key, Double value, String description, boolean flag) throws SQLException;
}
