/*
 * When the skins tab is pressed, hands the owner's content panel to setHeader so that panel is
 * displayed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("nls")
class SkinTabActionListener implements ActionListener {
	final SkinSettingsPanel2	owner;

	SkinTabActionListener(SkinSettingsPanel2 owner) {
		this.owner = owner;

	}

	public void actionPerformed(ActionEvent e) {
		owner.setHeader(owner.contentPanel);
	}
}
