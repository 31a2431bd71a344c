package solvato;

import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JList;

/**
 * Cell editor for JList entries; the list asks it for the component that edits the value at a
 * given index.
 */
public interface ListCellEditor extends CellEditor {
	/**
	 * Gets the editor component for a list cell.
	 * 
	 * @param list
	 *            the JList that asks the editor to configure itself.
	 * @param value
	 *            the value of the list cell
	 * @param isSelected
	 *            is a boolean value indicating whether the list cell is
	 *            selected
	 * @param index
	 *            the index of the list cell.
	 * @return the component used as an editor
	 */
	public Component getListCellComponent(JList list, Object value,
			boolean isSelected, int index);
}
