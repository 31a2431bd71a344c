/*
 * On any state change, selected or not, passes the waveform button's current selection to
 * setAudioEnabled.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PreferenceToggleListener implements ItemListener {
	final MainModeToolbar owner;
	PreferenceToggleListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		MainWindow.getInstance().setAudioEnabled(owner.waveformButton.isSelected());
	}
}
