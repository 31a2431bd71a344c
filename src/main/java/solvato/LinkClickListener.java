/*
 * Opens a fixed web address when a click lands inside the splash's link rectangle; a malformed
 * address is logged as a warning and not rethrown.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

class LinkClickListener extends MouseAdapter {
	final ActivationSplash owner;
	
	LinkClickListener( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	@Override
	public void mouseClicked( MouseEvent evt ) {
		if( owner.linkArea.contains( evt.getPoint() ) ) {
			try {
				FileSystemUtils.openUrl( new URL( "http://www.company.example?uma=7" ) );
			}
			catch( MalformedURLException ex ) {
				owner.logger.log( Level.WARNING, "", ex );
			}
		}
	}
}
