/*
 * Striped, sortable, single-selection table that owns a MappingTableModel. Callers fill it through
 * getTableModel and redraw it with refreshTable.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.decorator.SortOrder;

public class MappingTablePanel extends StripedTable {

    private MappingTableModel model;
    private Logger logger = Logger.getLogger(getClass().getName());
   

    public MappingTablePanel() {
        super();
        
        initTable();
        
    }

    private void initTable() {
        model = new MappingTableModel();
        this.setModel(model);
        
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSortable(true);
        
        // Rows start sorted ascending by the key column.
        setSortOrder(MappingTableModel.COLUMN_KEY, SortOrder.ASCENDING);
        setColumnControlVisible(true);
        updateStripeColors();
        
        setStriped(true);
       


    }
    protected void updateStripeColors()
    {
        Translator.getDefault();
        
        // Looks the columns up by their header text. JTable throws an IllegalArgumentException if
        // no column has that identifier.
        getColumn(getColumnName(MappingTableModel.COLUMN_KEY));
        getColumn(getColumnName(MappingTableModel.COLUMN_TARGET));
    }
    
    
    
  
    /**
     * Signals that every row may have changed, so the table reloads from the map, and then
     * repaints.
     */
    public void refreshTable() {
        model.fireTableDataChanged();
        repaint();

    }
    
    
    public MappingTableModel getTableModel()
    {
        return model;
    }
    
   
}
