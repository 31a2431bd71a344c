/*
 * Mouse handling for CompactCrossfaderSlider: a right-button release calls the slider's commit,
 * and a press of any button while the mixer's center panel runs a transition stops its
 * transitions.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CompactCrossfaderSliderMouseListener extends MouseAdapter {
	final CompactCrossfaderSlider owner;

	CompactCrossfaderSliderMouseListener(CompactCrossfaderSlider it) {
		owner = it;
	}

	public void mouseReleased(MouseEvent mouseevent) {
		// Only the right button commits; left releases are left to the slider itself.
		if (SwingUtilities.isRightMouseButton(mouseevent)) {
			owner.commit();
		}
	}

	public void mousePressed(MouseEvent mouseevent) {
		// A press while a transition runs stops the transitions.
		if (owner.mixer.getCenterPanel().isTransitionRunning()) {
			owner.mixer.getCenterPanel().stopTransitions();
		}
	}
}
