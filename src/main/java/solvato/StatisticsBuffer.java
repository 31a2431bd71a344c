/*
 * Fixed-capacity sample window over a RingBuffer of Doubles with several summary statistics. Zero
 * marks an empty slot: clearSamples fills the buffer with zeros, and every statistic skips zero
 * values. addSample can clamp sudden jumps when maxJump is set. The trimmed statistics sort the
 * buffer first and drop trimCount positions at each end.
 */
package solvato;

public class StatisticsBuffer {
	private int capacity;
	private RingBuffer samples;
	private int trimCount = 1;
	/**
	 * 0 disables jump clamping; a positive value is the largest accepted change from the previous
	 * sample.
	 */
	private int maxJump = 0;

	/**
	 * -1 means no previous sample; a negative sample also disables the jump check for the next
	 * call.
	 */
	private double lastValue = -1;

	private int tolerance = 5;

	public int getTolerance() {
		return tolerance;
	}

	public void setTolerance(int tolerance) {
		this.tolerance = tolerance;
	}

	public StatisticsBuffer(int capacity) {
		this.capacity = capacity;
		samples = new RingBuffer(capacity, Double.class);

		clearSamples();
	}

	public int getTrimCount() {
		return trimCount;
	}

	public void setTrimCount(int trimCount) {
		this.trimCount = trimCount;
	}

	public void onReset() {

	}

	public void addSample(double sample) {
		// E.g. with maxJump 10 and last value 50, a sample of 65 is stored as 50, and 50 stays the
		// reference for the next sample.
		if (maxJump > 0 && lastValue >= 0 && Math.abs(sample - lastValue) > maxJump) {
			sample = lastValue;
		}

		lastValue = sample;
		samples.add(sample);
	}

	public double average() {
		int num = 0;
		double result = 0d;

		Double[] vals = (Double[]) samples.getItems();

		for (double val : vals) {
			if (val != 0.0) {
				result += val;
				num++;
			}
		}

		// With every slot zero, num is 0 and the result is 0/0, i.e. NaN.
		result = result / num;

		return result;
	}

	public double trimmedAverage() {
		samples.sort();

		int num = 0;
		double result = 0d;

		// Positions are trimmed after sorting, including empty slots, e.g. capacity 10 with
		// trimCount 1 reads indices 1 to 8. No non-zero value in that range returns 0.
		for (int i = trimCount; i < samples.length() - trimCount; i++) {
			Double val = (Double) samples.get(i);
			if (val != 0.0) {
				result += val;
				num++;
			}
		}

		if (num > 0) {
			result = result / num;
		}

		return result;
	}

	public double trimmedHarmonicMean() {
		samples.sort();

		int num = 0;
		double result = 0d;

		for (int i = trimCount; i < samples.length() - trimCount; i++) {
			Double val = (Double) samples.get(i);
			if (val != 0.0) {
				result += 1 / val;
				num++;
			}
		}

		// Sum of reciprocals divided into the count; if no value counted, 0/0 gives NaN.
		result = num / result;

		return result;
	}

	/**
	 * an average where some super jumping values are cut
	 */
	public double filteredAverage() {
		int num = 0;
		double fullAvg = average();
		double result = 0d;

		Double[] vals = (Double[]) samples.getItems();

		for (double val : vals) {
			// Keeps values within tolerance of the plain average, e.g. average 20 with tolerance 5
			// keeps 15 through 25. If none remain, the result is NaN.
			if (val != 0.0 && Math.abs(val - fullAvg) <= tolerance) {
				result += val;
				num++;
			}
		}

		result = result / num;

		return result;
	}

	/**
	 * Harmonic mean of the non-zero samples.
	 */
	public double harmonicMean() {

		double result = 0d;
		int num = 0;

		Double[] vals = (Double[]) samples.getItems();

		for (double val : vals) {
			if (val != 0.0) {
				result += 1 / val;
				num++;
			}

		}

		result = num / result;

		return result;

	}

	/**
	 * Root mean square of the non-zero samples.
	 */
	public double rootMeanSquare() {
		double result = 0d;
		int num = 0;

		Double[] vals = (Double[]) samples.getItems();

		for (double val : vals) {
			if (val != 0.0) {
				result += val * val;
				num++;
			}
		}

		result = Math.sqrt(result / num);

		return result;
	}

	/**
	 * Clear the collected samples.
	 */
	public void clearSamples() {

		for (int i = 0; i < samples.length(); i++) {
			samples.set(i, 0d);
		}
	}

	public void reset() {
		clearSamples();
		// onReset is an empty hook that subclasses can override to react after the samples are
		// cleared.
		onReset();
	}

	public int getMaxJump() {
		return maxJump;
	}

	public void setMaxJump(int maxJump) {
		this.maxJump = maxJump;
	}
}
