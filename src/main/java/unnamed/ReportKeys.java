package unnamed;

/**
 * Keys of the report criteria
 */
public final class ReportKeys
{
  public static final String DATA_START = "data_start";
  public static final String DATA_STOP = "data_stop";
}
