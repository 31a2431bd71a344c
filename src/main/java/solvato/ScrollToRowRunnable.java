/*
 * Deferred task that selects the row at the stored index, falls back to the last row when that
 * index is past the end, and then gives the table the focus.
 */
package solvato;

class ScrollToRowRunnable implements Runnable 
{
	
	final int rowIndex;
	final TrackTable table;

	ScrollToRowRunnable(TrackTable table, int rowIndex)
	{
	    this.table=table;
	    this.rowIndex = rowIndex;
	    
	}
	
	public void run() 
	{
		if(rowIndex<table.getRowCount())
		{
			table.selectRow(rowIndex);
		}else if(table.getRowCount()>0)
		{
			table.selectLastRow();
		}
		table.requestFocus();
	}
}
