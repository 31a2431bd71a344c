/*
 * Swing action that publishes a type 24 player event carrying the first selected track, the owning
 * table and that track's index, unless that track is null.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviewAction extends AbstractAction {
	final PlayListTable2 owner;
	PreviewAction(PlayListTable2 playListTable2, String name) {
		super(name);
		this.owner = playListTable2;
	}
	public void actionPerformed(ActionEvent e) {
		Track track = owner.getSelectedArray()[0];
		if (track != null)
			PlayerStateBroadcaster.getInstance().publishState(
					new PlayerEvent(24,
							new PlayerPayload(track, owner, owner
									.getItemIndex(track))));
	}
}
