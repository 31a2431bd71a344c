/*
 * Base for sliders driven by both the mouse wheel and MIDI. Subclasses supply the MIDI value and
 * the stepping, reset, activation and commit actions. The class keeps two flags, one for
 * adjustments in progress and one for value changes caused from outside.
 */
package solvato;

import java.awt.event.MouseWheelListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;

public abstract class WheelSlider extends JSlider
{
    protected MouseWheelListener wheelListener = null;
    protected boolean valueAdjusting = false;
    protected boolean externalUpdate = false;
    

    /**
     * Only this constructor installs the mouse-wheel navigator; the others leave wheelListener
     * null and add no wheel listener.
     */
    protected WheelSlider()
    {
        super();
        
        wheelListener = new MouseWheelNavigator(this);
        addMouseWheelListener(wheelListener);
    }

    
    protected WheelSlider(int orientation)
    {
        super(orientation);
    }

    protected WheelSlider(BoundedRangeModel newModel)
    {
        super(newModel);
    }

    protected WheelSlider(int min, int max)
    {
        super(min, max);
    }

    protected WheelSlider(int min, int max, int value)
    {
        super(min, max, value);
    }

    protected WheelSlider(int orientation, int min, int max, int value)
    {
        super(orientation, min, max, value);
    }

    public boolean isValueAdjusting()
    {
        return valueAdjusting;
    }

    public void setValueAdjusting(boolean valueAdjusting)
    {
        this.valueAdjusting = valueAdjusting;
    }

    public boolean isExternalUpdate()
    {
        return externalUpdate;
    }

    public void setExternalUpdate(boolean b)
    {
        this.externalUpdate = b;
    }

    public abstract int getMidiValue();

    /**
     * externalUpdate is set before setValue, so code run by the slider's change notification can
     * read it through isExternalUpdate. The flag keeps that value after the call.
     */
    public void setValueSilently(int value, boolean silently)
    {
        externalUpdate = silently;
        super.setValue(value);
    }
    
    public abstract void activate();

    public abstract void increment();

    public abstract void decrement();

    public abstract void resetValue();

    public abstract void commit();

}
