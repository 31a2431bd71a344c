package solvato;

import javax.swing.ListModel;

/**
 * This is the model interface for the items of the list.
 */

public interface ItemListModel extends ListModel
{
    /**
     * Checks if the value at the given index can be selected.
     */
    public boolean isSelectableAt(int index);

    
    /**
     * Sets the value at the given index.
     * @param panel
     * @param index
     */
    public void setValueAt(Object panel, int index);
    
}
