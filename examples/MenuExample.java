/*
 * Builds an in-memory H2 database with ORMLite and creates tables for Files, Menus and
 * Menu_choice. It then stores one file, one menu that refers to it, and two choices that refer to
 * the menu. Each choice is written to JSON with Gson through a FieldNameAdapter and parsed back
 * into a fresh Menu_choice. Finally the choices are queried from the database by their menu id.
 * Both read-backs are printed through describe.
 */
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.table.TableUtils;

import ro.prinezo.android.foodtablet.dao.Files;
import ro.prinezo.android.foodtablet.dao.Menu_choice;
import ro.prinezo.android.foodtablet.dao.Menus;
import unnamed.FieldNameAdapter;

/**
 * A menu with two choices: written as JSON through the shared name table and read back, then stored
 * with ORMLite in an in-memory H2 database and read back from it.
 */
public class MenuExample
{
  public static void main(String[] args) throws Exception
  {
    // Only warnings and above from ORMLite's logger are printed, so table creation and queries do
    // not fill the output.
    Logger.setGlobalLogLevel(Level.WARNING);
    // The try-with-resources closes the connection source when main ends; a "mem" H2 database
    // exists only in memory and keeps nothing after the program.
    try (JdbcConnectionSource source = new JdbcConnectionSource("jdbc:h2:mem:meniuri"))
    {
      // Tables are created in the order in which the rows below refer to each other: file, then
      // menu, then choice.
      TableUtils.createTable(source, Files.class);
      TableUtils.createTable(source, Menus.class);
      TableUtils.createTable(source, Menu_choice.class);
      Dao<Files, Integer> files = DaoManager.createDao(source, Files.class);
      Dao<Menus, Integer> menus = DaoManager.createDao(source, Menus.class);
      Dao<Menu_choice, Integer> choices = DaoManager.createDao(source, Menu_choice.class);

      Files file = new Files();
      // The file is stored before the menu that refers to it, and the menu before its choices.
      files.create(file);
      Menus menu = new Menus("Meniul zilei", "1,2,3,4,5", true, 1, file);
      menus.create(menu);
      Menu_choice soup = new Menu_choice("Ciorba de burta", true, 1, menu);
      Menu_choice steak = new Menu_choice("Friptura de porc", false, 2, menu);
      choices.create(soup);
      choices.create(steak);

      Gson gson = new Gson();
      FieldNameAdapter names = new FieldNameAdapter();
      for (Menu_choice choice : new Menu_choice[] { soup, steak })
      {
        StringWriter json = new StringWriter();
        // The same Gson and name adapter are used for writing and reading, so the field names
        // written are the ones fromJson expects.
        choice.toJson(gson, new JsonWriter(json), names);
        System.out.println("JSON: " + json);
        Menu_choice read = new Menu_choice();
        read.fromJson(gson, new JsonReader(new StringReader(json.toString())), names);
        System.out.println("Read back from JSON: " + describe(read));
      }

      // Selects every choice whose menu column equals this menu's id; here that gives the soup and
      // the steak.
      List<Menu_choice> stored = choices.queryForEq(Menu_choice.MENU_FIELD_NAME, menu.getId());
      for (Menu_choice choice : stored)
      {
        System.out.println("Read back from the database: " + describe(choice));
      }
    }
  }

  /**
   * Builds one line for the choice and its menu, including the menu's file id. It follows
   * getId_menu() and getId_file() without null checks, so each choice must have its menu and each
   * menu its file.
   */
  private static String describe(Menu_choice choice)
  {
    Menus menu = choice.getId_menu();
    return "choice " + choice.getId() + " '" + choice.getNume() + "' status=" + choice.isStatus()
        + " order=" + choice.getNr_order() + ", menu " + menu.getId() + " '" + menu.getDenumire() + "' days="
        + menu.getZilele_saptamanii() + " active=" + menu.isActiv() + " file=" + menu.getId_file().getId();
  }
}
