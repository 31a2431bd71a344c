/*
 * Watches the iTunes playlist chooser for its DIALOG_APPROVED property change, then hands the
 * chooser's selected playlists to the table's asynchronous import.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

class AutoSavePropertyListener implements PropertyChangeListener {
	final ITunesPlaylistChooser model;
	final PlayListTable table;
	AutoSavePropertyListener(PlayListTable playListTable,
			ITunesPlaylistChooser model) {
		this.table = playListTable;
		this.model = model;
	}
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals(ITunesPlaylistChooser.DIALOG_APPROVED)) {
			Vector playlists = model.getSelectedPlaylists();
			// With a null selection, no import is started.
			if (playlists != null) {
				table.loadItemsAsync(playlists);
			}
		}
	}
}
