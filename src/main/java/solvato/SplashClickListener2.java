/*
 * Handles clicks on SplashScreen2 using its linkBounds rectangle. SplashMotionListener uses the
 * same rectangle, so the hand cursor and the clickable area always match.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

class SplashClickListener2 extends MouseAdapter {

    final SplashScreen2 splash;

    SplashClickListener2(SplashScreen2 splash) {
        this.splash = splash;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // a click inside the link area opens the website, anywhere else closes the splash
        if (splash.linkBounds.contains(e.getPoint())) {
            try {
                FileSystemUtils.openUrl(new URL("http://www.vendor.example/index.php?uma=6"));
            } catch (MalformedURLException ex) {
                splash.logger.log(Level.WARNING, "", ex);
            }
        } else {
            splash.dispose();
        }
    }
}
