/*
 * Closes the splash and shows the follow-up frame as soon as the user clicks anywhere on the
 * splash window.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashClickListener3 extends MouseAdapter {
	final SplashScreen3 owner;

	SplashClickListener3( SplashScreen3 owner ) {
		this.owner = owner;
	}
	
	@Override
	public void mouseClicked( MouseEvent e ) {
		owner.closeAndShowMain();
	}
	
}
