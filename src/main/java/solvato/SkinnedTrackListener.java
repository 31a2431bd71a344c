/*
 * Mouse handling for sliders drawn by SkinnedSliderUI. A press on the thumb records the grab
 * offset from its centre, so drags keep it under the pointer. A press on the track jumps the value
 * there, and holding Shift at release restores the value from the press. Double-clicks and
 * non-left buttons recentre CenterResettable sliders, and entering or leaving the slider toggles
 * the UI's hover images.
 */
package solvato;

import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSliderUI;

public class SkinnedTrackListener extends BasicSliderUI.TrackListener {
    // Offset of the pressed point from the thumb center, kept constant for all
    // 'drag' events to avoid thumb jumping
    protected transient int pressOffset;
    // Slider value at mouse press, restored by a shift-release
    protected transient int pressValue;
    final SkinnedSliderUI ui;

    public SkinnedTrackListener(SkinnedSliderUI ui) {
        // TrackListener is an inner class of BasicSliderUI, so its constructor needs the UI as the
        // enclosing instance.
        ui.super();
        this.ui = ui;
    }

    public void mouseReleased(MouseEvent e)  {
        // Releases of a double-click only end adjusting, because the press already recentred the
        // slider.
        if (!ui.getSlider().isEnabled() || e.getClickCount() > 1) {
            ui.getSlider().setValueIsAdjusting(false);
            return;
        }
        
        if (SwingUtilities.isLeftMouseButton(e)) {
            // A Shift-release cancels the gesture: the value returns to pressValue, whatever the
            // drag did.
            if (e.isShiftDown()) {
                // cancel a drag operation on the same slider
                ui.getSlider().setValue(pressValue);
            } else {
                // A release away from the thumb moves the value there; a release on the thumb
                // keeps the dragged value.
                if (!ui.isOverThumb(e.getPoint())) {
                    if (ui.getSlider().getOrientation() == JSlider.HORIZONTAL) {
                        ui.getSlider().setValue(ui.valueForXPosition(e.getX()));
                    } else {
                        ui.getSlider().setValue(ui.valueForYPosition(e.getY()));
                    }
                }
            }
        } else {
            // Releasing any non-left button recentres a CenterResettable slider.
            if (ui.getSlider() instanceof CenterResettable) {
                ((CenterResettable)ui.getSlider()).commit();
            }
        }
        ui.getSlider().setValueIsAdjusting(false);
        ui.getSlider().repaint();
    }

    public void mouseEntered(MouseEvent e) {
        ui.focused = true;
        ui.getSlider().repaint();
    }

    public void mouseExited(MouseEvent e) {
        ui.focused = false;
        ui.getSlider().repaint();
    }
    
    public void mousePressed(MouseEvent e) {
        if (!ui.getSlider().isEnabled()) {
            return;
        }
        // A double-click without Shift recentres and starts no drag; with Shift it is handled as
        // an ordinary press.
        if (e.getClickCount() >= 2 && !e.isShiftDown()) {
            if (ui.getSlider() instanceof CenterResettable) {
                ((CenterResettable)ui.getSlider()).commit();
            }
            return;
        }
        
        if (SwingUtilities.isLeftMouseButton(e)) {
            pressValue = ui.getSlider().getValue();

            if (ui.isOverThumb(e.getPoint())) {
                // Click over thumb: initiate a drag of thumb
                // (compute delta from pressed point to thumb center, which will be constant for all 'drag' events)
                if (ui.getSlider().getOrientation() == JSlider.HORIZONTAL) {
                    // Example: a thumb centre at x 100 and a press at 104 give an offset of 4, so
                    // a drag to 150 sets the value for x 146 and the grab point stays under the
                    // pointer.
                    pressOffset = e.getX() - (int)ui.getThumbRect().getCenterX();
                } else {
                    pressOffset = e.getY() - (int)ui.getThumbRect().getCenterY();
                }
            } else {
                pressOffset = 0;
                // Click outside (above/below) the thumb -> move to this location immediately
                if (ui.getSlider().getOrientation() == JSlider.HORIZONTAL) {
                    ui.getSlider().setValue(ui.valueForXPosition(e.getX()));
                } else {
                    ui.getSlider().setValue(ui.valueForYPosition(e.getY()));
                }
            }
        }
    }

    public boolean shouldScroll(int direction) {
        return true;
    }

    public void mouseDragged(MouseEvent e)  {
        if (!ui.getSlider().isEnabled()) {
            return;
        }

        // Dragging marks the value as adjusting until mouseReleased clears the flag.
        ui.getSlider().setValueIsAdjusting(true);
        if (ui.getSlider().getOrientation() == JSlider.HORIZONTAL) {
            ui.getSlider().setValue(ui.valueForXPosition(e.getX() - pressOffset));
        } else {
            ui.getSlider().setValue(ui.valueForYPosition(e.getY() - pressOffset));
        }
    }

    public void mouseMoved(MouseEvent e) {
    }
}
