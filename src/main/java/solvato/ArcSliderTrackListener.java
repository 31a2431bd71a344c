/*
 * Turns mouse input on an enabled slider into value changes for ArcSliderUI, and writes that UI's
 * drag and hover fields, which it reads while painting. A press records the start coordinate on
 * the drag axis and the starting value, then sets dragging. Each drag event recomputes the value
 * from that fixed origin rather than from the previous event, so rounding never builds up. Release
 * clears dragging. A double press commits a SkinnableKnob instead of starting a drag. Hover is set
 * on entry but cleared on exit only when no drag is running, so release clears it if the pointer
 * has left.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

class ArcSliderTrackListener extends BasicSliderUI.TrackListener {

    private final JSlider slider;
    private final ArcSliderUI ui;

    ArcSliderTrackListener(ArcSliderUI ui, JSlider slider) {
        // TrackListener is an inner class of BasicSliderUI, so it has to be built with the owning
        // UI as its enclosing instance.
        ui.super();
        this.ui = ui;
        this.slider = slider;
    }

    public void mouseReleased(MouseEvent e) {
        if(this.slider.isEnabled()) {
            ui.dragging = false;
            this.slider.setValueIsAdjusting(false);
            final Rectangle sliderBounds = this.slider.getBounds();
            final Point mousePoint = e.getPoint();
            // mouseExited leaves hover set during a drag, so this is where it gets cleared when
            // the drag ended outside the slider's bounds.
            if (!sliderBounds.contains(mousePoint)) {
                this.ui.hovered = false;
                this.slider.repaint();
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        if(this.slider.isEnabled()) {
            if(slider.isRequestFocusEnabled()) {
                this.slider.requestFocus();
            }
            if (e.getClickCount() >= 2) {
                if(slider instanceof SkinnableKnob) {
                    ((SkinnableKnob)slider).commit();
                }
            } else {
                if (this.slider.getOrientation() == JSlider.VERTICAL) {
                    ui.dragStart = e.getY();
                } else {
                    ui.dragStart = e.getX();
                }
                ui.dragValue = slider.getValue();
                // Value listeners see the slider as adjusting until mouseReleased clears the flag.
                slider.setValueIsAdjusting(true);
                ui.dragging = true;
            }
        }
    }

    public void mouseDragged(MouseEvent e) {
        if(ui.dragging) {
            double delta;
            if (this.slider.getOrientation() == JSlider.VERTICAL) {
                // Screen y grows downward, so by default dragging down raises the value; knob mode
                // 1 flips the sign so that dragging up raises it.
                delta = (e.getY() - ui.dragStart) * ui.dragScale;
                if(slider instanceof SkinnableKnob) {
                    if(((SkinnableKnob)this.slider).getKnobMode() == 1) {
                        delta *= -1;
                    }
                }
            } else {
                delta = (e.getX() - ui.dragStart) * ui.dragScale;
            }
            // The slider must be a ScaledSlider2 or the cast throws. Normal step: pixels * 0.7 *
            // midi value * 0.01; shift halves it.
            double parameterRange = ((ScaledSlider2)slider).getMidiValue();
        /*
             * correct for fine adjustment
         */
            if (e.isShiftDown()) {
                delta *= 0.005 * parameterRange;
            } else {
                delta *= parameterRange * 0.01;
            }
        /*
         * set slider value
         */
            int value = (int) (ui.dragValue + delta);
            // Example: start value 50, drag 20 px right, midi value 127: 20 * 0.7 = 14, times 1.27
            // gives 17.78, so the value is 67; with shift, times 0.635 gives 8.89, so 58. Negative
            // results are dropped and the last accepted value stays. The int cast truncates toward
            // zero, so -0.9 becomes 0 and passes.
            if(value >= 0) {
                slider.setValue(value);
                slider.repaint();
            }
        }
    }

    public void mouseEntered(MouseEvent e) {
        if(!this.ui.hovered) {
            this.ui.hovered = true;
            this.slider.repaint();
        }
    }

    public void mouseExited(MouseEvent e) {
        if (!this.ui.dragging) {
            if(this.ui.hovered) {
                this.ui.hovered = false;
                this.slider.repaint();
            }
        }
    }
}
