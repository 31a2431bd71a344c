/*
 * Keeps the last size readings in a circular double array and computes plain, trimmed and harmonic
 * means over the whole window. Unfilled slots count as 0, and the trimmed methods sort the array
 * in place, which changes which value add overwrites next.
 */
package solvato;

import java.util.Arrays;

public class SlidingWindowStats {
	private int size;
	private double[] values;
	private int index = 0;
	private int trim = 1;
	
	private int maxJump = 5;
	private double last = -1;
	
	public void onReset() {
		
	}
	
	public SlidingWindowStats(int size) {
		this.size = size;
		this.values = new double[size];
		clear();
	}
	public void add(double val) {
		// When last is 0 or more, a reading more than maxJump away from it, such as 12 against a
		// last of 5, is replaced by last.
		if (this.last >=0 && Math.abs(val - this.last) > maxJump)
			val = this.last;
		this.values[index] = val;
		index = (index + 1) % size;
	}
	
	public double mean() {
		double sum = 0;
		for (double val : values)
			sum += val;
		// Divides by size, not by the number of readings added: after readings 4 and 6 in a window
		// of 5 the mean is 10 / 5 = 2.
		return sum/(double) size;
	}
	
	public double trimmedMean() {
		Arrays.sort(values);
		int c = 0;
		double sum = 0;
		// With trim 1 the smallest and largest values are dropped, so 1,2,3,4,9 averages 2,3,4 to
		// 3; with size 2 or less no values remain, c stays 0 and the result is NaN.
		for (int i = trim; i < size-trim; ++i) {
			sum += values[i];
			++c;
		}
		return sum/(double)c;
	}
	
	public double trimmedHarmonicMean() {
		Arrays.sort(values);
		double sum = 0;
		int count = 0;
		for (int i = this.trim; i < size - this.trim; ++i) {
			double cur = values[i];
			if (cur != 0) {
				sum += 1/cur;
				++count;
			}
		}
		return count / sum;
	}
	
	public double harmonicMean() {
		double sum = 0;
		int count = 0;
		for (double cur : values) {
			// Zeros, including unfilled slots, are skipped; readings 2 and 4 give 2 / (0.5 + 0.25)
			// = 2.67, and a window of only zeros gives 0 / 0.0, which is NaN.
			if (cur != 0) {
				sum += 1/cur;
				++count;
			}
		}
		return count / sum;
	}
	
	public void clear() {
		for (int i = 0; i < size; ++i)
			values[i] = 0;
	}
	
	public void reset() {
		clear();
		onReset();
	}

}
