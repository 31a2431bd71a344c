/*
 * Lowers the splash countdown by one per timer tick; at zero it stops the timer and enables the
 * start button, then repaints the number.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CountdownListener implements ActionListener {
	final ActivationSplash owner;

	CountdownListener( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		owner.countdown--;
		if( owner.countdown == 0 ) {
			owner.countdownTimer.stop();
			owner.startButton.setEnabled( true );
		}
		owner.repaint();
	}
}
