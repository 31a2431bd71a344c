/*
 * Paints a table header, covering only the columns under the clip. For each column it asks the
 * column's renderer for a component and stamps that component through the renderer pane. Columns
 * are painted left to right or, in right-to-left orientation, from the highest visible index down,
 * with x growing by each column's width. The column being dragged is skipped in that loop and
 * painted last, shifted by the drag distance, over a well at its old place.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;

public class SkinTableHeaderUI extends BasicTableHeaderUI
{
	
	private JXTable table;
	


	public SkinTableHeaderUI( JXTable table )
	{
		this.table = table;
	}
	
    private Component getHeaderComponent(int columnIndex) {
        // A column's own renderer wins; the header's default renderer is the fallback.
        TableColumn aColumn = header.getColumnModel().getColumn(columnIndex);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        // Row -1 with selected and focus both false asks for a header cell rather than a body
        // cell.
        return renderer.getTableCellRendererComponent(
            header.getTable(), aColumn.getHeaderValue(),
            false, false, -1, columnIndex);
    }

    private void paintHeaderCell(Graphics g, Rectangle cellRect, int columnIndex) {
        Component component = getHeaderComponent(columnIndex);
        
        try
        {

        // The final true asks the pane to validate the component before painting it. Any exception
        // is caught and dropped, so that cell stays blank and painting goes on.
        rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y,
                            cellRect.width, cellRect.height, true);
        }
        catch( Exception e )
        {
        }
    }
    
    public void paint(Graphics g, JComponent c) {
        if (header.getColumnModel().getColumnCount() <= 0) {
            return;
        }
        boolean ltr = header.getComponentOrientation().isLeftToRight();

        Rectangle clip = g.getClipBounds();
        Point left = clip.getLocation();
        // x + width - 1 is the last pixel inside the clip; a clip at x 0 with width 300 checks x
        // 299.
        Point right = new Point( clip.x + clip.width - 1, clip.y );
        TableColumnModel cm = header.getColumnModel();
        // In right-to-left order column 0 sits at the right, so the two clip corners swap roles.
        int cMin = header.columnAtPoint( ltr ? left : right );
        int cMax = header.columnAtPoint( ltr ? right : left );
        // This should never happen.
        if( cMin == -1 )
        {
            cMin =  0;
        }
        // If the table does not have enough columns to fill the view we'll get -1.
        // Replace this with the index of the last column.
        if (cMax == -1) {
            cMax = cm.getColumnCount()-1;
        }
        
        TableColumn draggedColumn = header.getDraggedColumn();
        // Starts at the lowest visible index left to right and the highest in right-to-left, which
        // is the leftmost cell either way.
        Rectangle cellRect = header.getHeaderRect(ltr ? cMin : cMax);
        TableColumn aColumn;
        if (ltr) {
            for (int column = cMin; column <= cMax; column++) {
                if( column >= cm.getColumnCount() )
                    break;
                aColumn = cm.getColumn(column);
                int columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth;
                if (aColumn != draggedColumn) {
                    paintHeaderCell(g, cellRect, column);
                }
                // For example, widths 80 and 120 starting at x 0 paint cells at x 0 and x 80.
                cellRect.x += columnWidth;
            }
        }
        else {
            for (int column = cMax; column >= cMin; column--) {
                if( column >= cm.getColumnCount() )
                    continue;
                aColumn = cm.getColumn(column);
                int columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth;
                if (aColumn != draggedColumn) {
                    paintHeaderCell(g, cellRect, column);
                }
                cellRect.x += columnWidth;
            }
        }

        // Paint the dragged column if we are dragging.
        if (draggedColumn != null) {
            // indexOfColumn matches by identity and returns -1 when the column is not in the
            // model.
            int draggedColumnIndex = indexOfColumn(draggedColumn);
            Rectangle draggedCellRect =
                header.getHeaderRect(draggedColumnIndex);

            // Draw a gray well in place of the moving column.
            g.setColor(header.getParent().getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y,
                       draggedCellRect.width, draggedCellRect.height);

            draggedCellRect.x += header.getDraggedDistance();

            // Fill the background.
            g.setColor(header.getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y,
                       draggedCellRect.width, draggedCellRect.height);

            paintHeaderCell(g, draggedCellRect, draggedColumnIndex);
        }

        // Remove all components in the rendererPane.
        rendererPane.removeAll();
    }

    
    private int indexOfColumn(TableColumn aColumn) {
        TableColumnModel cm = header.getColumnModel();
        for (int column = 0; column < cm.getColumnCount(); column++) {
            if (cm.getColumn(column) == aColumn) {
                return column;
            }
        }
        return -1;
    }

}
