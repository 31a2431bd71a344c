package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Metal button UI that draws the button entirely from images loaded from URLs. The URLs must be
 * set before the UI is installed. The button takes the size of the normal image and paints no
 * border or content area.
 */
public class ImageButtonUI extends MetalButtonUI {

    private Logger logger;
    private URL normalImageUrl;
    private URL pressedImageUrl;
    private URL disabledSelectedImageUrl;
    private URL selectedImageUrl;
    private URL focusImageUrl;
    private URL disabledImageUrl;
    private ImageIcon normalIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon disabledIcon;
    private ImageIcon selectedIcon;
    private ImageIcon focusIcon;

    /**
     * Constructs a new image button UI.
     */
    public ImageButtonUI() {
        logger = Logger.getLogger(getClass().getName());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods /////////////////////////////////////////////////////////

    // From BasicButtonUI.
    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        logger.finer("Loading Images...");

        // The normal image fixes the button size. Without it the button keeps whatever size it had
        // before this UI was installed.
        if (normalImageUrl != null) {
            logger.finer("Loading Button Image nonpressed from "
                    + normalImageUrl);
            normalIcon = new ImageIcon(normalImageUrl);
            b.setSize(normalIcon.getIconWidth(), normalIcon.getIconHeight());
        }

        if (pressedImageUrl != null) {
            logger.finer("Loading Button Image pressed from " + pressedImageUrl);
            pressedIcon = new ImageIcon(pressedImageUrl);
        }

        // Each optional state image clears the button's icon for that state when its URL is null,
        // so an icon left by an earlier UI does not stay on the button.
        if (selectedImageUrl != null) {
            logger.finer("loading Button Image selected from " +
                    selectedImageUrl);
            selectedIcon = new ImageIcon(selectedImageUrl);
            b.setSelectedIcon(selectedIcon);
        } else {
            b.setSelectedIcon(null);
        }

        if (disabledSelectedImageUrl != null) {
            logger.finer("loading Button Image disabled selected from " +
                    disabledSelectedImageUrl);
            disabledSelectedIcon = new ImageIcon(disabledSelectedImageUrl);
            b.setDisabledSelectedIcon(disabledSelectedIcon);
        } else {
            b.setDisabledSelectedIcon(null);
        }

        if (disabledImageUrl != null) {
            logger.finer("loading Button Image disabled from " + disabledImageUrl);
            disabledIcon = new ImageIcon(disabledImageUrl);
            b.setDisabledIcon(disabledIcon);
        } else {
            b.setDisabledIcon(null);
        }


        // The focus image is installed as the rollover icon, so it shows while the pointer is over
        // the button, not when the button has keyboard focus.
        if (focusImageUrl != null) {
            logger.finer("loading Button Image focus from " + focusImageUrl);
            focusIcon = new ImageIcon(focusImageUrl);
            b.setRolloverIcon(focusIcon);
        } else {
            b.setRolloverIcon(null);
        }

        // Must follow the setSize above. Pinning minimum, maximum and preferred size to the
        // current size keeps layout managers from stretching or shrinking the button.
        b.setMinimumSize(b.getSize());
        b.setMaximumSize(b.getSize());
        b.setPreferredSize(b.getSize());
        // Set unconditionally: a null icon field leaves the button without a normal or pressed
        // icon.
        b.setIcon(normalIcon);
        b.setPressedIcon(pressedIcon);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
    }

    /***
     * This method sets the URL to the general image of the button.
     *
     * @param url
     */
    public void setNormalImageUrl(URL url) {
        // Only read in installDefaults, so a new URL takes effect only when the UI is installed
        // again.
        this.normalImageUrl = url;
    }

    /***
     * This method sets the URL to the pressed image of the button.
     *
     * @param url
     */
    public void setPressedImageUrl(URL url) {
        this.pressedImageUrl = url;
    }

    /***
     * This method sets the URL to the disabled selected image of the button.
     *
     * @param url
     */
    public void setDisabledSelectedImageUrl(URL url) {
        this.disabledSelectedImageUrl = url;
    }

    /***
     * This method sets the URL to the selected image of the button.
     *
     * @param url
     */
    public void setSelectedImageUrl(URL url) {
        this.selectedImageUrl = url;
    }

    /***
     * This method sets the URL to the focus image of the button.
     *
     * @param url
     */
    public void setFocusImageUrl(URL url) {
        this.focusImageUrl = url;
    }

    /***
     * This method sets the URL to the Disabled Image
     *
     * @param url
     */
    public void setDisabledImageUrl(URL url) {

        this.disabledImageUrl = url;
    }
}
