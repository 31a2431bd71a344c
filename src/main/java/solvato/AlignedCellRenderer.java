package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignedCellRenderer extends DefaultTableCellRenderer {

    /**
     * Returns the default table cell renderer.
     * @param table  the <code>JTable</code>
     * @param value  the value to assign to the cell at
     *			<code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row  the row of the cell to render
     * @param column the column of the cell to render
     * @return the default table cell renderer
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // The base call sets value, colours and border. Only the alignment is adjusted afterwards.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                                            column);

        // convert index for model
        column = table.convertColumnIndexToModel(column);

        // Alignment is set on every call because the same component is reused for each cell and
        // would otherwise keep the previous cell's setting. Model column 1 is left-aligned and
        // every other column is centered.
        if (column == 1) {
            // name
            this.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);

        }
        else if (column == 0) {
            // time
            this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        }
        else {
            this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        }

        return this;
    }
}
