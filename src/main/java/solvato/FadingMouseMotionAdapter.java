/*
 * Forwards curve drags to the editor only while the panel's dragging flag is set.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class FadingMouseMotionAdapter
extends MouseMotionAdapter {
  final FadingDisplay panel;

  FadingMouseMotionAdapter(FadingDisplay pFadingDisplay) {
    super();
    panel = pFadingDisplay;
  }

  @Override
  public void mouseDragged(MouseEvent event) {
    if (panel.dragging) {
      panel.controlComponent.dispatchMouseMotionEvent(event);
    }
  }

  @Override
  public void mouseMoved(MouseEvent event) {
    // Hovering near the line is left to the curve's cursor handling.
    if (!panel.curveComponent.isNearPoint(event.getX(), event.getY())) {
      panel.controlComponent.dispatchMouseMotionEvent(event);
    }
  }
}
