/*
 * Comparator that orders the toString forms of objects in natural order, so embedded numbers
 * compare by value rather than character by character. compare walks both strings in step, skips
 * spaces and leading zeros, and hands digit runs to compareWithDigits. It then compares the
 * remaining characters by code. charAt returns char 0 past the end of a string, which works as a
 * terminator that sorts below every other character.
 */
package solvato;

import java.util.Comparator;

public class NaturalOrderComparator implements Comparator {
	/**
	 * Walks two digit runs in step; the longer run wins, and for equal lengths the first differing
	 * digit decides. E.g. "12" against "9": '1' < '9' stores -1, then '2' meets the non-digit end
	 * and returns 1, so 12 sorts after 9.
	 */
	int compareWithDigits(final String s1, final String s2) {
		int thisMarker = 0;
		int thatMarker = 0;
		int result = 0;
		while (true) {
			char thisCh = charAt(s1, thisMarker);
			char thatCh = charAt(s2, thatMarker);
			if (!Character.isDigit(thisCh) && !Character.isDigit(thatCh))
				break;

			if (!Character.isDigit(thisCh))
				return -1;

			if (!Character.isDigit(thatCh))
				return 1;

			if (thisCh < thatCh) {
				if (result == 0)
					result = -1;
			} else if (thisCh > thatCh) {
				if (result == 0)
					result = 1;
			} else if (thisCh == 0 && thatCh == 0) {
				break;
			}

			thisMarker++;
			thatMarker++;
		} // while
		return result;
	}

	public int compare(final Object obj1, final Object obj2) {
		String s1 = obj1.toString();
		String s2 = obj2.toString();

		int thisMarker = 0;
		int thatMarker = 0;
		int s1Length = 0;
		int s2Length = 0;

		while (true) {
			s1Length = 0;
			s2Length = 0;

			// Move along, look for digit/non-digit
			char thisChar = charAt(s1, thisMarker);
			char thatChar = charAt(s2, thatMarker);

			// Skip over leading zeros
			while (Character.isSpaceChar(thisChar) || thisChar == '0') {
				if (thisChar == '0') {
					s1Length++;
				} else {
					s1Length = 0;
				}
				thisChar = charAt(s1, ++thisMarker);
			}

			while (Character.isSpaceChar(thatChar) || thatChar == '0') {
				if (thatChar == '0') {
					s2Length++;
				} else {
					s2Length = 0;
				}

				thatChar = charAt(s2, ++thatMarker);
			}

			// Process run of digits
			if (Character.isDigit(thisChar) && Character.isDigit(thatChar)) {
				// A result of 0 means the runs are equal in value, and the character loop
				// continues from the start of the runs.
				int result = compareWithDigits(s1.substring(thisMarker), s2.substring(thatMarker));
				if (result != 0) {
					return result;
				}
			}

			// When both strings end together, the zero counts from the final pass break the tie,
			// e.g. "a00" against "a0" gives 2 - 1 = 1.
			if (thisChar == 0 && thatChar == 0) {
				return s1Length - s2Length;
			}

			if (thisChar < thatChar) {
				return -1;
			}

			if (thisChar > thatChar) {
				return 1;
			}

			thisMarker++;
			thatMarker++;
		}
	}

	static char charAt(String s, int i) {
		if (i >= s.length()) {
			return 0;
		}
		return s.charAt(i);
	}
}
