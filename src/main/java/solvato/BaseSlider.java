/*
 * Fader that keeps a fractional position behind the scroll bar's integer value.
 */
package solvato;

import javax.swing.JScrollBar;

/**
 * Scroll bar used as a fader whose position is a double: fractional steps (wheel, MIDI nudges)
 * add up, and the bar shows the nearest whole value. The position stays within minimum and
 * maximum minus the extent.
 */
public class BaseSlider extends JScrollBar {

	private double position;

	public BaseSlider(int orientation, int value, int extent, int min, int max) {
		super(orientation, value, extent, min, max);
		position = getValue();
	}

	/**
	 * The exact position; a value set on the bar itself (e.g. by dragging) counts as the position.
	 */
	public double getPosition() {
		// Example: position 10.4 with the bar at 10 is kept; after a drag to 15, round(10.4)=10 no
		// longer matches, so 15 becomes the position.
		if (Math.round(position) != getValue()) {
			position = getValue();
		}
		return position;
	}

	public void setPosition(double pos) {
		double min = getMinimum();
		double max = getMaximum() - getVisibleAmount();
		// With min 0, max 100 and extent 10 the range is 0 to 90: 95.3 becomes 90, while 12.6
		// stays 12.6 and the bar shows 13.
		position = Math.max(min, Math.min(max, pos));
		setValue((int) Math.round(position));
	}

	public double getDoubleValue() {
		return getPosition();
	}

	public void setDoubleValue(double value) {
		setPosition(value);
	}
}
