/*
 * Header mouse listener that keeps its table and takes no action on button release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseAdapter extends MouseAdapter 
{
	
	final TrackTable table;

	HeaderMouseAdapter(TrackTable table)
	{
	    this.table=table;
	}
	
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
	
	}
}
