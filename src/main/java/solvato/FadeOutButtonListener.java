/*
 * Forwards each button press to the owning demo panel, whose fadeOut calls captureAfter on its
 * glass pane with 2500.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("nls")
class FadeOutButtonListener implements ActionListener {
	final LayerDemoPanel	owner;

	FadeOutButtonListener(LayerDemoPanel owner) {
		this.owner = owner;

	}

	public void actionPerformed(ActionEvent e) {
		owner.fadeOut();
	}
}
