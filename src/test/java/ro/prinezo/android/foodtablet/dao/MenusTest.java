/*
 * Tests the menu entities in two ways: a JSON round trip of a choice, its menu and the menu's file
 * through the shared name table, and storage of choices in an in-memory H2 database through
 * ORMLite, queried by their menu.
 */
package ro.prinezo.android.foodtablet.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.table.TableUtils;

import unnamed.FieldNameAdapter;

public class MenusTest
{
	private final Gson gson = new Gson();
	private final FieldNameAdapter names = new FieldNameAdapter();

	@Test
	public void jsonUsesTheNameTableAndReadsBack() throws Exception {
		Files file = new Files();
		file.setId(5);
		// The arguments, as the assertions read them back, are the name, the weekdays, the active
		// flag, the order number and the file.
		Menus menu = new Menus("Meniul zilei", "1,2,3", true, 2, file);
		menu.setId(3);
		Menu_choice choice = new Menu_choice("Ciorba", true, 1, menu);
		choice.setId(9);

		StringWriter json = new StringWriter();
		choice.toJson(gson, new JsonWriter(json), names);
		// Nested entities are written as whole JSON objects, not just as their ids.
		assertTrue(json.toString().contains("\"id_menu\":{"));
		assertTrue(json.toString().contains("\"zilele_saptamanii\":\"1,2,3\""));

		Menu_choice read = new Menu_choice();
		read.fromJson(gson, new JsonReader(new StringReader(json.toString())), names);
		assertEquals(choice, read);
		assertEquals("Ciorba", read.getNume());
		assertEquals(Integer.valueOf(1), read.getNr_order());
		assertEquals("1,2,3", read.getId_menu().getZilele_saptamanii());
		assertEquals(Integer.valueOf(5), read.getId_menu().getId_file().getId());

		StringWriter menuJson = new StringWriter();
		menu.toJson(gson, new JsonWriter(menuJson), names);
		// The menu's JSON begins with id and then the name, so field order is part of what this
		// checks.
		assertTrue(menuJson.toString().startsWith("{\"id\":3,\"denumire\":\"Meniul zilei\""));
		Menus readMenu = new Menus();
		readMenu.fromJson(gson, new JsonReader(new StringReader(menuJson.toString())), names);
		assertEquals(Integer.valueOf(2), readMenu.getNr_order());
		assertTrue(readMenu.isActiv());

		// Unknown names are skipped, nulls kept
		read.fromJson(gson, new JsonReader(new StringReader("{\"necunoscut\":{\"a\":[1]},\"nume\":null,\"status\":false}")), names);
		assertNull(read.getNume());
		assertFalse(read.isStatus());
		// id is absent from that JSON, so it keeps the 9 from the earlier read.
		assertEquals(Integer.valueOf(9), read.getId());

		// Unsaved entities, equal without an id, hash alike
		assertEquals(new Menus().hashCode(), new Menus().hashCode());
		assertEquals(new Menu_choice().hashCode(), new Menu_choice().hashCode());
	}

	@Test
	public void choicesAreStoredWithTheirMenu() throws Exception {
		// The named in-memory database lasts only while its connections are open;
		// try-with-resources closes the source at the end.
		try (JdbcConnectionSource source = new JdbcConnectionSource("jdbc:h2:mem:menus_test")) {
			// Tables are created in order of reference: files, then menus that point to a file,
			// then choices that point to a menu.
			TableUtils.createTable(source, Files.class);
			TableUtils.createTable(source, Menus.class);
			TableUtils.createTable(source, Menu_choice.class);
			Dao<Files, Integer> files = DaoManager.createDao(source, Files.class);
			Dao<Menus, Integer> menus = DaoManager.createDao(source, Menus.class);
			Dao<Menu_choice, Integer> choices = DaoManager.createDao(source, Menu_choice.class);

			Files file = new Files();
			// create gives the file its generated id, which the last assertion compares.
			files.create(file);
			Menus menu = new Menus("Pranz", "1,2", true, 1, file);
			menus.create(menu);
			Menus other = new Menus("Cina", "3", false, 2, file);
			menus.create(other);
			choices.create(new Menu_choice("Supa", true, 1, menu));
			choices.create(new Menu_choice("Desert", false, 1, other));

			// Each of the two menus has one choice, so the query by the first menu's id must
			// return only that menu's choice.
			List<Menu_choice> found = choices.queryForEq(Menu_choice.MENU_FIELD_NAME, menu.getId());
			assertEquals(1, found.size());
			assertEquals("Supa", found.get(0).getNume());
			// The queried choice must carry its menu's name, not only the menu's id.
			assertEquals("Pranz", found.get(0).getId_menu().getDenumire());
			assertEquals(file.getId(), found.get(0).getId_menu().getId_file().getId());
		}
	}
}
