/*
 * Three precision levels for BPM analysis, each with a stored integer value and a display label
 * that toString returns.
 */
package solvato;

/**
 * Precision of the BPM analysis; the value is what the preferences store and the audio engine
 * takes.
 */
public enum BpmPrecision {

	LOW(0, "Low"),
	MEDIUM(1, "Medium"),
	HIGH(2, "High");

	public final int value;
	private final String label;

	private BpmPrecision(int value, String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * The precision stored under the value; HIGH for an unknown value.
	 */
	public static BpmPrecision fromValue(int value) {
		// Linear search over the constants: fromValue(1) is MEDIUM, and fromValue(7) falls through
		// to HIGH.
		for (BpmPrecision precision : values()) {
			if (precision.value == value) {
				return precision;
			}
		}
		return HIGH;
	}

	@Override
	public String toString() {
		return label;
	}
}
