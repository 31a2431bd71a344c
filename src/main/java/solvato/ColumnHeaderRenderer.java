/*
 * Renders table header cells by handing every call to the default renderer of a private
 * JTableHeader made for this purpose; the component returned is the delegate's, never this one.
 */
package solvato;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table header renderer of the look and feel (a label showing the sort arrow of the table's
 * sorter); subclasses change the label it returns.
 */
public class ColumnHeaderRenderer extends JComponent implements TableCellRenderer {

	private final TableCellRenderer delegate = new JTableHeader().getDefaultRenderer();

	public ColumnHeaderRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		return delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Passes look and feel changes on to the delegate so its header label follows the new
		// look.
		if (delegate instanceof JComponent) {
			((JComponent) delegate).updateUI();
		}
	}
}
