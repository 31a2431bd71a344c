/*
 * Turns horizontal drags into a new fading duration, which is written straight to the preferences.
 * The display reads the preference back, so this layer defines no painting. Each press records the
 * starting x and duration, and every drag event recomputes from that baseline rather than adding
 * to the last value. The display forwards its events through the dispatch methods, which send them
 * down the normal listener path.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.solvato.preferences.SystemPreferences;

/**
 * Control layer of the fading display. The display hands it the mouse events that are not on
 * the fading line: dragging sideways there sets the fading duration, a tenth of a second per
 * pixel, between 0 and 30 seconds. The display shows the new duration when the preference
 * changes.
 */
public class FadingCurveEditor extends JComponent {

    public static final double MAX_DURATION = 30.0;

    private static FadingCurveEditor leftInstance;
    private static FadingCurveEditor rightInstance;

    protected FadingDisplay owner;
    private int pressX;
    private double pressDuration;

    /**
     * There is one editor per side. The owner is used on the first call only; later calls return
     * the existing editor whatever owner they pass.
     */
    public static synchronized FadingCurveEditor getLeftInstance(FadingDisplay owner) {
        if (leftInstance == null) {
            leftInstance = new FadingCurveEditor(owner);
        }
        return leftInstance;
    }

    public static synchronized FadingCurveEditor getRightInstance(FadingDisplay owner) {
        if (rightInstance == null) {
            rightInstance = new FadingCurveEditor(owner);
        }
        return rightInstance;
    }

    private FadingCurveEditor(FadingDisplay owner) {
        this.owner = owner;
        setOpaque(false);
        DragHandler handler = new DragHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    public void setViewSize(int width, int height) {
        setSize(width, height);
    }

    /**
     * Handles a mouse event that the display forwards.
     */
    public void dispatchMouseEvent(MouseEvent e) {
        // processMouseEvent delivers the event to the DragHandler registered in the constructor,
        // as if the event had arrived on this component.
        processMouseEvent(e);
    }

    public void dispatchMouseMotionEvent(MouseEvent e) {
        processMouseMotionEvent(e);
    }

    private class DragHandler extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            pressX = e.getX();
            pressDuration = SystemPreferences.getInstance().getFadingDurationDouble();
        }

        public void mouseDragged(MouseEvent e) {
            // Example: pressed at x 100 with 4.0 s and dragged to x 137 gives 4.0 + 3.7 = 7.7 s.
            // Dragging far to the left of the press point clamps at 0.
            double duration = pressDuration + (e.getX() - pressX) / 10.0;
            if (duration < 0) {
                duration = 0;
            }
            if (duration > MAX_DURATION) {
                duration = MAX_DURATION;
            }
            // whole tenths of a second
            duration = Math.round(duration * 10) / 10.0;
            SystemPreferences.getInstance().setFadingDuration(duration);
        }

        public void mouseEntered(MouseEvent e) {
            // The resize cursor is set on the owning display, not on this layer.
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        }

        public void mouseExited(MouseEvent e) {
            owner.setCursor(Cursor.getDefaultCursor());
        }
    }
}
