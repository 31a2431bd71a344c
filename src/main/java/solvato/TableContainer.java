package solvato;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * A scroll pane around a striped table that repaints the stripes of the empty area below the
 * table when its columns change.
 */
public class TableContainer extends JScrollPane {

	/** The header of the table shown. */
	JTableHeader header;

	public TableContainer(JTable table) {
		super(table);
		header = table.getTableHeader();
		table.getColumnModel().addColumnModelListener(new StripedTableRepainter(this));
	}
}
