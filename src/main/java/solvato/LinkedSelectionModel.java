/*
 * Selection model that forwards its calls to the selection model the primary table had when this
 * object was built, so a table given this model shares the primary table's row selection.
 * setSelectionInterval does more than forward: it first clears the primary table's selection
 * through the table, then sets the interval. Listeners added here are registered on the primary
 * model and receive its events.
 */
package solvato;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class LinkedSelectionModel implements ListSelectionModel
{
    protected JTable primaryTable;
    protected JTable secondaryTable;
    /**
     * Captured once in the constructor; if the primary table later gets a different selection
     * model, this object keeps using the old one.
     */
    protected ListSelectionModel selectionModel;

    public LinkedSelectionModel(JTable primaryTable, JTable secondaryTable)
    {
	this.primaryTable = primaryTable;
	this.secondaryTable = secondaryTable;
	selectionModel = primaryTable.getSelectionModel();
    }

    public void setSelectionInterval(int index0, int index1)
    {
	// JTable.clearSelection also clears the column selection, so setting rows 2 to 4 ends with
	// those rows selected and no columns; the other methods leave columns alone.
	primaryTable.clearSelection();
	selectionModel.setSelectionInterval(index0, index1);
    }

    public void addSelectionInterval(int index0, int index1)
    {
	selectionModel.addSelectionInterval(index0, index1);
    }

    public void removeSelectionInterval(int index0, int index1)
    {
	selectionModel.removeSelectionInterval(index0, index1);
    }

    public int getMinSelectionIndex()
    {
	return selectionModel.getMinSelectionIndex();
    }

    public int getMaxSelectionIndex()
    {
	return selectionModel.getMaxSelectionIndex();
    }

    public boolean isSelectedIndex(int index)
    {
	return selectionModel.isSelectedIndex(index);
    }

    public int getAnchorSelectionIndex()
    {
	return selectionModel.getAnchorSelectionIndex();
    }

    public void setAnchorSelectionIndex(int index)
    {
	selectionModel.setAnchorSelectionIndex(index);
    }

    public int getLeadSelectionIndex()
    {
	return selectionModel.getLeadSelectionIndex();
    }

    public void setLeadSelectionIndex(int index)
    {
	selectionModel.setLeadSelectionIndex(index);
    }

    public void clearSelection()
    {
	selectionModel.clearSelection();
    }

    public boolean isSelectionEmpty()
    {
	return selectionModel.isSelectionEmpty();
    }

    /**
     * Row insertions and removals reported here shift the primary table's selection as well, since
     * the model is shared.
     */
    public void insertIndexInterval(int index, int length, boolean segmentVector)
    {
	selectionModel.insertIndexInterval(index, length, segmentVector);
    }

    public void removeIndexInterval(int index0, int index1)
    {
	selectionModel.removeIndexInterval(index0, index1);
    }

    public void setValueIsAdjusting(boolean valueIsAdjusting)
    {
	selectionModel.setValueIsAdjusting(valueIsAdjusting);
    }

    public boolean getValueIsAdjusting()
    {
	return selectionModel.getValueIsAdjusting();
    }

    public void setSelectionMode(int selectionMode)
    {
	selectionModel.setSelectionMode(selectionMode);
    }

    public int getSelectionMode()
    {
	return selectionModel.getSelectionMode();
    }

    public void addListSelectionListener(ListSelectionListener listener)
    {
	selectionModel.addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener)
    {
	selectionModel.removeListSelectionListener(listener);
    }
}
