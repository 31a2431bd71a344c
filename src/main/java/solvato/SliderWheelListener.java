/*
 * Routes wheel turns on a SkinnedIntSlider: with Shift held, negative rotation calls increment and
 * other rotation calls decrement; without Shift, they call resetValue and activate.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class SliderWheelListener implements MouseWheelListener {
	final SkinnedIntSlider owner;

    SliderWheelListener(SkinnedIntSlider skinnedSlider) {
        owner = skinnedSlider;
    }

    public void mouseWheelMoved(MouseWheelEvent event) {
        int rotation = event.getWheelRotation();
        if (event.isShiftDown()) {
            // A zero rotation takes the else branch.
            if (rotation < 0) {
                owner.increment();
            } else {
                owner.decrement();
            }
        } else {
        	if (rotation < 0) {
        		owner.resetValue();
        	} else {
        		owner.activate();
        	}
        }
    }
}
