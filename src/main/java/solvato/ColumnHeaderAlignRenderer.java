/*
 * Header renderer that reuses its superclass's label and sets the label's horizontal alignment
 * from the column's model index.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;



class ColumnHeaderAlignRenderer extends ColumnHeaderRenderer {
    final PlayListTable2 panel;

    ColumnHeaderAlignRenderer(PlayListTable2 panel) {
        this.panel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel renderResult = (JLabel) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        // Using the model index ties alignment to the data column, not its screen position. If
        // model column 5 is dragged to view position 0, it stays right-aligned. Model column 0
        // shown at view 3 is centred.
        int logicalIndex = table.convertColumnIndexToModel(column);
        switch (logicalIndex) {
        case 3:
        case 4:
        case 8:
        case 10:
        case 13:
            renderResult.setHorizontalAlignment(SwingConstants.LEFT);
            break;
        case 5:
            renderResult.setHorizontalAlignment(SwingConstants.RIGHT);
            break;
        default:
            renderResult.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return renderResult;
    }
}
