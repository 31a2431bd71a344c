/*
 * Abstract Swing table model whose change notifications all go out as PlayListTableModelEvent
 * objects, while subclasses supply the cells and track updates. The fire helpers wrap rows and
 * their indices into that event, passing -1 as the last argument for deletions, 1 for insertions
 * and 0 for updates.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.table.AbstractTableModel;

public abstract class BaseTrackTableModel extends AbstractTableModel
{
	public abstract int getRowCount();
	public abstract int getColumnCount();
	public abstract Object getValueAt(int row, int column);
	public abstract void updateTrack(Track3 track);
	
	
	@Override
	public void fireTableDataChanged()
	{
		fireTableChanged(new PlayListTableModelEvent(this));
	}

	
	/**
	 * Fires nothing when every index was -1, so listeners never get a deletion with no rows.
	 */
	public void fireRowsDeleted(ArrayList rows, ArrayList indices)
	{
		removeNullIndices(indices);
		if (indices.size() > 0)
		{
			fireTableChanged(new PlayListTableModelEvent(this, rows, indices, -1, -1));
		}
	}


	/**
	 * When no rows or no valid indices remain, a whole-table change event is fired instead.
	 */
	public void fireRowsInserted(ArrayList rows, ArrayList indices)
	{
		removeNullIndices(indices);
		if (rows.size() > 0 && indices.size()> 0)
		{
			fireTableChanged(new PlayListTableModelEvent(this, rows, indices, -1, 1));
		}
		else
		{
			fireTableChanged(new PlayListTableModelEvent(this));
		}
	}

	
	/**
	 * Removes the -1 entries in place from the caller's list; every element must be an Integer or
	 * the cast throws.
	 */
	protected void removeNullIndices(ArrayList indices)
	{
		for (Iterator it = indices.iterator(); it.hasNext();)
		{
			int i = ((Integer)it.next()).intValue();
			if (i == -1)
			{
				it.remove();
			}
		}
	}

	
	public void fireRowUpdated(Track track, int index)
	{
		ArrayList rows = new ArrayList();
		rows.add(track);
		ArrayList indices = new ArrayList();
		indices.add(Integer.valueOf(index));
		// Uses the update event form, with 0 as the last argument.
		fireTableChanged(new PlayListTableModelEvent(this, rows, indices, -1, 0));
	}

	
	public void fireRowsUpdated(ArrayList rows, HashMap rowMap)
	{
		fireTableChanged(new PlayListTableModelEvent(this, rows, rowMap, -1, 0));
	}
	
	public abstract void update(Observable arg0, Object arg1);
}
