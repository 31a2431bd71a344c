/*
 * While the left button is held, turns the pointer's direction from the knob center into a knob
 * value.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/*package*/ class KnobMouseMotionListener extends MouseMotionAdapter {
    final RotaryKnob knob;

    KnobMouseMotionListener(RotaryKnob r) {
      knob = r;
    }

    public void mouseDragged(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			// Pointer straight above the center gives angle 0. For range 0–100 and a 270° sweep, a
			// pointer to the right gives 90°, scaled to 33.3, then 83.3 after adding half the
			// range. setValue clamps results past the ends.
			double angle = Math.atan2(knob.center - e.getX(), knob.center
					- e.getY());
			angle = Math.toDegrees(-1 * angle);
			angle = (angle * knob.maxValue) / knob.sweepAngleDeg;
			// recenter...
			double value = angle + (((knob.maxValue - knob.minValue) / 2));
			knob.setValue(value);
		}

    }
  }
