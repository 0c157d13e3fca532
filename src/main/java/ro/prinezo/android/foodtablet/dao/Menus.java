/*
 * Maps one row of the menus table through ORMLite, linking each menu to a Files row, and streams
 * itself to and from JSON with Gson. Menu_choice rows point back to it through their id_menu
 * column. ORMLite fills the annotated fields, while lastModified has no column and only passes
 * through JSON. toJson and fromJson pair each field with a fixed index in the name table, so the
 * index in a write call and its matching switch case must be changed together. Identity, for
 * equals and hashCode, is the generated id only.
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

@DatabaseTable(tableName = "menus")
public class Menus implements Serializable, ProguardKeepMethods, ProguardKeepNames {

	/**
	 * Assigned by the database on insert, so it stays null until the menu is created.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	@DatabaseField
	private String denumire;
	@DatabaseField
	private String zilele_saptamanii;
	@DatabaseField
	private boolean activ;
	@DatabaseField
	private Integer nr_order;
	/**
	 * With foreignAutoRefresh, ORMLite loads the full Files row whenever this menu is queried,
	 * including when it is loaded as a choice's parent.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Files id_file;
	private Date lastModified;

	/**
	 * Constructor default
	 */
	public Menus() {

	}

	/**
	 * Leaves id null so the database generates it on create.
	 */
	public Menus(String denumire, String zilele_saptamanii, boolean activ, Integer nr_order, Files id_file) {
		super();
		this.denumire = denumire;
		this.zilele_saptamanii = zilele_saptamanii;
		this.activ = activ;
		this.nr_order = nr_order;
		this.id_file = id_file;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDenumire() {
		return denumire;
	}

	public void setDenumire(String denumire) {
		this.denumire = denumire;
	}

	public String getZilele_saptamanii() {
		return zilele_saptamanii;
	}

	public void setZilele_saptamanii(String zilele_saptamanii) {
		this.zilele_saptamanii = zilele_saptamanii;
	}

	public boolean isActiv() {
		return activ;
	}

	public void setActiv(boolean activ) {
		this.activ = activ;
	}

	public Integer getNr_order() {
		return nr_order;
	}

	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}

	public Files getId_file() {
		return id_file;
	}

	public void setId_file(Files id_file) {
		this.id_file = id_file;
	}

	/**
	 * Returns null while denumire is unset.
	 */
	@Override
	public String toString() {
		return denumire;
	}

	/**
	 * Only the class and id decide equality; two unsaved menus, both with null ids, compare equal
	 * even if their names differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Menus menus = (Menus) o;

		if (id == null ? menus.id != null : !id.equals(menus.id))
			return false;

		return true;
	}

	/**
	 * Consistent with equals: id 7 hashes to 7, a null id to 0.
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
		if (denumire != null) {
			nameWriter.write(writer, 553);
			writer.value(denumire);
		}
		if (zilele_saptamanii != null) {
			nameWriter.write(writer, 513);
			writer.value(zilele_saptamanii);
		}
		nameWriter.write(writer, 102);
		writer.value(activ);
		if (nr_order != null) {
			nameWriter.write(writer, 96);
			TypeAdapters.get(gson, Integer.class, nr_order).write(writer, nr_order);
		}
		if (id_file != null) {
			nameWriter.write(writer, 43);
			TypeAdapters.get(gson, Files.class, id_file).write(writer, id_file);
		}
		if (lastModified != null) {
			nameWriter.write(writer, 526);
			TypeAdapters.get(gson, Date.class, lastModified).write(writer, lastModified);
		}
		writer.endObject();
	}

	/**
	 * Only fields named in the object are assigned; missing ones keep their current values and
	 * unknown names are skipped.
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
				case 553:
						if (reader.peek() != JsonToken.NULL) {
							// A JSON boolean is taken as text, so false becomes the string false.
							if (reader.peek() != JsonToken.BOOLEAN) {
								denumire = reader.nextString();
							} else {
								denumire = Boolean.toString(reader.nextBoolean());
							}
						} else {
							denumire = null;
							reader.nextNull();
						}
					continue;
				case 513:
						if (reader.peek() != JsonToken.NULL) {
							// Same boolean-to-text rule as denumire.
							if (reader.peek() != JsonToken.BOOLEAN) {
								zilele_saptamanii = reader.nextString();
							} else {
								zilele_saptamanii = Boolean.toString(reader.nextBoolean());
							}
						} else {
							zilele_saptamanii = null;
							reader.nextNull();
						}
					continue;
				case 102:
						if (reader.peek() != JsonToken.NULL) {
							activ = gson.getAdapter(Boolean.class).read(reader);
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
				// Replaces the reference with the Files object decoded from JSON, not one reloaded
				// from the database.
				case 43:
						if (reader.peek() != JsonToken.NULL) {
							id_file = gson.getAdapter(Files.class).read(reader);
						} else {
							id_file = null;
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
