/*
 * Forwards each button press to the owning demo panel, which shows the labelled loading overlay
 * and turns its background blue.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("nls")
class FadeButtonListener implements ActionListener {
	final LayerDemoPanel	owner;

	FadeButtonListener(LayerDemoPanel owner) {
		this.owner = owner;

	}

	public void actionPerformed(ActionEvent e) {
		owner.showLoadingSkin();
	}
}
