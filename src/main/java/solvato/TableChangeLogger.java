/*
 * Table model listener that prints each change event with its type, column and first row; the type
 * is 1 for insert, 0 for update and -1 for delete, and a column of -1 means all columns.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeLogger implements TableModelListener {
    final TableTest owner;

    TableChangeLogger(TableTest owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        System.out.println("e = " + e);
        System.out.println("e.getType() = " + e.getType());
        System.out.println("e.getColumn() = " + e.getColumn());
        System.out.println("e.getFirstRow() = " + e.getFirstRow());

    }
}
