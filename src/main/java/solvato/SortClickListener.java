/*
 * Header click listener that sorts the table in ascending order by view column 0 when that column
 * is clicked.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

class SortClickListener extends MouseAdapter {

	final WaitListTable table;
	
	SortClickListener(WaitListTable table) {
		this.table = table;
	}

	public void mouseClicked(MouseEvent e) {

		int mXView = table.columnAtPoint(e.getPoint());
		if (mXView==0) {
			TableColumnExt ext = table.getColumnExtAt(0);
			
			// The column is made sortable only for this one call and locked again straight after,
			// so ordinary header sorting stays off for it.
			ext.setSortable(true);
			table.setSortOrder(mXView, SortOrder.ASCENDING);
			ext.setSortable(false);
						
		}
	}

}
