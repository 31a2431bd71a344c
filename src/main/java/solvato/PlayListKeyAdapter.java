/*
 * Turns key presses on the playlist table into focus moves and, while feature flag 10 is on, into
 * preview seeking.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PlayListKeyAdapter extends KeyAdapter {
	final PlayListTable table;

	PlayListKeyAdapter(PlayListTable playListTable) {
		super();
		this.table = playListTable;
	}

	@Override
	public void keyPressed(KeyEvent e) {

		// Shift+Tab is tested before plain Tab, because the plain Tab test alone would also match
		// it.
		if ((e.getKeyCode() == KeyEvent.VK_TAB) && (e.isShiftDown())) {
			table.transferFocusBackward();
		} else if (e.getKeyCode() == KeyEvent.VK_TAB) {
			table.transferFocus();
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT
				&& FeatureFlags.isEnabled(10)) {
			// The right and left arrows nudge the preview position slider by 5 and -5.
			PreviewPlayerPanel.getInstance()
					.getPositionSlider().nudgePosition(5);
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT
				&& FeatureFlags.isEnabled(10)) {
			PreviewPlayerPanel.getInstance()
					.getPositionSlider().nudgePosition(-5);
		}
	}
}
