/*
 * Cell renderer that lets a wrapped renderer build each cell, then aligns the result by model
 * column when it is a JLabel. The date column is centered, and the file name column and every
 * other column are left-aligned.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class DelegatingCellRenderer implements TableCellRenderer
{
	final BackupTableModel owner;

	private TableCellRenderer delegate;

	public DelegatingCellRenderer(BackupTableModel owner, TableCellRenderer delegate)
	{
		this.owner = owner;
		this.delegate = delegate;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
												   boolean isSelected, boolean hasFocus, int row, int column) {
		Component result = this.delegate.
						   getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		// Components of any other type are returned exactly as the delegate built them.
		if (result instanceof JLabel) {
			JLabel label = (JLabel) result;
			// Using the model index keeps each alignment with its data after the user reorders
			// columns.
			int modelColumn = table.convertColumnIndexToModel(column);
			if (modelColumn == BackupTableModel.COLUMN_FILENAME) {
				label.setHorizontalAlignment(JLabel.LEFT);
			}
			else if (modelColumn == BackupTableModel.COLUMN_DATE) {
				label.setHorizontalAlignment(JLabel.CENTER);
			}
			else {
				label.setHorizontalAlignment(JLabel.LEFT);
			}
		}
		return result;
	}
}
