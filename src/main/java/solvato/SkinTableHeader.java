package solvato;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * A table header subclass that exposes the dragged column.
 */
public class SkinTableHeader
        extends JTableHeader {

    /**
     * Returns the superclass value unchanged; this override adds no behaviour.
     */
    @Override
    public TableColumn getDraggedColumn() {

        return super.getDraggedColumn();
    }
}
