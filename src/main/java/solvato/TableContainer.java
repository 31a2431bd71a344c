package solvato;

import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

/**
 * A scroll pane around a striped table that repaints the stripes of the empty area below the
 * table when its columns change.
 */
public class TableContainer extends JScrollPane {

	/** The header of the table shown. */
	JTableHeader header;

}
