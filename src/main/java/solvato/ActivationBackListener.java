/*
 * Back-button handler: a click asks the form panel's owning dialog to show its intro page again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationBackListener implements ActionListener {
	final ActivationFormPanel panel;

	ActivationBackListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.owner.showIntro();
	}
}
