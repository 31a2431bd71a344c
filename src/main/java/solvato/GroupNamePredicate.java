/*
 * Matches a LibraryItem whose path equals the stored string; other objects match when they are
 * themselves equal to that string.
 */
package solvato;

import org.apache.commons.collections.Predicate;

public class GroupNamePredicate implements Predicate {
	private String name;

	public GroupNamePredicate(final String name2) {
		this.name = name2;
	}

	@Override
	public boolean evaluate(final Object left) {
		if (left == null || !(left instanceof LibraryItem)) {
			return left.equals(this.name);
		}
		final LibraryItem group = (LibraryItem)left;
		return this.name.equals(group.getPath());
	}

}
