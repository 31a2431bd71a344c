/*
 * Loads one group's tracks into the table model off the event thread and then restores the table
 * state. doInBackground records the selected row and asks the ColumnHeaders model to load the
 * group, returning whether that worked. done then runs on the event thread. It fires a data change
 * on success, clears the loading cursor, and shows or hides model column 2 depending on whether
 * the group is the play history. It then scrolls or restores rows, moves the focus to the group
 * tree when needed, runs the callbacks and refreshes the group store. A cancelled worker skips all
 * of done, which lets loadGroup replace a running load.
 */
package solvato;

import java.awt.Component;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class TrackLoadWorker extends SwingWorker
{
	
	
	int selectedRow=-1;
	final LibraryItem group;
	final boolean scrollToTop;
	final boolean refreshOnly;
	final Runnable[] callbacks;
	final TrackTable table;

	TrackLoadWorker(TrackTable table, LibraryItem group, boolean scrollToTop, boolean refreshOnly, Runnable[] callbacks)
	{
	    this.table=table;
	    this.group=group;
	    this.scrollToTop=scrollToTop;
	    this.refreshOnly=refreshOnly;
	    this.callbacks=callbacks;
	}
	

	protected Object doInBackground() 
	{
		// Read before the load so that done can reselect the same view row index; -1 means nothing
		// was selected.
		selectedRow = table.getSelectedRow();
		
		boolean success=false;
		try 
		{
			// Any exception is logged and the result stays false. done then skips
			// fireTableDataChanged but still runs every later step.
			success = ((ColumnHeaders)table.getModel()).loadItems(group);
		} 
		catch (Exception e) 
		{
			table.log.log(Level.WARNING, "", e);
		}
        return success;
	}
	
	@Override
	protected void done()
	{
	    // A load replaced by a newer loadGroup returns here, so it leaves the cursor, columns and
	    // selection to the newer worker.
	    if(isCancelled())
	    {
	    	return;
	    }
	    
	    try 
	    {
	    	
	    	//if you try to get() the result from a cancelled background process, you'll ALWAYS get a CancellationException being thrown
	    	Object result = null;
	    	try
	    	{
	    		result = get();
	    	}catch (CancellationException ce) {
				return;
			}
	    	
	    	if(result == null)
	    	{
	    		return;
	    	}
	    	
	    	
            if((Boolean)result)
            {
                ColumnHeaders trackModel = (ColumnHeaders)table.getModel();
                trackModel.fireTableDataChanged();
            }
            
            table.setLoading(false);
	    		
            if(table.panel.getGroupTree().isPlayHistory(group))
            {
			
            	table.showRatingColumn();
			
            }else
            {
            	table.hideRatingColumn();
            }
		 
            if(scrollToTop)
            {
            	table.scrollRowToVisible(0);
            }
            
            // refreshOnly repaints the rows instead of restoring the saved selection. The two
            // steps never both run, and selectRow ignores an index that no longer fits.
            if(refreshOnly)
            {
            	table.refreshRows();
            }else if(selectedRow!=-1)
            {
            	table.selectRow(selectedRow);
            }
            Component securityCheckTimerTask =FocusOrderPolicy.getInstance().getCurrentComponent();
        		
            // When the component reported as current is the search field or the archive tree, the
            // focus moves to the group tree.
            if(securityCheckTimerTask instanceof SearchField || securityCheckTimerTask instanceof FileArchiveTree)
            {
            	table.panel.getGroupTree().requestFocus();
            }
            
            // The callbacks run after the selection is restored, so they see the reloaded rows.
            for(Runnable r: callbacks)
            {
            	r.run();
            }
            
            table.panel.getPanels().getGroupStore().refresh();
            
        } 
        catch (InterruptedException ex) 
        {
        	table.log.log(Level.WARNING, "", ex);
        } 
        catch (ExecutionException ex) 
        {
        	table.log.log(Level.WARNING, "", ex);
        } 
        
	}

}
