/*
 * Reacts to wait-list model changes, and only while wait-list mode is on. Each event first
 * refreshes the playlist. Deletions unload the removed tracks, fix the selection and restart Auto
 * DJ when it is active and the table is empty. Inserts and updates preload tracks when Auto DJ
 * runs in DJ play order; inserts also fill empty decks with up to two tracks. Deletes and inserts
 * publish player event 33. Any event that gets past the mode check publishes event 17 unless
 * duplicates are allowed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PlaylistModelListener implements TableModelListener {
	
	private WaitListTable table;
	private Logger logger;
	
	public PlaylistModelListener(WaitListTable table) {
		logger = Logger.getLogger(getClass().getName());
		this.table = table;
	}

	public void tableChanged(TableModelEvent tableModelEvent) {
		
		if (!SystemPreferences.getInstance().isWaitlistMode()) { 
			return; 
		}
		
		// The cast assumes the model fires only PlayListTableModelEvent; any other event class
		// throws ClassCastException here.
		PlayListTableModelEvent evt = (PlayListTableModelEvent)tableModelEvent; 

		table.getPlayerPairs().getPlaylist().refresh();

		if (evt.getType()==TableModelEvent.DELETE) {
			table.unloadItems(evt.getRows());
			table.updateSelection(evt.getFirstRow());
			if (AutoDjController.getInstance().isAutoDjActive()
					&& (table.getRowCount()==0 && SystemPreferences.getInstance().isWaitlistMode())) {
				AutoDjController.getInstance().startWith(null);
			}
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(33, evt));

		} else if (tableModelEvent.getType()==TableModelEvent.INSERT) { 
			if (AutoDjController.getInstance().isAutoDjActive()
					&& (SystemPreferences.getInstance().isPlayOrder_DJ_Mode())) {
				table.preloadTracks(evt.getRows(), new Runnable[] {});
			}
			checkNextTrack(evt);
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(33, evt));
		} else if (tableModelEvent.getType()==TableModelEvent.UPDATE) { 
			if (AutoDjController.getInstance().isAutoDjActive()
					&& (SystemPreferences.getInstance().isPlayOrder_DJ_Mode())) {
				table.preloadTracks(evt.getRows(), new Runnable[] {});
			}
		}
		
		// This runs for every event type, including ones not matched above, once the wait-list
		// check has passed.
		if (!table.allowDuplicates) { 
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(17, table, tableModelEvent));
		}
	}

	/**
	 * Fills empty decks. With fewer than two tracks loaded, the first inserted row is loaded if no
	 * deck holds it, and NextItemLoadTask runs after it. Example: with 0 loaded and rows [A, B], A
	 * and then B are loaded; with 1 loaded, only A is.
	 */
	private void checkNextTrack(PlayListTableModelEvent evt) {
		int size = DualSoundPlayer.getInstance().getLoadedTracks().size();
		if (size<2) {
			// get(0) assumes the insert event carries at least one row.
			Track nextItem = (Track)evt.getRows().get(0);
			NextItemLoadTask nextLoadTask = new NextItemLoadTask(this, size, evt);
			
			if (!DualSoundPlayer.getInstance().containsTrack(nextItem)) {
				loadTrack(nextItem, nextLoadTask);
			}
		} 
	}
	
	/**
	 * The track's own group player is used first and then cleared, so a later load of the same
	 * track goes through DualSoundPlayer's target choice. Without a group, the target player is
	 * asked, and a warning is logged if there is none.
	 */
	void loadTrack(Track item, Runnable...runnables) {
		SoundPlayer player = item.getGroup();
		if (player!=null) {
			player.loadSong(item, runnables);
			item.setGroup((SoundPlayer) null);
		} else {
			player = DualSoundPlayer.getInstance().getTargetPlayer(item); 
			if (player == null) { 
				logger.warning("no soundplayer to load!");
			} else {
				player.loadSong(item, runnables);
			}
		}
	}

}
