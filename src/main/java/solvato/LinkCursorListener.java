/*
 * Shows a hand cursor while the pointer is over the splash's link rectangle and the default cursor
 * elsewhere, matching where clicks open the link.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class LinkCursorListener extends MouseMotionAdapter {
	final ActivationSplash owner;
	
	LinkCursorListener( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	@Override
	public void mouseMoved( MouseEvent evt ) {
		if( owner.linkArea.contains( evt.getPoint() ) ) {
			owner.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
		}
		else {
			owner.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		}
	}
}
