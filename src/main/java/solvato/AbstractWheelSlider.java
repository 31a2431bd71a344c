/*
 * Base for a custom slider component whose integer value moves with the mouse wheel, with dragging
 * and with a right-click reset. The two listener classes drive it by writing its fields directly.
 * Subclasses supply the allowed range through clampValue and the value reported to listeners
 * through getModelValue. Property-change listeners are kept in a separate support object, which
 * fireValueChanged notifies.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public abstract class AbstractWheelSlider extends JComponent implements MouseWheelListener {

    /**
     * Holds the listeners added through the overridden add and remove methods below;
     * fireValueChanged notifies only this support.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    protected int defaultValue = 0;
    protected int value = 0;

    protected boolean hovered = false;

    public AbstractWheelSlider() {
        super();
        addMouseListener(new AbstractWheelSliderMouseListener(this));
        addMouseMotionListener(new AbstractWheelSliderMouseMotionListener(this));

        addMouseWheelListener(this);
    }

    protected abstract int clampValue(int intValue);


    public void fireValueChanged() {
        // The old value is always -1, so PropertyChangeSupport delivers the event unless
        // getModelValue() also returns -1, when the two equal non-null values suppress it.
        changeSupport.firePropertyChange(
                new PropertyChangeEvent(
                        this,
                        "ComponentValue",
                        new Integer(-1),
                        new Integer(getModelValue())));
    }

    protected abstract int getModelValue();

    protected void setValue(int intValue) {
        this.value = clampValue(intValue);
        repaint();
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        // The step is the scroll amount times the rotation: 3 lines and rotation -1 give -3, and
        // Shift makes that -15. The step is added to the current value and the sum is clamped to
        // the subclass range.
        int swing = e.getScrollAmount() * e.getWheelRotation();
        if (e.isShiftDown()) {
            swing *= 5;
        }
        value = clampValue(swing + value);
        hovered = true;
        repaint();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
