/*
 * A panel UI that draws one of two skin images behind the panel and fixes the panel's size to the
 * main image. Image paths must be set before the UI is installed, because installDefaults is the
 * only place that loads them; alternate then chooses which image paint draws. In skinning debug
 * mode each instance paints a random colour over its panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class SwitchablePanelUI                      extends BasicPanelUI {

    protected Logger logger;
    protected SkinManager skin;
    private ImageIcon background;
    private ImageIcon backgroundOn;
    private URL bgPath, bgPathOn;
    private boolean alternate = false;
    /**
     * Only set when debug mode is on at construction.
     */
    private Color debugColor;
    private SystemPreferences prefs;

    public SwitchablePanelUI() {
        super();
        logger = Logger.getLogger(this.getClass().getName());

        prefs = SystemPreferences.getInstance();
        if (prefs.isSkinningDebugMode()) {
            debugColor = ColorUtils2.randomColor();
        }
    }

    @Override
    protected void installDefaults(JPanel c) {
        super.installDefaults(c);
        logger.info("Loading Images...");
        // The tracker makes installDefaults block until both images finish loading, so the panel
        // size set below reflects the real image.
        MediaTracker tracker = new MediaTracker(c);

        if (bgPath != null) {
            background = new ImageIcon(bgPath);
            tracker.addImage(background.getImage(), 0);
            logger.fine("Loading Panel Background from " + bgPath);
        }
        if (bgPathOn != null) {
            backgroundOn = new ImageIcon(bgPathOn);
            tracker.addImage(backgroundOn.getImage(), 1);
        }
        try {
            tracker.waitForAll();
        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "Failed loading pics. bgPath=" + bgPath + " - bgPathOn=" + bgPathOn, ex);
        }
        if (background == null) {
            logger.warning("UMPanelUI.bg is null! No skin loaded?");
        } else {
            // For example, a 400 by 300 pixel image fixes the current, preferred, minimum and
            // maximum size at 400 by 300.
            c.setSize(background.getIconWidth(), background.getIconHeight());
            c.setPreferredSize(c.getSize());
            c.setMinimumSize(c.getSize());
            c.setMaximumSize(c.getSize());
        }
    }

    public URL getBgPath() {
        return bgPath;
    }

    public URL getBgPathOn() {
        return bgPathOn;
    }

    public void setBgPath(URL bgPath) {
        this.bgPath = bgPath;
    }

    public void setBgPathOn(URL bgPath) {
        this.bgPathOn = bgPath;
    }

    public void setAlternate(boolean alternate) {
        this.alternate = alternate;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        Graphics2D g2 = (Graphics2D) g;
        // With alternate on, only backgroundOn is drawn. A missing backgroundOn leaves just the
        // superclass painting, with no fall back to background.
        if (alternate) {
            if (backgroundOn != null) {
                g2.drawImage(backgroundOn.getImage(), 0, 0, c);
            }
        } else {
            if (background != null) {
                g2.drawImage(background.getImage(), 0, 0, c);
            }
        }
        if (prefs.isSkinningDebugMode()) {
            g2.setColor(debugColor);
            g2.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    public ImageIcon getBackground() {
        return background;
    }
}
