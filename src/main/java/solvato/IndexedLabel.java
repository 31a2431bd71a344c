/*
 * Holds an immutable percentage and text; toString joins them, so 40 and "Loading" give "40%
 * Loading".
 */
package solvato;

/**
 * A startup progress step: the percentage reached (index) and its status text (label).
 */
public class IndexedLabel {
	public final int index;
	public final String label;

	public IndexedLabel(int index, String label) {
		this.index = index;
		this.label = label;
	}

	@Override
	public String toString() {
		return index + "% " + label;
	}
}
