/*
 * Orders TrackFile objects by their describe() text in descending order; any other object type
 * fails the cast with a ClassCastException.
 */
package solvato;

import java.util.Comparator;

final class ReverseNameComparator implements Comparator {

	public int compareSkins(TrackFile t1, TrackFile t2) {
		return -1 * t1.describe().compareTo(t2.describe());
	}
	
	public int compare(Object o1, Object o2) {
		return compareSkins((TrackFile) o1, (TrackFile) o2);
	}
};
