/*
 * Handles the Apply button by calling saveAndClose(false), which saves preferences but leaves the
 * settings frame open.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyButtonListener implements ActionListener {
	final PreferencesPanel2 owner;

	ApplyButtonListener(PreferencesPanel2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.saveAndClose(false);
	}
}
