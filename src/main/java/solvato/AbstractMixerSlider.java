package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base for the mixer knobs: each one registers with the ValuePainterPanel and listens to its own
 * changes, so the subclass's stateChanged runs on every value change.
 */
public abstract class AbstractMixerSlider extends SkinnableKnob implements
		ChangeListener, ParameterListener, MixerSlider {
	private Point tipOffset = new Point(0, 0);
	
	
	public AbstractMixerSlider(AudioPlayer owner) {
		super(owner);
		ValuePainterPanel.getInstance().register(this);
		addChangeListener(this);
	}

	public String getToolTipText() {
		String text = getValueString();
		String shortCut = getShortcutString();
		if (shortCut != null) {
			text += " (" + shortCut + ")";
		}
		return text;
	}
	
	public void readState() {
		// do nothing in default strategy
	}

	public abstract void saveState();

	public void refresh() {
		// Re-runs stateChanged with a null event, so no subclass may read the event argument.
		stateChanged(null);
	}


	public abstract int updateCursor();

	public String getValueString() {
		// recenter the scale's min/max values to -100/100
		int val = this.getValue() - 100;
		String avalue;
		// Only positive values get a plus sign: 150 shows "+50", 100 shows "0" and 40 shows "-60".
		if (val > 0 && val != 0) {
			avalue = String.valueOf("+" + val);
		} else {
			avalue = String.valueOf(val);
		}
		return avalue;
	}

    public Point getToolTipLocation(MouseEvent e) {
        // The same Point is reused on every call and places the tooltip right of the knob, 11 px
        // below its top.
        tipOffset.x = this.getPreferredSize().width;
        tipOffset.y = 11;
        return tipOffset;
    }

	/**
	 * Called when a slider's state changes.
	 * 
	 * @param e
	 *            ChangeEvent
	 */

	public abstract void stateChanged(ChangeEvent e);

	/**
	 * Multiplying before dividing keeps precision, and the division truncates: with a maximum of
	 * 200, an input of 64 becomes 100.
	 */
	public void setScaledValue2(int v) {
		// scales a 0..128 value onto the slider's range
		setValue(v * getMaximum() / 128);
	}

	public void resetCursor() {
		commit();
	}

	/*
	 * The same absolute setting from a controller value under the names other mappings use.
	 */

	/**
	 * Moves the knob by the given number of steps (e.g. 10 or -10), within its range.
	 */
	public void adjust(int steps) {
		setValue(Math.max(getMinimum(), Math.min(getMaximum(), getValue() + steps)));
	}

}
