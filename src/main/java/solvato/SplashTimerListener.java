/*
 * Closes the splash and shows the follow-up frame when the splash's four-second one-shot timer
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashTimerListener implements ActionListener {
	final SplashScreen3 owner;
	
	SplashTimerListener( SplashScreen3 owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent e ) {
    	owner.closeAndShowMain();
	}
}
