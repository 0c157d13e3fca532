/*
 * Romanian interface texts, kept as string constants so every label, title and message is defined
 * in one place.
 */
package unnamed;

/**
 * Textele interfetei
 */
public final class Messages
{
  public static final String confirmare = "Confirmare";
  /**
   * MainWindow uses this as the title of the error shown when the configured user is unknown.
   */
  public static final String eroare = "Eroare";
  public static final String nuPotContinua = "Nu pot continua";
  public static final String adauga = "Adauga";
  public static final String renunta = "Renunta";
  public static final String calculeaza = "Calculeaza";
  public static final String start = "Start";
  public static final String stop = "Stop";
  /**
   * The labels from here through aprovizionareComandaAcum name the fields of the provisioning
   * calculation.
   */
  public static final String nrZileAprovizionare = "Numar zile aprovizionare";
  public static final String aprovizionareReferintaLabel = "Perioada de referinta";
  public static final String stocActualMagazie = "Stoc actual in magazie";
  public static final String stocActualTotal = "Stoc actual total";
  public static final String aprovizionareConsumReferinta = "Consum de referinta";
  public static final String aprovizionareDejaComandat = "Deja comandat";
  public static final String aprovizionareMedieComanda = "Medie comanda";
  public static final String aprovizionareRecomandatMinim = "Recomandat minim";
  public static final String aprovizionareRecomandatMaxim = "Recomandat maxim";
  public static final String aprovizionareComandaAcum = "Comanda acum";
  /**
   * These two texts tell the user they lack the right to change or add data.
   */
  public static final String drepturiInsuficienteModificare = "Nu aveti drepturi de modificare";
  public static final String drepturiInsuficienteAdaugare = "Nu aveti drepturi de adaugare";
}
