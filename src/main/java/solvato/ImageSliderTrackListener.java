/*
 * Gives ImageSliderUI2 the same drag, double-press and hover handling that ArcSliderTrackListener
 * gives ArcSliderUI, writing the UI's package-private fields. A press fixes the drag origin and
 * starting value, each drag recomputes the value from that origin, and release ends the drag.
 * Vertical drags cast the slider to SkinnableKnob and every drag casts it to ScaledSlider2, so
 * other slider types fail there. Computed values go straight to setValue, where the default model
 * clamps them to the slider's bounds.
 */
package solvato;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

class ImageSliderTrackListener extends BasicSliderUI.TrackListener {

    private final JSlider slider;
    private final ImageSliderUI2 ui;

    ImageSliderTrackListener(ImageSliderUI2 ui, JSlider slider) {
        // The enclosing instance has to be the owning UI because TrackListener is an inner class
        // of BasicSliderUI.
        ui.super();
        this.ui = ui;
        this.slider = slider;
    }

    public void mouseReleased(MouseEvent e) {
        ui.dragging = false;
        slider.setValueIsAdjusting(false);
        final Rectangle sliderBounds = this.slider.getBounds();
        final Point mousePoint = e.getPoint();
        // mouseExited skips clearing hover during a drag, so a drag ending outside the slider's
        // bounds clears it here.
        if (!sliderBounds.contains(mousePoint)) {
            this.ui.hovered = false;
            this.slider.repaint();
        }
    }

    public void mousePressed(MouseEvent e) {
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
            // Listeners see the value as adjusting until release.
            slider.setValueIsAdjusting(true);
            ui.dragging = true;
        }
    }

    public void mouseDragged(MouseEvent e) {
        double delta = 0;
        if (this.slider.getOrientation() == JSlider.VERTICAL) {
            delta = (e.getY() - ui.dragStart) * ui.dragScale;
            // Knob mode 1 negates the vertical delta, so dragging up raises the value.
            if(((SkinnableKnob)this.slider).getKnobMode() == 1) {
                delta *= -1;
            }
        } else {
            delta = (e.getX() - ui.dragStart) * ui.dragScale;
        }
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
        // Example: start 50, drag 10 px down, midi value 100: 10 * 0.7 = 7, times 1.0 gives 57;
        // with shift, 3.5 gives 53 after truncation.
        slider.setValue(value);
        slider.repaint();
    }

    public void mouseEntered(MouseEvent e) {
        // Entry always sets hover and repaints, even if hover is already set.
        this.ui.hovered = true;
        this.slider.repaint();
    }

    public void mouseExited(MouseEvent e) {
        if (!this.ui.dragging) {
            this.ui.hovered = false;
            this.slider.repaint();
        }
    }
}
