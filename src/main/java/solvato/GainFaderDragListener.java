/*
 * Dragging puts the knob's top 10 pixels above the pointer, clamped to 11–111, keeps the hover
 * look and notifies gain listeners.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class GainFaderDragListener
extends MouseMotionAdapter {
  final GainFader fader;

  GainFaderDragListener(GainFader gfader) {
    super();
    fader = gfader;
  }

  @Override
  public void mouseDragged(MouseEvent event) {
    fader.gainValue = fader.clampGain(event.getY() - 10);
    fader.hovered = true;
    fader.repaint();
    fader.fireGainChanged(fader.gainValue);
  }
}
