/*
 * Objects that are not Track3 rank as rating 0. reverse is static, so flipping it changes every
 * instance at once.
 */
package solvato;

import java.util.Comparator;

/**
 * Orders tracks by rating, highest first (lowest first while reverse is set).
 */
public class MatchRatingComparator implements Comparator {

	/** Set to sort the lowest rating first. */
	public static boolean reverse = false;

	public int compare(Object o1, Object o2) {
		int r1 = o1 instanceof Track3 ? ((Track3) o1).getRating() : 0;
		int r2 = o2 instanceof Track3 ? ((Track3) o2).getRating() : 0;
		// For example, ratings 5 and 3 give r2 - r1 = -2, which puts 5 first; with reverse set, 3
		// comes first.
		return reverse ? r1 - r2 : r2 - r1;
	}
}
