package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 Mouse handling for knobs: releasing the right button resets the knob, and
 entering the knob updates the cursor.
 */
class KnobMouseAdapter extends MouseAdapter {
	final SkinnableKnob knob;

	KnobMouseAdapter(SkinnableKnob knob) {
		super();
		this.knob = knob;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Only a right-button release calls commit. Other buttons are left to the drag handler.
		if (SwingUtilities.isRightMouseButton(e)) {
			knob.commit();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// The cursor is chosen from the knob mode in effect at the moment of entry.
		knob.updateMouseCursor();
	}
}
