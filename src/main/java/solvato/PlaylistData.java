package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * This interface is for different playlist containers <br>
 *
 */
public abstract class PlaylistData extends SuppressableObservable {
	
	/**
	 * The table model fires row events only when a move returns true.
	 */
	public abstract boolean moveTrack(Track track, int index);

	public abstract boolean moveTracks(ArrayList selected, int index);
	
	public abstract boolean removeTracks(ArrayList tracks);
	
	public abstract void saveOrder();

	/**
	 * Implementations may pass an I/O error on to the caller.
	 */
	public abstract boolean addFiles(File actPath,
			boolean recursive, boolean selectAdded) throws IOException;

	public abstract boolean addTrackEntry(Track track);

	public abstract void insertEntryBefore(Track track, float position);

	public abstract void moveEntryBefore(Track track, float position, int sourcePlayer);

	public abstract boolean appendTrack(Track track);

	public abstract void moveEntryToEnd(Track track, int sourcePlayer);

	public abstract boolean removeAllTracks();

	public abstract boolean resetPlaylist();

	public abstract boolean hasTrack(Track track);

	public abstract boolean containsItem(Track3 newItem);

	/**
	 * The table model keeps the returned list as its row cache until the next data change.
	 */
	public abstract ArrayList getTracks();

	public abstract int getTrackCount();

	public abstract int getPlaylistId();

	public abstract void transferTrack(Track track, PlaylistData to);

	public abstract void connectStore();

	public abstract boolean deleteTrack(Track track);

	public abstract void discardTrack(Track track);

	public abstract boolean removeItem(Track3 item);

	public abstract boolean removeTrackArray(Track[] draggedTracks);

	public abstract int indexOfTrack(Track track);

	public abstract void saveToFile(File file) throws IOException;

	public abstract void insertTrack(Track track, int int_index);
	
	public abstract void insertTracks(ArrayList selected, int index);
	
	/**
	 * Both rows are model indices; the table model maps the first to the second in its update
	 * event.
	 */
	public abstract boolean moveTrackAt(int row, int row2);

	public abstract void reorder();
	
    public abstract void shuffleTracks(boolean preserveLoadedTracks);


	/**
	 * Appends the track (insertTrack at -1).
	 */
	public boolean addTrack(Track track) {
		insertTrack(track, -1);
		return true;
	}

	/**
	 * Reverses the order of the tracks and tells the observers.
	 */
	public void reverseOrder() {
		Collections.reverse(getTracks());
		setChanged();
		notifyObservers();
	}

	/**
	 * A new list of the tracks from the index to the end (all of them for a negative index, none
	 * past the end).
	 */
	public ArrayList getTracksFrom(int index) {
		ArrayList tracks = getTracks();
		int from = Math.max(0, Math.min(index, tracks.size()));
		return new ArrayList(tracks.subList(from, tracks.size()));
	}

	/** An insert position limited to 0..track count. */
	public int adjustInsertIndex(int index) {
		return Math.max(0, Math.min(index, getTrackCount()));
	}

	/**
	 * Tells the observers that the tracks changed.
	 */
	public void refresh() {
		setChanged();
		notifyObservers();
	}

}
