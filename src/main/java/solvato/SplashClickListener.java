/*
 * Routes clicks on the splash window by the shared linkArea rectangle.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

class SplashClickListener extends MouseAdapter {
	final SplashWindow splash;
	SplashClickListener(SplashWindow splash) {
		this.splash = splash;
	}
	@Override
	public void mouseClicked(MouseEvent arg0) {
		// A click inside the link area opens a fixed web address in the browser. Browser and URL
		// errors are swallowed, and the splash stays open.
		if (splash.linkArea.contains(arg0.getPoint())) {
			try {
				Desktop.browse(new URL("http://www.sounddeck.example/index.php?uma=6"));
			} catch (DesktopException e) {
			} catch (MalformedURLException e) {
			}
		} else {
			// Any click outside the link area closes the splash.
			splash.dispose();
		}
	}
}
