package solvato;

/**
 * Slider that maps double values onto its integer model using a power-of-ten scale.
 */
public class ScaledSlider extends WheelSlider {

	/**
	 * Major tick spacing as double.
	 */
	protected double majorTickSpacing;

	/**
	 * Minor tick spacing as double.
	 */
	protected double minimumValue;

	/**
	 * The value of 10 to the power of {@code decimalPlaces}.
	 */
	protected int scale = 10;

	/**
	 * Leaves scale at 10, one decimal place.
	 */
	public ScaledSlider() {
	}

	/**
	 * Constructor.
	 * 
	 * @param orientation definition of orientation the slider uses
	 * @param decimalPlaces number of decimal places to choose for the slider
	 */
	public ScaledSlider(final int orientation, final int decimalPlaces) {
		super(orientation);
		setScale(decimalPlaces);
	}

	/**
	 * Define the number of decimal places.
	 * 
	 * @param decimalPlaces number of decimal places to choose for the slider
	 */
	public void setScale(final int decimalPlaces) {
		// decimalPlaces 2 gives scale 100, and the cast truncates the double from Math.pow.
		// Existing minimum, maximum and value are not rescaled, so set the scale before them.
		scale = (int) Math.pow(10, decimalPlaces);
	}

	/**
	 * Constructor defaulting the number of decimal places to {@code 1}.
	 * 
	 * @param min minimum value
	 * @param max maximum value
	 */
	public ScaledSlider(final double min, final double max) {
		this(min, max, 1);
	}

	/**
	 * Constructor.
	 * 
	 * @param min minimum value
	 * @param max maximum value
	 * @param decimalPlaces number of decimal places to choose for the slider
	 */
	public ScaledSlider(final double min, final double max, final int decimalPlaces) {
		// The scale must be set first, because min and max are multiplied by it.
		setScale(decimalPlaces);
		setMinimumValue(min);
		setMaximumValue(max);
	}

	/**
	 * Define the minimum value as double, internally rounded to the resolution defined by {@link #scale}.
	 * 
	 * @param min minimum value
	 */
	public void setMinimumValue(final double min) {
		// Scale 10 example: min -12.34 becomes round(-123.4) = -123.
		super.setMinimum((int) Math.round(min * scale));
	}

	/**
	 * Define the maximum value as double, internally rounded to the resolution defined by {@link #scale}.
	 * 
	 * @param max maximum value
	 */
	public void setMaximumValue(final double max) {
		super.setMaximum((int) Math.round(max * scale));
	}

	/**
	 * Constructor.
	 * 
	 * @param min minimum value
	 * @param max maximum value
	 * @param init initial value to set at begin
	 */
	public ScaledSlider(final double min, final double max, final double init) {
		// this(min, max) fixes decimalPlaces at 1 before init is applied.
		this(min, max);
		setScaledValue(init);
	}

	/**
	 * Sets the external update flag and then the value.
	 * 
	 * @param value value to update to
	 * @param externalUpdate external update flag
	 */
	public void setScaledValueAndFlag(final double value, final boolean externalUpdate) {
		setExternalUpdate(externalUpdate);
		setScaledValue(value);
	}

	/**
	 * Update the slider model with the value of type {@code double} - internally it's stored as {@code int}.
	 * 
	 * @param value the value to update to
	 */
	public void setScaledValue(final double value) {
		// Scale 10 example: 0.25 becomes round(2.5) = 3 and reads back as 0.3.
		super.setValue((int) Math.round(value * scale));
	}

	/**
	 * Constructor with all parameters available to define the slider's model.
	 * 
	 * @param orientation the slider's orientation
	 * @param min minimum value
	 * @param max maximum value
	 * @param init initial value to set at begin
	 */
	public ScaledSlider(final int orientation, final double min, final double max, final double init) {
		this(min, max, init);
		setOrientation(orientation);
	}

	/**
	 * Getter.
	 * 
	 * @return the major tick spacing as double
	 */
	public double getMajorTickStep() {
		return this.majorTickSpacing;
	}

	/**
	 * @return the minor tick spacing as double
	 */
	public double getMinorTickStep() {
		return this.minimumValue;
	}

	/**
	 * Decrement the current value of the slider by the major tick spacing.
	 */
	@Override
	public void decrement() {
		decreaseBy(getMajorTickStep());
	}

	/**
	 * Decrement the current value of the slider by the minor tick spacing.
	 */
	@Override
	public void activate() {
		decreaseBy(getMinorTickStep());
	}

	/**
	 * @return number of possible values
	 */
	@Override
	public int getMidiValue() {
		// Counts raw integer steps with both ends included. Scale 10 with -1.0..1.0 gives 21.
		return getMaximum() - getMinimum() + 1;
	}

	/**
	 * @return overall range of the slider
	 */
	public double getRange() {
		// Adds 1 only when the minimum is negative. -1.0..1.0 gives 3.0, and 0.0..1.0 gives 1.0.
		double minimum = getScaledMinimum();
		if (minimum < 0) {
			return getScaledMaximum() - getScaledMinimum() + 1;
		}
		return getScaledMaximum() - getScaledMinimum();
	}

	/**
	 * Getter.
	 * 
	 * @return the maximum value of type {@link Double} of the slider
	 */
	public double getScaledMaximum() {
		return super.getMaximum() / (double) scale;
	}

	/**
	 * Getter.
	 * 
	 * @return the minimum value of type {@link Double} of the slider
	 */
	public double getScaledMinimum() {
		return super.getMinimum() / (double) scale;
	}

	/**
	 * Increment the current value of the slider by the major tick spacing.
	 */
	@Override
	public void increment() {
		increaseBy(getMajorTickStep());
	}

	/**
	 * Increase the value of the slider.
	 * 
	 * @param amount the amount to increase the slider by
	 */
	public void increaseBy(final double amount) {
		// Computed in raw units. Value 1.2 plus amount 0.5 at scale 10 gives 12 + 5 = 17, stored
		// as 17 and read back as 1.7.
		final double fine = getScaledValue() * scale;
		final double half = amount * scale;
		final double aggregate = fine + half;
		final double overall = aggregate / scale;
		setScaledValue(overall);
	}

	/**
	 * Decrease the value of the slider.
	 * 
	 * @param amount the amount to decrease the slider by
	 */
	public void decreaseBy(final double amount) {
		final double aggregate = getScaledValue() * scale - amount * scale;
		setScaledValue(aggregate / scale);
	}

	/**
	 * Getter.
	 * 
	 * @return current value of this slider in terms of type {@link Double}
	 */
	public double getScaledValue() {
		return getValue() / (double) scale;
	}

	/**
	 * Increment the current value of the slider by the minor tick spacing.
	 */
	@Override
	public void resetValue() {
		increaseBy(getMinorTickStep());
	}

	/**
	 * Define the major tick spacing.
	 * 
	 * @param tick major tick spacing
	 */
	public void setMajorTickSpacingValue(final double tick) {
		majorTickSpacing = tick;
		// The int spacing is in raw units, so the tick is multiplied by scale and rounded.
		setMajorTickSpacing((int) Math.round(tick * scale));
	}

	/**
	 * Setter for the maximum, scaled by {@link #scale}.
	 * 
	 * @param maximum maximum value to set as integer value
	 */
	@Override
	public void setMaximum(final int maximum) {
		// Multiplies without rounding; maximum 5 at scale 10 stores 50. Large inputs can overflow
		// int. setMaximumValue calls super directly, so values are never scaled twice.
		super.setMaximum(maximum * scale);
	}

	/**
	 * Setter for the minimum, scaled by {@link #scale}.
	 * 
	 * @param minimum minimum value to set as integer value
	 */
	@Override
	public void setMinimum(final int minimum) {
		super.setMinimum(minimum * scale);
	}

	/**
	 * Define the minor tick spacing.
	 * 
	 * @param tick minor tick spacing
	 */
	public void setMinorTickSpacingValue(final double tick) {
		minimumValue = tick;
		setMinorTickSpacing((int) Math.round(tick * scale));
	}

	/**
	 * @return middle of the slider's range
	 */
	public double getMiddleValue() {
		// Midpoint of minimum and maximum: 0.0..2.0 gives 1.0 and 1.0..3.0 gives 2.0.
		return (getScaledMinimum() + getScaledMaximum()) / 2;
	}

	/**
	 * Sets the value to the middle of the range.
	 */
	@Override
	public void commit() {
		setScaledValue(getMiddleValue());
	}
}
