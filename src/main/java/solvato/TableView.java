/*
 * Interface for a track table view. Rows are Track3 objects reached by view index, and it covers
 * conversion to model indexes, row and column hit-testing by point, selection, sorting, scrolling,
 * layout and access to the underlying AbstractTableModel. Many signatures match java.awt.Component
 * and JTable methods, so a JTable subclass would already provide those.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public interface TableView {

	void addRow(Track3 track);

	Track3[] getRows();

	Track3 getRow(int i);

	int rowAtPoint(Point location);

	int getRowHeight();

	List getColumns(boolean includeHidden);

	int columnAtPoint(Point location);

	Point getLocation();

	void requestFocus();

	int convertRowIndexToModel(int i);

	int convertRowIndexToView(int nearest);

	Point getLocationOnScreen();

	int indexOfRow(Track3 track);

	Rectangle getBounds();

	int getWidth();

	void repaint();

	void updateLayout();

	void selectRow(int rowIndex);

	int getSelectedRow();

	void setSortable3(boolean val);

	void setEditable2(boolean val);

	void clearSelection2();

	void selectAll2();

	void reload();

	void refresh();

	void sortRows();

	void scrollToTop();

	void scrollToBottom();

	void resetLayout();

	boolean hasFocus();

	ArrayList getSelectedRows2();

	void setColumnsVisible(boolean val);

	int getRowCount();

	AbstractTableModel getTableModel();
	
}
