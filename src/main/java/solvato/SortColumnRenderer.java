package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Custom renderer for sorted columns, using a decorator pattern
 *
 */
class SortColumnRenderer implements TableCellRenderer {

    // The original delegate renderer.
    TableCellRenderer delegate;
    final CdTrackTableModel owner;

    public SortColumnRenderer(CdTrackTableModel outer, TableCellRenderer delegate) {
        this.owner = outer;
        this.delegate = delegate;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // The delegate does the normal rendering. Only a JLabel result gets the arrow.
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
// Place the text to the left of the icon.
            label.setHorizontalTextPosition(JLabel.LEFT);
            // sortColumn is a model index, and view columns can be reordered.
            int modelColumn = table.convertColumnIndexToModel(column);
// Display an up or down triangle for this column, if it is the currently selected sort column.
            if (owner.sortColumn == modelColumn) {
                // The icon size follows the label's font size.
                label.setIcon(new SortArrowIcon(owner.ascending, label.getFont().getSize()));
            } else {
                // The delegate may return the same label for every column, so a stale arrow must
                // be removed.
                label.setIcon(null);
            }
        }
        return c;
    }
}
