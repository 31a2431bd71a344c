/*
 * Tick handler for the preview panel's update timer. On each tick during playback, it refreshes
 * the time display and stops playback once the track reaches its end.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayerSongEndListener implements ActionListener {
	final PreviewPlayerPanel owner;
	PlayerSongEndListener(PreviewPlayerPanel previewPlayerPanel) {
		this.owner = previewPlayerPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// isAtEnd is evaluated only in the playing state, so the labels and slider stop moving
		// while loading or stopped.
		if(owner.getPlayState() == owner.STATE_PLAYING && owner.isAtEnd()) {
			owner.logger.info("Player " + owner.player.getDeckId() + ": Song finished.");
			owner.stopPlayback();
		}
	}
}
