/*
 * Item listener that requests the owner's last track again through handleTrackRequest on every
 * item state change, and does nothing while lastTrack is null.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchFaderItemListener implements ItemListener {
	final PreviewPlayerPanel owner;

	SearchFaderItemListener(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (owner.lastTrack != null) {
			owner.handleTrackRequest(owner.lastTrack);
		}
	}
}
