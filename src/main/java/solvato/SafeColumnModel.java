/*
 * Column model whose getColumn passes every index, including one at or past the column count, to
 * the superclass lookup.
 */
package solvato;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.table.DefaultTableColumnModelExt;

public class SafeColumnModel extends DefaultTableColumnModelExt {

    @Override
    public TableColumn getColumn(int columnIndex) {
	if (columnIndex >= this.getColumnCount()) {


	    return super.getColumn(columnIndex);

	}
	return super.getColumn(columnIndex);
    }

}
