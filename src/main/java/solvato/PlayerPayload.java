/*
 * An immutable holder for a preview request. getLocation turns the stored source and row into a
 * screen point just below the row's cell, or just below the component.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * What a preview request (player event 24) carries: the track, the table (or other component) it
 * was chosen in, and its row there.
 */
public class PlayerPayload {

	private final Track3 sample;
	private final Component source;
	private final int row;

	public PlayerPayload(Track3 sample, Component source, int row) {
		this.sample = sample;
		this.source = source;
		this.row = row;
	}

	public Track3 getSample() {
		return sample;
	}

	public Component getSource() {
		return source;
	}

	/**
	 * Where to show a preview on the screen: below the track's row of a table, else below the
	 * source component; null when the source is not shown.
	 */
	public Point getLocation() {
		if (source == null || !source.isShowing()) {
			return null;
		}
		Point p;
		// A row outside 0 to rowCount-1 falls back to the component's bottom-left corner instead
		// of a cell, for example row 5 in a table of 3 rows, or row -1.
		if (source instanceof JTable && row >= 0 && row < ((JTable) source).getRowCount()) {
			Rectangle cell = ((JTable) source).getCellRect(row, 0, true);
			p = new Point(cell.x, cell.y + cell.height);
		} else {
			p = new Point(0, source.getHeight());
		}
		// The point is computed in the source's own coordinates, so it is converted to screen
		// coordinates as the last step.
		SwingUtilities.convertPointToScreen(p, source);
		return p;
	}
}
