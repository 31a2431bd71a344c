/*
 * Swing table model over a HashMap of MIDI mappings. Each map value is a MidiEvent shown as one
 * row, with key, target and index columns under translated headers. setMappings swaps in a new map
 * and fires a data-changed event. Rows are found by their position in the map's value iteration
 * order.
 */
package solvato;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

public class MappingTableModel extends AbstractTableModel {

    /**
     * Column indices: key first, then target, then action. The action column shows the event's
     * index.
     */
    public static final int COLUMN_ACTION = 2;
    public static final int COLUMN_KEY = 0;
    public static final int COLUMN_TARGET = 1;

    /**
     * Raw map whose values getValueAt casts to MidiEvent. It stays null until setMappings is
     * called, and getRowCount treats that as an empty table.
     */
    private HashMap mappings;

    /**
     * The header texts are translated once, when the model is created.
     */
    private String keyColumnName = Translator.getDefault().translate("setup/midimap/table/message[@id='column_key']");
    private String targetColumnName = Translator.getDefault().translate("setup/midimap/table/message[@id='column_target']");
    private String actionColumnName = Translator.getDefault().translate("setup/midimap/table/message[@id='column_action']");
    
  
    

    public MappingTableModel() {
        super();
       

    }

   

    @Override
    public void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        if (mappings != null) {
            return mappings.size();
        }
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return keyColumnName;
            case 1:
                return targetColumnName;
            case 2:
                return actionColumnName;
            default:
            // Any index outside 0 to 2 gets an empty header.
            return "";
          
        }


    }

    /**
     * The mapping shown: message pattern to the event that carries its target.
     */
    public void setMappings(HashMap mappings) {
        this.mappings = mappings;
        fireTableDataChanged();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row -1 yields an empty string instead of an index error.
        if (rowIndex == -1) {
            return "";        
        }

        // The values are copied into a new array on every call, and the row number picks a
        // position in the HashMap's iteration order. For example, row 1 of a map with two entries
        // is the second value iterated. That order can shift whenever the map changes.
        MidiEvent event = (MidiEvent) mappings.values().toArray()[rowIndex];
        switch (columnIndex) {
            case COLUMN_KEY:
                return event.getKey();
            case COLUMN_TARGET:
                return String.valueOf(event.getTarget());
            // Every column other than key and target, including COLUMN_ACTION, shows the event's
            // index as text.
            default:
                return String.valueOf(event.getIndex());
        }
    }
  

   
}
