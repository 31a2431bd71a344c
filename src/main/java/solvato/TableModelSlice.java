package solvato;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * View on the model of a table: either its first rows up to a given
 * count, or the rows after that count.
 */
public class TableModelSlice extends AbstractTableModel
{
    private TableModel source;
    private boolean takeHead;
    private int count;
    private JTable table;

    /**
     * @param table the table whose model is wrapped
     * @param takeHead whether the first rows or the remaining rows are shown
     * @param count the number of rows of the head
     */
    public TableModelSlice(JTable table, boolean takeHead, int count)
    {
        this.table = table;
        // The model is read once here, so a model set on the table later is not followed.
        this.source = table.getModel();
        this.takeHead = takeHead;
        this.count = count;
    }

    @Override
    public int getRowCount()
    {
        // count is expected to lie between 0 and the source row count. For example, with 10 source
        // rows and count 3, the head shows 3 rows and the tail shows 7.
        return takeHead ? count : source.getRowCount() - count;
    }

    @Override
    public int getColumnCount()
    {
        return source.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return source.getColumnName(columnIndex);
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        return source.getColumnClass(columnIndex);
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Tail rows are shifted by count. Tail row 0 reads source row 3 when count is 3.
        return takeHead
            ? source.getValueAt(rowIndex, columnIndex)
            : source.getValueAt(rowIndex + count, columnIndex);

    }

    /**
     * Returns the value of the underlying model without the row offset.
     * 
     * @param rowIndex
     * @param columnIndex
     * @return the value of the wrapped model
     */
    public Object getRawValueAt(int rowIndex, int columnIndex)
    {
        // Both branches read the source row unshifted, so rowIndex here is an index into the
        // source.
        return takeHead
            ? source.getValueAt(rowIndex, columnIndex)
            : source.getValueAt(rowIndex, columnIndex);

    }
}
