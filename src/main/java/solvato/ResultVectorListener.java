/*
 * Waits for the playlist chooser's approve event, then passes the selected playlists, the target
 * item and the replace flag to the controller's importItunesPlaylists.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

class ResultVectorListener implements PropertyChangeListener {

	final ITunesPlaylistChooser source;
	final LibraryItem target;
	final boolean replace;

	final FilearchivePanel controller;
	
	ResultVectorListener(FilearchivePanel controller, ITunesPlaylistChooser source, LibraryItem target, boolean replace) {
		this.controller = controller;
		this.source = source;
		this.target = target;
		this.replace = replace;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		// Any other property name from the chooser is ignored.
		if (event.getPropertyName().equals(ITunesPlaylistChooser.DIALOG_APPROVED)) {
			
			@SuppressWarnings("unchecked")
			Vector<LibraryItem> playlists = source.getSelectedPlaylists();
			// A null selection adds nothing; replace is passed to importItunesPlaylists unchanged.
			if (playlists != null) {
				controller.importItunesPlaylists(playlists, target, replace);
			}						
		}
	}
};
