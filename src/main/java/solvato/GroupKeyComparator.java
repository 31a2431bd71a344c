/*
 * Compares a LibraryItem's path, or its name when the path is null, with a String key; any other
 * pair of arguments returns -1.
 */
package solvato;

import java.util.Comparator;

public class GroupKeyComparator implements Comparator {

	@Override
	public int compare(final Object left, final Object right) {
		if (left instanceof LibraryItem && right instanceof String) {
			final LibraryItem group = (LibraryItem)left;
			final String key = (String)right;
			if (group.getPath() != null) {
				return group.getPath().compareTo(key);
			} else {
				return group.getName().compareTo(key);
			}
		} else {
			return -1;
		}
	}
}
