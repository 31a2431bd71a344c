/*
 * Action listener bound to one jog index; on any action it releases that jog, then records it as
 * untouched in jogTouched.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelVisibilityListener implements ActionListener {

	final MidiConsoleBinding mixer;
	final int index;

	PanelVisibilityListener(final MidiConsoleBinding mixer, final int i) {
		this.mixer = mixer;
		this.index = i;
	}

	public void actionPerformed(final ActionEvent event) {
		mixer.releaseJog(index);
		mixer.jogTouched.put(index, false);
	}
}
