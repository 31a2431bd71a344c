/*
 * Orders LibraryItem objects by name ignoring case, so "rock" and "Rock" compare equal; any other
 * argument pair returns -1.
 */
package solvato;

import java.util.Comparator;

public class GroupNameComparator implements Comparator {

	@Override
	public int compare(final Object left, final Object right) {
		if (left instanceof LibraryItem && right instanceof LibraryItem) {
			final LibraryItem group1 = (LibraryItem)left;
			final LibraryItem group2 = (LibraryItem)right;
			return group1.getName().compareToIgnoreCase(group2.getName());
		} else {
			return -1;
		}
	}
}
