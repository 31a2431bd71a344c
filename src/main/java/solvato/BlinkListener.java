/*
 * On each timer tick, sends the play button alternating synthetic mouse-entered and mouse-exited
 * events so its rollover look flashes. Because blinkOn starts false, the first tick sends entered.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class BlinkListener implements ActionListener {
	boolean blinkOn;
	final PlayButton4 playButton;
	
	BlinkListener( PlayButton4 playButton ) {
		this.playButton = playButton;
		blinkOn = false;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		if( blinkOn ) {
			MouseEvent exited = new MouseEvent( playButton, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false );
			playButton.processMouseEvent( exited );
		}
		else {
			MouseEvent entered = new MouseEvent( playButton, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 1, 1, 0, false );
			playButton.processMouseEvent( entered );
		}
		blinkOn = !blinkOn;
	}
	
}
