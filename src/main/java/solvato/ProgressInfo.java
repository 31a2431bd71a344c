/*
 * An immutable pair of a current value and its maximum, for example value 3 of maximum 10.
 */
package solvato;

/**
 * Progress of a running task: how much of how much is done.
 */
public class ProgressInfo {

	private final int value;
	private final int maximum;

	public ProgressInfo(int value, int maximum) {
		this.value = value;
		this.maximum = maximum;
	}

	public int getValue() {
		return value;
	}

	public int getMaximum() {
		return maximum;
	}
}
