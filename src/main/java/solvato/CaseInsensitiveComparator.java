/*
 * Compares two String values with compareToIgnoreCase, so "abc" and "ABC" give 0; any non-String
 * argument throws ClassCastException.
 */
package solvato;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {
	final FileArchive owner;
	
	CaseInsensitiveComparator(FileArchive owner) {
		this.owner = owner;
	}

	public int compare(Object a, Object b) {
		return ((String) a).compareToIgnoreCase((String) b);
	}
}
