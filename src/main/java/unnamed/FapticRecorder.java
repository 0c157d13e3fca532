package unnamed;

import java.sql.SQLException;

/**
 * Interfata pentru salvarea faptelor economice in baza de date.
 */
public interface FapticRecorder
{
  /**
   * Salveaza in baza de date un fapt economic
   * @param idActiv Id activ
   * @param suma Suma faptului
   * @param explicatii Explicatie
   * @param interna indicator transmis mai departe
   * @throws SQLException
   */
  public void addFaptic(int idActiv, Double suma, String explicatii, boolean interna) throws SQLException;
}
