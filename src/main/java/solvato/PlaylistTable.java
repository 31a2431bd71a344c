/*
 * The contract for filling a playlist table: count its rows, append tracks, refresh the view and
 * clear it.
 */
package solvato;

/**
 * A playlist table as the file archive fills it: rows counted, tracks appended, shown again and
 * cleared. Every PlayListTable is one.
 */
public interface PlaylistTable {

	int getRowCount();

	void addTrack(Track3 track);

	void updateView();

	void clearTracks();
}
