/*
 * Wraps another table cell renderer and sets the horizontal alignment of the label it returns. The
 * alignment is keyed on the model column, so moving columns in the view does not change how each
 * column is aligned. Model columns 0, 1, 7 to 10, 12, 14 and 15 are centred, column 6 is
 * right-aligned and all others are left-aligned. Components that are not JLabels pass through
 * untouched.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class AlignmentCellRenderer implements TableCellRenderer {

    TableCellRenderer delegate;
    final ColumnHeaders model;

    public AlignmentCellRenderer(ColumnHeaders model, TableCellRenderer delegate) {
        this.model = model;
        this.delegate = delegate;
    }

    public Component getTableCellRendererComponent(JTable tab, Object value, boolean isSelected, boolean hasFocus, int row, int column) {


        Component c = delegate.getTableCellRendererComponent(tab, value, isSelected, hasFocus, row, column);

        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            int modelColumn = tab.convertColumnIndexToModel(column);

            if (modelColumn == 0 || modelColumn == 1 || modelColumn == 7 || modelColumn == 8 || modelColumn == 9 || modelColumn == 10 || modelColumn == 12 || modelColumn == 14 || modelColumn == 15) {

                label.setHorizontalAlignment(SwingConstants.CENTER);
            } else if (modelColumn == 6) {
                label.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                label.setHorizontalAlignment(SwingConstants.LEFT);
            }

            label.setHorizontalTextPosition(SwingConstants.LEADING);
        }

        return c;
    }
}
