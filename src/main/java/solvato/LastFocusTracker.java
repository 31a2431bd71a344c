/*
 * Records the component in which a key was last released; SearchWindowListener gives that
 * component focus again on activation.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LastFocusTracker extends KeyAdapter {
	final SearchDialog dialog;

	LastFocusTracker(SearchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		dialog.lastFocused = e.getComponent();
	}
}
