/*
 * In editing mode 2, a drag moves the start or end x of the shared fading line, and hovering near
 * the line switches the owner's cursor to a horizontal resize arrow.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class FadingCurveMotionAdapter
  extends MouseMotionAdapter {
  final FadingCurveComponent curve;

  FadingCurveMotionAdapter(FadingCurveComponent c) {
    super();
    curve = c;
  }

  @Override
  public void mouseDragged(MouseEvent event) {
    // ignoreDrag and draggingStart come from the press handler, so a drag that began away from the
    // line does nothing.
    if (FadingLineModel.getInstance().getMode() == 2) {
        if (!FadingCurveComponent.ignoreDrag) {
          // Determine which point (endX/startX)
          if (FadingCurveComponent.draggingStart) {
            // Pixel x becomes a percentage through scaleX and is clamped, e.g. scaleX 2.0 and x
            // 250 give 125, then 100. enforceOrder then keeps the points ordered.
            FadingCurveComponent.startX = curve.clampPercent( (int) (event.getX() / FadingCurveComponent.scaleX));
            curve.enforceOrder(true);
            curve.saveSettings();
            FadingCurveComponent.repaintAll();
          }
          else {
            FadingCurveComponent.endX = curve.clampPercent( (int) (event.getX() / FadingCurveComponent.scaleX));
            curve.enforceOrder(false);
            curve.saveSettings();
            FadingCurveComponent.repaintAll();
          }
        }
    }
  }



  @Override
  public void mouseMoved(MouseEvent event)
  {
    if (FadingLineModel.getInstance().getMode() == 2) {
     if (curve.isNearPoint(event.getX(), event.getY())) {
       // The cursor is set on the owner panel, not on this component.
       curve.owner.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
     }
     else {
       curve.owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
     }
    }
  }

}
