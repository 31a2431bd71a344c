/*
 * Handles the OK button by calling saveAndClose(true), so preferences are flushed and the settings
 * frame is disposed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	final PreferencesPanel2 owner;

	OkButtonListener(PreferencesPanel2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.saveAndClose(true);
	}
}
