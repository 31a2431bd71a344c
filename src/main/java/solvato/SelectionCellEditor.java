/*
 * Play/stop cell editor for a table. The cell's renderer button doubles as the editor and a mouse
 * click toggles it. When editing stops, the button is reset to the play state the preview player
 * reports, so the shown state follows the player rather than the click.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class SelectionCellEditor extends AbstractCellEditor implements TableCellEditor {

	private PlayStopToggleButton renderer;
	private PreviewPlayerPanel model;

	public SelectionCellEditor(PreviewPlayerPanel model) {
		this.model = model;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// the cell renderer itself serves as editor component
		PlayStopToggleButton button = (PlayStopToggleButton) table.getCellRenderer(row, column);
		this.renderer = button;

		return button;
	}

	public Object getCellEditorValue() {
		return model.getPlayState();
	}

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) {
			// renderer is set by getTableCellEditorComponent, which must run before this.
			renderer.setSelected(!renderer.isSelected());
		}

		return true;
	}

	@Override
	public boolean stopCellEditing() {
		int selectedIndex = ((Integer) getCellEditorValue()).intValue();
		renderer.setSelectedByIndex(selectedIndex);
		fireEditingStopped();
		return true;
	}

	@Override
	public void cancelCellEditing() {
		fireEditingCanceled();
	}

}
