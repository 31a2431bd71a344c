/*
 * Mouse handling for GainFader: a right-button release resets the knob, and entering or leaving
 * the fader toggles the hover image.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class GainFaderMouseAdapter
extends MouseAdapter {
  final GainFader fader;

  GainFaderMouseAdapter(GainFader gfader) {
    super();
    fader = gfader;
  }

  @Override
  public void mouseReleased(MouseEvent event) {
    if (SwingUtilities.isRightMouseButton(event)) {
      // The knob returns to its initial position, 20, which reports gain 91.
      fader.gainValue = 0x14;
      fader.hovered = true;
      fader.repaint();
      fader.fireGainChanged(fader.gainValue);
    }
  }

  @Override
  public void mouseEntered(MouseEvent event) {
    // Entering with the left button held, as in a drag begun elsewhere, leaves the hover look
    // unchanged.
    if (!SwingUtilities.isLeftMouseButton(event)) {
      fader.hovered = true;
      fader.repaint();
    }
  }


  @Override
  public void mouseExited(MouseEvent event) {
    fader.hovered = false;
    fader.repaint();
  }
}
