/*
 * Table model backed by an untyped list of TableEntry rows, with fixed column names and cell
 * values read straight from each entry's fields.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The model of the table test: one row per TableEntry (name, age, partner).
 */
public class TestTableModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Name", "Age", "Partner" };

	private final ArrayList rows = new ArrayList();

	public void addRow(TableEntry entry) {
		rows.add(entry);
		// Announces only the appended row; for example, a third entry fires rows 2 to 2.
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public TableEntry getEntry(int row) {
		return (TableEntry) rows.get(row);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		TableEntry e = getEntry(row);
		switch (column) {
		case 0:
			return e.name;
		case 1:
			return e.age;
		// Column 2 and any larger index give the partner.
		default:
			return e.partner;
		}
	}
}
