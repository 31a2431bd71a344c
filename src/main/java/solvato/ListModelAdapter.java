/*
 * Keeps its own reference to the vector it hands to DefaultComboBoxModel, which stores that same
 * vector, so getList returns the object the model changes.
 */
package solvato;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model over a list of names (genres, dance styles); the entries added through the
 * model go into the list itself.
 */
public class ListModelAdapter extends DefaultComboBoxModel {

	private Vector list;

	public ListModelAdapter(Vector list) {
		super(list);
		this.list = list;
	}

	public Vector getList() {
		return list;
	}
}
