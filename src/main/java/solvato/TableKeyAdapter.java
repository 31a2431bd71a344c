/*
 * Handles key presses in a TrackTable: Tab moves the focus forward and Shift+Tab backward, and
 * while feature flag 10 is enabled Right and Left nudge the preview player's position slider by +5
 * and -5.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the file archive's track table: Tab and Shift+Tab move the focus on, and with the
 * preview player (feature 10) the arrow keys seek it by 5 seconds.
 */
class TableKeyAdapter extends KeyAdapter {
	final TrackTable table;

	TableKeyAdapter(TrackTable table) {
		super();
		this.table = table;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Shift+Tab is tested first, since the plain Tab branch below would also match it.
		if ((e.getKeyCode() == KeyEvent.VK_TAB) && (e.isShiftDown())) {
			table.transferFocusBackward();
		} else if (e.getKeyCode() == KeyEvent.VK_TAB) {
			table.transferFocus();
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT
				&& FeatureFlags.isEnabled(10)) {
			PreviewPlayerPanel.getInstance()
					.getPositionSlider().nudgePosition(5);
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT
				&& FeatureFlags.isEnabled(10)) {
			PreviewPlayerPanel.getInstance()
					.getPositionSlider().nudgePosition(-5);
		}
	}
}
