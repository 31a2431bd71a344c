/*
 * On a right-button release, calls play on the deck's play button when the deck is active and stop
 * otherwise. PlayButton4.initialize must already have set deck.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PlayMouseListener extends MouseAdapter {
	final PlayButton4 playButton;
	
	PlayMouseListener( PlayButton4 playButton ) {
		this.playButton = playButton;
	}

	@Override
	public void mouseReleased( MouseEvent evt ) {
		if( SwingUtilities.isRightMouseButton( evt ) ) {
			if( playButton.deck.isActive() == false ) {
				playButton.deck.getPlayButton().stop();
			}
			else {
				playButton.deck.getPlayButton().play();
			}
		}
	}
	
}
