/*
 * Makes the table cell renderer paint its own background, so the colours that subclasses set
 * actually show.
 */
package solvato;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Base of the program's table cell renderers: a label renderer drawn opaque, so the colours the
 * subclasses set fill the cell.
 */
public class BaseCellRenderer extends DefaultTableCellRenderer {

	public BaseCellRenderer() {
		super();
		setOpaque(true);
	}
}
