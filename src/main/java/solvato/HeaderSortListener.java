/*
 * Lets a header click on view column 0 sort the table ascending, while model column 0 otherwise
 * stays unsortable.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

class HeaderSortListener extends MouseAdapter {

    final WishListTable table;

    HeaderSortListener(WishListTable aThis) {
        table = aThis;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int viewColumn = table.columnAtPoint(e.getPoint());
        if (viewColumn == 0) {
            TableColumnExt tcExt = table.getColumnByModelIndex(0);
            // Sorting is switched on only around the setSortOrder call, so the column is not
            // sortable at any other time.
            tcExt.setSortable(true);
            table.setSortOrder(viewColumn, SortOrder.ASCENDING);
            tcExt.setSortable(false);
        }
    }
    }
