/*
 * Reacts to changes in a PlayListTable2's model unless waitlist mode is on. Deletions unload the
 * removed tracks and reload from the first changed row, and insertions load a first track if
 * needed. With auto DJ active in DJ play order, insertions and updates call radioPlay. Every event
 * handled then goes out as a type 17 player event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class PlayListTableModelListener implements TableModelListener {

	private PlayListTable2 owner;
	
	public PlayListTableModelListener(PlayListTable2 playlist) {
		this.owner = playlist;
	}
	
	public void tableChanged(TableModelEvent event) {
		// Plain TableModelEvents are printed and ignored, because the delete path needs the rows
		// this subclass carries.
		if (!(event instanceof PlayListTableModelEvent)) {
			System.out.println("kein PlayListTableModelEvent! source=" + event.getSource());
			return;
		}
		if (SystemPreferences.getInstance().isWaitlistMode())
			return;
		PlayListTableModelEvent modelEvent = (PlayListTableModelEvent)event;
		// Deleted tracks go to unloadItems before the row change is handled; then a type 33 event
		// carries the model event.
		if (modelEvent.getType() == PlayListTableModelEvent.DELETE) {
			owner.unloadItems(modelEvent.getRows());
			owner.loadFromIndex(modelEvent.getFirstRow());
			PlayerEvent newEvent = new PlayerEvent(33, modelEvent);
			PlayerStateBroadcaster.getInstance().publishState(newEvent);
		} else if (event.getType() == TableModelEvent.INSERT) {
			owner.loadFirstIfEmpty();
			if (AutoDjController.getInstance().isAutoDjActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
				owner.radioPlay();
			}
			// Insertions also publish a type 33 event carrying the model event, as deletions do.
			PlayerEvent newEvent = new PlayerEvent(33, modelEvent);
			PlayerStateBroadcaster.getInstance().publishState(newEvent);
		} else if (event.getType() == TableModelEvent.UPDATE) {
			if (AutoDjController.getInstance().isAutoDjActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
				owner.radioPlay();
			}
		}
		// Reached for every event type, including ones that match no branch above.
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(17, owner, event));	
	}
}
