package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import ro.prinezo.utils.noarch.Logger;

/**
 * The program settings, read from settings.properties in the working directory when it is there
 */
public final class Settings
{
  private static Settings instance;

  /** The transfer number is typed by the user instead of taken from the internal register */
  public boolean manualDocumentNumber = false;
  /** JDBC URL of the H2 database */
  public String databaseUrl = "jdbc:h2:./stocuri";
  /** Login name of the user the program starts as */
  public String user = "admin";

  public static synchronized Settings getInstance()
  {
    if (instance == null)
    {
      instance = new Settings();
    }
    return instance;
  }

  private Settings()
  {
    Properties properties = new Properties();
    try (InputStream in = new FileInputStream("settings.properties"))
    {
      properties.load(in);
    }
    catch (FileNotFoundException e)
    {
      return;
    }
    catch (IOException e)
    {
      Logger.logException(this, e);
    }
    manualDocumentNumber = Boolean.parseBoolean(properties.getProperty("manualDocumentNumber", "false"));
    databaseUrl = properties.getProperty("databaseUrl", databaseUrl);
    user = properties.getProperty("user", user);
  }
}
