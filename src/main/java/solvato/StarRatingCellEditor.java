/*
 * A table cell editor that reuses a StarRatingCellRenderer as its editing component and listens to
 * its "rating" property. A click changes the rating, and the property change stops editing. The
 * table then reads the new value through getCellEditorValue.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a rating cell with five stars: a click on a star sets the rating (on the current rating's
 * star clears it) and ends the edit. The value is an Integer from 0 to 5.
 */
public class StarRatingCellEditor extends AbstractCellEditor implements TableCellEditor, PropertyChangeListener {

	private final StarRatingCellRenderer panel = new StarRatingCellRenderer();

	public StarRatingCellEditor() {
		super();
		panel.setEditable(true);
		// Any rating change ends the edit, so a single click both sets the value and commits it.
		panel.addPropertyChangeListener("rating", this);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		// The listener is detached while the cell's value is loaded, since setRating fires
		// "rating" and would otherwise end the edit before it starts.
		panel.removePropertyChangeListener("rating", this);
		panel.getTableCellRendererComponent(table, value, true, true, row, column);
		panel.addPropertyChangeListener("rating", this);
		return panel;
	}

	public Object getCellEditorValue() {
		return Integer.valueOf(panel.getRating());
	}

	/**
	 * Only a mouse click starts an edit.
	 */
	@Override
	public boolean isCellEditable(EventObject e) {
		return e instanceof MouseEvent;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		stopCellEditing();
	}
}
