/*
 * Any click on the panel it listens to opens the "midi" section of the preferences setup,
 * whichever mouse button is used.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MidiPanelMouseAdapter extends MouseAdapter {
	final NoControllerPanel owner;

	MidiPanelMouseAdapter(NoControllerPanel panel) {
		this.owner = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		PreferencesPanel2.getInstance().showSetup("midi", null);
	}
}
