/*
 * Slider that moves by its major or minor tick spacing and centres on half the size of its range.
 */
package solvato;

public class ScaledSlider2 extends WheelSlider {
	protected int resolution = 10;

	public ScaledSlider2() {
		super();
	}

	public ScaledSlider2(int max) {
		super(max);
	}

	public ScaledSlider2(int min, int max, int value) {
		super(min, max, value);
	}

	@Override
	public int getMidiValue() {
		// Counts the range inclusively: min 0 and max 127 give 128, so getMiddle returns 64.
		return (getMaximum() - getMinimum()) + 1;
	}

	public void setScaledValue(int value) {
		// The resolution factors cancel, so this adds value to the position: at 40 with resolution
		// 10, (400 + 50) / 10 = 45.
		int val2 = ( (getValue() * resolution) + (value * resolution)) / resolution;
		setValue(val2);
	}

	@Override
	public void increment() {
		setValue(getValue() + getMajorTickSpacing());
	}

	@Override
	public void resetValue() {
		setValue(getValue() + getMinorTickSpacing());
	}

	@Override
	public void activate() {
		setValue(getValue() - getMinorTickSpacing());
	}

	@Override
	public void decrement() {
		setValue(getValue() - getMajorTickSpacing());
	}

	@Override
	public void commit() {
		setValue(getMiddle());
	}

	public int getMiddle() {
		return getMidiValue() / 2;
	}
}
