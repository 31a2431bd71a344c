/*
 * In editing mode 2, a left press near the line chooses which endpoint later drags move, and the
 * release stores the four coordinates as the custom fading line preference. A press away from the
 * line sets ignoreDrag, which suppresses both the drag and the save.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class FadingCurveMouseAdapter
  extends MouseAdapter {
  final FadingCurveComponent curve;

  FadingCurveMouseAdapter(FadingCurveComponent c) {
    super();
    curve = c;
  }

  @Override
  public void mousePressed(MouseEvent event) {
    if (FadingLineModel.getInstance().getMode() == 2) {
      if (SwingUtilities.isLeftMouseButton(event)) {
        // Ignore unless the mouse-press is "near" the currently edited
        // line.
        if (curve.isNearPoint(event.getX(), event.getY())) {
          FadingCurveComponent.ignoreDrag = false;
          // percent here is the y position in line units (0–50). A press at 25 or above the middle
          // grabs the start point, e.g. scaleY 2.0 and y 40 give 20, so the start point is
          // grabbed.
          int percent = (int) (event.getY()/FadingCurveComponent.scaleY);
          if (percent <= 25) {
            FadingCurveComponent.draggingStart = true;
          }
          else {
            FadingCurveComponent.draggingStart = false;
          }
        }
        else {
          FadingCurveComponent.ignoreDrag = true;
        }
      }
    }
  }

  @Override
  public void mouseReleased(MouseEvent event) {

    if (FadingLineModel.getInstance().getMode() == 2) {
      if (SwingUtilities.isLeftMouseButton(event)) {
        if (!FadingCurveComponent.ignoreDrag) {
          // Each coordinate is narrowed to a byte; values up to 100 fit unchanged.
          byte[] xy = new byte[4];
          xy[0] = new Integer(FadingCurveComponent.startX).byteValue();
          xy[1] = new Integer(FadingCurveComponent.startY).byteValue();
          xy[2] = new Integer(FadingCurveComponent.endX).byteValue();
          xy[3] = new Integer(FadingCurveComponent.endY).byteValue();
          SystemPreferences.getInstance().setLeftCustomFadingLine(xy);
        }
      }
    }
  }


}
