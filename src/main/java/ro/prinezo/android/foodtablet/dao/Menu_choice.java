/*
 * Maps one row of the menu_choice table through ORMLite and converts itself to and from JSON with
 * Gson streaming, each choice pointing to its parent Menus row. ORMLite fills the annotated fields
 * on query, while lastModified has no column and only travels through JSON. toJson and fromJson
 * pair each field with a fixed name index, using the same indices as Menus for id, nr_order and
 * lastModified. Equality and hashing rest on the generated id alone.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.NameSelector;
import unnamed.NameWriter;
import unnamed.TypeAdapters;

@DatabaseTable(tableName = "menu_choice")
public class Menu_choice implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Assigned by the database on insert, so it stays null for a choice that has not been created
	 * yet.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private String nume;
	@DatabaseField
	private boolean status;
	@DatabaseField
	private Integer nr_order;
	/**
	 * With foreignAutoRefresh, ORMLite loads the whole parent Menus when this row is queried, not
	 * only its id.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh = true)
	private Menus id_menu;
	private Date lastModified;
	/**
	 * ORMLite names a foreign column after the field plus _id, so this is the column to filter on
	 * when querying choices by menu.
	 */
	public static final String MENU_FIELD_NAME = "id_menu_id";

	
	/**
	 * ORMLite needs a no-argument constructor to build objects from rows it reads.
	 */
	public Menu_choice() {
		
	}


	/**
	 * Leaves id null so the database generates it when the choice is created.
	 */
	public Menu_choice(String nume, boolean status, Integer nr_order,
			Menus id_menu) {
		super();
		
		this.nume = nume;
		this.status = status;
		this.nr_order = nr_order;
		this.id_menu = id_menu;
	}


	public Integer getId() {
		return id;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public String getNume() {
		return nume;
	}


	public void setNume(String nume) {
		this.nume = nume;
	}


	public boolean isStatus() {
		return status;
	}


	public void setStatus(boolean status) {
		this.status = status;
	}


	public Integer getNr_order() {
		return nr_order;
	}


	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}


	public Menus getId_menu() {
		return id_menu;
	}


	public void setId_menu(Menus id_menu) {
		this.id_menu = id_menu;
	}


	/**
	 * Returns null while nume is unset, so display code should expect that.
	 */
	@Override
	public String toString() {
		return nume ;
	}


	/**
	 * Two choices are equal when they share class and id, whatever their other fields; two unsaved
	 * choices with null ids compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Menu_choice that = (Menu_choice) o;

		if (id == null ? that.id != null : !id.equals(that.id)) return false;

		return true;
	}


	/**
	 * Matches equals: id 42 hashes to 42, and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return id != null ? id : 0;
	}


	public Date getLastModified() {
		return lastModified;
	}


	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	// Field names are written and read by their index in the shared name table.
	public void toJson(Gson gson, JsonWriter writer, NameWriter nameWriter) throws IOException {
		writer.beginObject();
		if (id != null) {
			nameWriter.write(writer, 151);
			TypeAdapters.get(gson, Integer.class, id).write(writer, id);
		}
		if (nume != null) {
			nameWriter.write(writer, 235);
			writer.value(nume);
		}
		nameWriter.write(writer, 175);
		writer.value(status);
		if (nr_order != null) {
			nameWriter.write(writer, 96);
			TypeAdapters.get(gson, Integer.class, nr_order).write(writer, nr_order);
		}
		if (id_menu != null) {
			nameWriter.write(writer, 67);
			TypeAdapters.get(gson, Menus.class, id_menu).write(writer, id_menu);
		}
		if (lastModified != null) {
			nameWriter.write(writer, 526);
			TypeAdapters.get(gson, Date.class, lastModified).write(writer, lastModified);
		}
		writer.endObject();
	}

	/**
	 * Assigns only the fields whose names appear, so absent fields keep their current values;
	 * unknown names are skipped with skipValue.
	 */
	public void fromJson(Gson gson, JsonReader reader, NameSelector nameSelector) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			switch (nameSelector.selectName(reader)) {
				case 151:
						if (reader.peek() != JsonToken.NULL) {
							id = gson.getAdapter(Integer.class).read(reader);
						} else {
							id = null;
							reader.nextNull();
						}
					continue;
				case 235:
						if (reader.peek() != JsonToken.NULL) {
							// A JSON boolean is accepted as text, so true becomes the string true.
							if (reader.peek() != JsonToken.BOOLEAN) {
								nume = reader.nextString();
							} else {
								nume = Boolean.toString(reader.nextBoolean());
							}
						} else {
							nume = null;
							reader.nextNull();
						}
					continue;
				case 175:
						if (reader.peek() != JsonToken.NULL) {
							status = gson.getAdapter(Boolean.class).read(reader);
						} else {
							reader.nextNull();
						}
					continue;
				case 96:
						if (reader.peek() != JsonToken.NULL) {
							nr_order = gson.getAdapter(Integer.class).read(reader);
						} else {
							nr_order = null;
							reader.nextNull();
						}
					continue;
				case 67:
						if (reader.peek() != JsonToken.NULL) {
							id_menu = gson.getAdapter(Menus.class).read(reader);
						} else {
							id_menu = null;
							reader.nextNull();
						}
					continue;
				case 526:
						if (reader.peek() != JsonToken.NULL) {
							lastModified = gson.getAdapter(Date.class).read(reader);
						} else {
							lastModified = null;
							reader.nextNull();
						}
					continue;
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
	}

}
