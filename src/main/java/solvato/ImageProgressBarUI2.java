/*
 * Renders a Swing progress bar from two images: the inactive image is painted in full, and the
 * active image is painted over it, clipped to the completed fraction. installDefaults runs when
 * the UI is installed and needs both URLs set beforehand. It loads and waits for both images,
 * takes the orientation from the inactive image's shape and fixes the bar to the active image's
 * size.
 */
package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class ImageProgressBarUI2 extends BasicProgressBarUI {

    private URL inactiveImageUrl;
    private URL activeImageUrl;
    private ImageIcon inactiveIcon;
    private ImageIcon activeIcon;
    /**
     * Read on each horizontal paint; when false, the default, the active image covers the left
     * part and shrinks from the right as progress rises.
     */
    public boolean fillFromStart = false;
    private Logger logger;

    /**
     * Constructs a new image progress bar ui.
     */
    public ImageProgressBarUI2() {
        logger = Logger.getLogger(getClass().getName());
        setCellLength(1);
        setCellSpacing(0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Method //////////////////////////////////////////////////////////

    // Superclass.
    @Override
    protected void installDefaults() {
        super.installDefaults();
        logger.finer("Loading Images...");

        MediaTracker mt = new MediaTracker(progressBar);

        logger.finer("Loading bar image inactive from " +
                inactiveImageUrl);
        inactiveIcon = new ImageIcon(inactiveImageUrl);
        mt.addImage(inactiveIcon.getImage(), 0);

        logger.finer("Loading bar image active from " + activeImageUrl);
        activeIcon = new ImageIcon(activeImageUrl);
        mt.addImage(activeIcon.getImage(), 1);

        try {
            // Waits until both images finish loading so the sizes read below are final; an
            // interrupt is only logged.
            mt.waitForAll();
        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "", ex);
        }

        // An image wider than tall, e.g. 200x20, gives a horizontal bar; a square image takes the
        // vertical branch.
        if (inactiveIcon.getIconWidth() > inactiveIcon.getIconHeight()) {
            progressBar.setOrientation(SwingConstants.HORIZONTAL);
        } else {
            progressBar.setOrientation(SwingConstants.VERTICAL);
        }

        progressBar.setSize(activeIcon.getIconWidth(),
                activeIcon.getIconHeight());
        // Equal minimum, maximum and preferred sizes keep layouts from resizing the bar away from
        // the image size.
        progressBar.setMinimumSize(progressBar.getSize());
        progressBar.setMaximumSize(progressBar.getSize());
        progressBar.setPreferredSize(progressBar.getSize());
        progressBar.setBorderPainted(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Method /////////////////////////////////////////////////////////

    private int getRange() {
        return progressBar.getMaximum() - progressBar.getMinimum();
    }

    // Superclass.
    @Override
    protected int getCellLength() {
        return 1;
    }

    // Superclass.
    @Override
    protected int getCellSpacing() {
        return 1;
    }

    // Overriden.
    @Override
    public void paint(Graphics g, JComponent c) {
        if (progressBar.isIndeterminate()) {
            paintIndeterminate(g, c);
        } else {
            paintDeterminate(g, c);
        }
    }

    // Overriden.
    @Override
    public void paintDeterminate(Graphics g, JComponent c) {
        super.paintDeterminate(g, c);

        // Painted unclipped first, so the part not yet completed always shows the inactive image.
        inactiveIcon.paintIcon(c, g, 0, 0);

        // Draw over the inactive icon, with the active values.
        double percentComplete = progressBar.getPercentComplete();
        if (progressBar.getOrientation() == SwingConstants.VERTICAL) {
            int value = (int) (percentComplete * c.getHeight());

            // Fills from the bottom: at 40% of a 100-pixel-tall bar the clip spans y 60 to 100;
            // the int cast drops fractional pixels.
            g.clipRect(0, c.getHeight() - value, c.getWidth(), value);
        } else // SwingConstants.HORIZONTAL
        {
            int value = (int) (percentComplete * c.getWidth());

            if (fillFromStart) {
                g.clipRect(0, 0, value, c.getHeight());
            } else {
                // At 25% of a 200-pixel-wide bar, value is 50 and the active image covers the left
                // 150 pixels.
                g.clipRect(0, 0, c.getWidth() - value, c.getHeight());
            }
        }

        activeIcon.paintIcon(c, g, 0, 0);
    }

    // Superclass.
    @Override
    public void paintIndeterminate(Graphics g, JComponent c) {
        super.paintIndeterminate(g, c);

        // Only the inactive image is drawn over the superclass's indeterminate painting.
        inactiveIcon.paintIcon(c, g, 0, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setters and Getters ////////////////////////////////////////////////////

    public void setInactiveImageUrl(URL url) {
        this.inactiveImageUrl = url;
    }

    public void setActiveImageUrl(URL url) {
        this.activeImageUrl = url;
    }
}
