/*
 * Listens to a table column model and, on any column change, repaints the viewport area below a
 * table styled as striped, so the stripes drawn there follow the new columns. The table is reached
 * through the owner's header.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

class StripedTableRepainter implements TableColumnModelListener
{
    final TableContainer owner;
    
    StripedTableRepainter(TableContainer owner)
    {
        this.owner = owner;
    }
    
    /**
     * Repaints the empty viewport area below a striped table so the stripes follow column changes.
     */
    private void repaintStripes()
    {
        JTable table = owner.header.getTable();
        
        // Repaint happens only when the client property equals "striped" and the table's direct
        // parent is a JViewport.
        Object o = table == null ? null : table.getClientProperty("Quaqua.Table.style");
    
        if (o != null && o.equals("striped") && table.getParent() instanceof JViewport) {
            JViewport viewPort = (JViewport) table.getParent();

            // Only the gap below the table is repainted: a 400-pixel viewport over a 250-pixel
            // table repaints from y 250 with height 150.
            if (viewPort.getHeight() > table.getHeight()) {
                viewPort.repaint(0, table.getHeight(), viewPort.getWidth(), viewPort.getHeight() - table.getHeight());
            }
        }
    }
    
    public void columnAdded(TableColumnModelEvent e)
    {
        repaintStripes();
    }

    public void columnMarginChanged(ChangeEvent e)
    {
        repaintStripes();
    }

    public void columnMoved(TableColumnModelEvent e)
    {
        repaintStripes();
    }

    public void columnRemoved(TableColumnModelEvent e)
    {
        repaintStripes();
    }

    public void columnSelectionChanged(ListSelectionEvent e)
    {
        repaintStripes();
    }

}
