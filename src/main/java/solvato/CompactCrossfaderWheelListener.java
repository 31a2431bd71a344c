/*
 * Maps the mouse wheel onto CompactCrossfaderSlider. With Shift held the wheel steps the value:
 * positive rotation increments and the rest decrements. Without Shift, positive rotation calls
 * resetValue and zero or negative rotation calls activate.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class CompactCrossfaderWheelListener implements MouseWheelListener {
	final CompactCrossfaderSlider owner;

	CompactCrossfaderWheelListener(CompactCrossfaderSlider it) {
		owner = it;
	}

	public void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
		int i = mousewheelevent.getWheelRotation();

		// A rotation of zero falls to the else branches, so it counts as the negative direction.
		if (mousewheelevent.isShiftDown()) {
			if (i > 0) {
				owner.increment();
			} else {
				owner.decrement();
			}
		} else {
			if (i > 0) {
				owner.resetValue();
			} else {
				owner.activate();
			}
		}
	}

}
