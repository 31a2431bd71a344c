/*
 * Turns a tree's expanded rows into text with capture and back with restore; the two other public
 * methods are aliases of these.
 */
package solvato;

import javax.swing.JTree;

/**
 * Saves which rows of a tree are expanded as a string of row numbers ("0,2,5") and expands them
 * again. Expanding in ascending order gives the same rows, because a row only moves the rows
 * below it.
 */
public class TreeStateHelper {

	public static String capture(JTree tree) {
		StringBuilder state = new StringBuilder();
		// Only visible rows are counted, so nodes inside a collapsed parent are not recorded. Rows
		// 0 and 2 expanded give "0,2", and no expanded rows give "".
		for (int row = 0; row < tree.getRowCount(); row++) {
			if (tree.isExpanded(row)) {
				if (state.length() > 0) {
					state.append(',');
				}
				state.append(row);
			}
		}
		return state.toString();
	}

	/**
	 * Expands the rows of the state; numbers that can't be read or lie past the last row are
	 * skipped.
	 */
	public static void restore(JTree tree, String state) {
		if (state == null || state.length() == 0) {
			return;
		}
		// Tokens are trimmed, so "0, 2" reads like "0,2". The row count is read again for each
		// token because each expandRow adds the new children's rows.
		for (String token : state.split(",")) {
			try {
				int row = Integer.parseInt(token.trim());
				if (row >= 0 && row < tree.getRowCount()) {
					tree.expandRow(row);
				}
			} catch (NumberFormatException e) {
				// not a row number
			}
		}
	}

	public static String getExpandedState(JTree tree) {
		return capture(tree);
	}

	public static void restoreExpandedState(JTree tree, String state) {
		restore(tree, state);
	}
}
