/*
 * ORMLite entity for the files table that holds only a generated id. The id stays null until the
 * row is created, when the database assigns it.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

@DatabaseTable(tableName = "files")
public class Files implements Serializable, ProguardKeepMethods, ProguardKeepNames {

	@DatabaseField(generatedId = true, unique = true)
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
