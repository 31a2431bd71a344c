/*
 * Re-targets the Extras tab event at extrasButton, because PreferencesPanel2.actionPerformed casts
 * the event source to NavButton to choose the page.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExtrasTabListener implements ActionListener {
	final PreferencesPanel2 owner;

	ExtrasTabListener(PreferencesPanel2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		event.setSource(owner.extrasButton);
		owner.actionPerformed(event);
	}
}
