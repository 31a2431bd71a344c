/*
 * BPM folding ranges with display labels; min/max and minBpm/maxBpm hold the same numbers under
 * two names.
 */
package solvato;

/**
 * Range into which detected BPM values are folded (doubled or halved); a max of 0 means no upper
 * limit. The preferences store the ordinal, so new ranges go at the end.
 */
public enum BpmRange {

	BPM_STANDARD(70, 140, "70 - 140"),
	BPM_FULL_RANGE(0, 0, "0 - \u221e"),
	BPM_60_120(60, 120, "60 - 120"),
	BPM_80_160(80, 160, "80 - 160"),
	BPM_90_180(90, 180, "90 - 180");

	public final double min;
	public final double max;
	public final double minBpm;
	public final double maxBpm;
	private final String label;

	private BpmRange(double min, double max, String label) {
		this.min = min;
		this.max = max;
		this.minBpm = min;
		this.maxBpm = max;
		this.label = label;
	}

	public static BpmRange[] getRanges() {
		// values() returns a new array on every call, so a caller's changes never reach the enum;
		// getValues behaves the same way.
		return values();
	}

	public static BpmRange[] getValues() {
		return values();
	}

	/**
	 * The range with the given ordinal; BPM_STANDARD for an index out of range.
	 */
	public static BpmRange fromIndex(int index) {
		BpmRange[] ranges = values();
		// An out-of-range stored ordinal, such as -1 or 5 (one past BPM_90_180), yields
		// BPM_STANDARD instead of an exception.
		if (index < 0 || index >= ranges.length) {
			return BPM_STANDARD;
		}
		return ranges[index];
	}

	@Override
	public String toString() {
		return label;
	}
}
