/*
 * Four column constants, each with a mutable label that starts as an English header and that
 * toString returns.
 */
package solvato;

/**
 * The playlist columns whose header labels the tables share; the labels are set from the
 * messages when a table is built.
 */
public enum PlaylistColumn {

	TITLE("Title"), ARTIST("Artist"), LENGTH("Length"), GENRE("Genre");

	/** The header text of the column. */
	public String label;

	PlaylistColumn(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
