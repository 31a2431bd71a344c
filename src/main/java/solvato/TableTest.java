/*
 * Test frame whose methods act on its JTable: one appends a blank TableEntry to the model, the
 * others print the selected row index, and selectSkin first selects row 0.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JTable;

/**
 * Developer test window for the skin table's interaction: a table on a test model with buttons
 * to add, remove, apply and select an entry, a drop target that appends an entry, and a listener
 * that prints every model change to standard output.
 */
class TableTest extends JFrame {
    /**
     * Its model must be a TestTableModel, or addSkin throws ClassCastException.
     */
    JTable table;

    /**
     * Appends an empty entry.
     */
    void addSkin() {
        ((TestTableModel) table.getModel()).addRow(new TableEntry());
    }

    /**
     * Only prints; getSelectedRow gives -1 when nothing is selected.
     */
    void removeSkin() {
        System.out.println("remove row = " + table.getSelectedRow());
    }

    void applySkin() {
        System.out.println("apply row = " + table.getSelectedRow());
    }

    /**
     * Selects the first row, if there is one.
     */
    void selectSkin() {
        if (table.getRowCount() > 0) {
            table.getSelectionModel().setSelectionInterval(0, 0);
        }
        // Prints -1 when the table has no rows.
        System.out.println("selected row = " + table.getSelectedRow());
    }
}
