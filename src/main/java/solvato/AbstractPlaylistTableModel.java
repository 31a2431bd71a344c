/*
 * Declares what a playlist table model must provide: row and column counts, cell values, lookup
 * from row to track and back, updating a changed track, and access to its playlist data.
 */
package solvato;

import java.util.Observer;

public abstract class AbstractPlaylistTableModel extends BaseTrackTableModel implements Observer {
	
	protected AbstractPlaylistTableModel() {
		
	}

	public abstract int getRowCount();
	
	public abstract int getColumnCount();
	
	public abstract Object getValueAt(int row, int col);
	
	public abstract Track getTrack(int index);
	
	public abstract int indexOf(Track track);
	
	@Override
	public abstract void updateTrack(Track3 item);

	public abstract PlaylistData getController();

	
}
