/*
 * Mouse handling for CrossfaderSlider: a right release calls commit. Any press clears the slider's
 * external-update flag, which stateChanged attaches to its crossing events, and stops the mixer
 * center panel's transitions if one is running.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CrossfaderSliderMouseListener extends MouseAdapter {
	final CrossfaderSlider owner;

	CrossfaderSliderMouseListener(CrossfaderSlider it) {
		owner = it;
	}

	public void mouseReleased(MouseEvent mouseevent) {

		if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.commit();
		}
	}

	public void mousePressed(MouseEvent mouseevent) {
		// Cleared on every press, so crossings made by dragging are published with false as their
		// data.
		owner.setExternalUpdate(false);
		if (owner.getMixer().getCenterPanel().isTransitionRunning()) {
			owner.getMixer().getCenterPanel().stopTransitions();
		}
	}
}
