/*
 * Mouse handler for a RotaryKnob: a right-button release recenters the value. Entering or leaving
 * the knob sets or clears the dirty flag that paintComponent uses to choose the highlighted image.
 * Both steps are skipped while the left button is down, so a drag that leaves the knob keeps its
 * highlight.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/*package*/ class KnobMouseListener extends MouseAdapter {
    final RotaryKnob knob;

    KnobMouseListener(RotaryKnob r) {
      knob = r;
    }

    /**
     * On right click return the knob to its center position
     */
    public void mouseReleased(MouseEvent e) {
      if (SwingUtilities.isRightMouseButton(e)) {
        knob.resetToCenter();
        // No repaint is needed here, because setValue already repaints.
        knob.dirty = true;
      }

    }

    public void mouseEntered(MouseEvent e) {
      if (!SwingUtilities.isLeftMouseButton(e)) {
        knob.dirty = true;
        knob.repaint();
      }

    }

    public void mouseExited(MouseEvent e) {

      if (!SwingUtilities.isLeftMouseButton(e)) {
        knob.dirty = false;
        knob.repaint();
      }
    }

  }
