/*
 * Forwards mouse events from the curve to the editor. A press near the line is left to the curve's
 * own editing, while other presses set the dragging flag and are forwarded.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FadingMouseAdapter
extends MouseAdapter {
  final FadingDisplay panel;

  FadingMouseAdapter(FadingDisplay pFadingDisplay) {
    super();
    panel = pFadingDisplay;
  }

  @Override
  public void mouseClicked(MouseEvent event) {
    panel.controlComponent.dispatchMouseEvent(event);
  }

  @Override
  public void mousePressed(MouseEvent event) {
    // Resetting on every press means only drags that began away from the line reach the editor.
    panel.dragging = false;
    if (!panel.curveComponent.isNearPoint(event.getX(), event.getY())) {
      panel.dragging = true;
      panel.controlComponent.dispatchMouseEvent(event);
    }
  }

  @Override
  public void mouseReleased(MouseEvent event) {
    panel.controlComponent.dispatchMouseEvent(event);
  }

  @Override
  public void mouseEntered(MouseEvent event) {
    panel.controlComponent.dispatchMouseEvent(event);
  }

  @Override
  public void mouseExited(MouseEvent event) {
    panel.controlComponent.dispatchMouseEvent(event);
  }
}
