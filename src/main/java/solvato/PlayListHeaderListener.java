/*
 * Header mouse listener that sorts the table ascending by column 0 when that column's header is
 * clicked. The column is made sortable only around the setSortOrder call and is made unsortable
 * again straight after it.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

class PlayListHeaderListener extends MouseAdapter {

  final PlayListTable2 table;

  PlayListHeaderListener(PlayListTable2 playListTable) {
    table = playListTable;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    int col = table.columnAtPoint(e.getPoint());
    if (col == 0) {

      TableColumnExt _tcol = table.getTableColumnExt(0);

      _tcol.setSortable(true);
      table.setSortOrder(col, SortOrder.ASCENDING);
      _tcol.setSortable(false);
    }
  }

}
