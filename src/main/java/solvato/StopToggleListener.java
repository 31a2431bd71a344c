/*
 * Item listener that calls the owner's stopPlayback each time its button becomes selected and
 * ignores deselection events.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StopToggleListener implements ItemListener {
	final StopToggleButton button;
	final PreviewPlayerPanel owner;

	StopToggleListener(StopToggleButton button, PreviewPlayerPanel owner) {
		this.button = button;
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.stopPlayback();
		}
	}
}
