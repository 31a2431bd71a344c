/*
 * Renders the wish-list table's header cells: it takes the label from ColumnHeaderRenderer and
 * sets only its horizontal alignment. Alignment is chosen by model column index, so it stays with
 * a column after the user reorders columns.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;



class HeaderAlignRenderer extends ColumnHeaderRenderer {

    final WishListTable table;

    HeaderAlignRenderer(WishListTable aThis) {
        table = aThis;
    }

    @Override
    public Component getTableCellRendererComponent(JTable headerTable, Object value, boolean isSelected, boolean isFocused, int row, int columnIndex) {
        JLabel label = (JLabel) super.getTableCellRendererComponent(headerTable,
                value, isSelected, isFocused, row, columnIndex);

        int tableColumnIndex = headerTable.convertColumnIndexToModel(columnIndex);
        // Model columns 3, 4, 8, 10 and 13 are left-aligned, column 5 is right-aligned, and every
        // other column is centered.
        if (tableColumnIndex == 3 || tableColumnIndex == 4
                || tableColumnIndex == 8 || tableColumnIndex == 10
                || tableColumnIndex == 13) {
            label.setHorizontalAlignment(JLabel.LEFT);
        } else if (tableColumnIndex == 5) {
            label.setHorizontalAlignment(JLabel.RIGHT);
        } else {
            label.setHorizontalAlignment(JLabel.CENTER);
        }

        return label;
    }
    }
