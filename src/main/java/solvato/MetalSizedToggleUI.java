/*
 * Metal toggle button UI that loads its images once, in installDefaults, and fixes the button's
 * size to the nonpressed image. The URL setters must be called before the UI is installed; a URL
 * changed later reaches the button only when installDefaults runs again. Images come from
 * ImageLoader.loadIcon, and the focus image is used as the rollover icon. reloadImages refreshes
 * the pressed, nonpressed and selected icon fields for URLs that ImageLoader reports as needing a
 * reload.
 */
package solvato;

import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalToggleButtonUI;

//~--- classes ----------------------------------------------------------------

/**
 * A specific UI for image based toggle buttons, sized after the non pressed
 * image.
 */
public class MetalSizedToggleUI extends MetalToggleButtonUI {
    //~--- fields -------------------------------------------------------------

    private Logger                   log = Logger.getLogger(getClass()
                                               .getName());
    private URL          nonPressedUrl;
    private URL          pressedUrl;
    private URL          disabledSelectedUrl;
    private URL          selectedUrl;
    /**
     * Loaded as the rollover icon of the button.
     */
    private URL          focusUrl;
    private ImageIcon                nonPressedIcon;
    private ImageIcon                pressedIcon;
    private ImageIcon                disabledSelectedIcon;
    private ImageIcon                selectedIcon;
    private ImageIcon                focusIcon;
    /**
     * Kept from installDefaults so that reloadImages can pass the button to ImageLoader.
     */
    private AbstractButton           button;
    /**
     * Optional; when set, it is passed to ImageLoader.applyOffset at the end of installDefaults.
     */
    private Point                    offset;

    //~--- methods ------------------------------------------------------------

    /**
     * Method getOffset
     *
     * @return offset
     *
     */
    public Point getOffset() {
        return offset;
    }

    /**
     * Method setOffset
     *
     * @param offset
     *
     */
    public void setOffset(Point offset) {
        this.offset = offset;
    }

    //~--- methods ------------------------------------------------------------

    /**
     * Method installDefaults
     *
     * @param b
     *
     */
    @Override
    public void installDefaults(AbstractButton b) {
        // Stored before the superclass setup so every later loader call in this class can use it.
        this.button = b;
        super.installDefaults(b);
        b.setContentAreaFilled(false);
        b.setOpaque(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);

        log.finer("Loading Images...");

        if (nonPressedUrl != null) {
            log.finer("Loading Button Image nonpressed from " +
                      nonPressedUrl);
            nonPressedIcon = ImageLoader.loadIcon(this.button,
                    this.nonPressedUrl);
            // The button takes the image's size. For example, a 64x32 image gives a 64x32 button.
            // Without a nonpressed URL the button keeps the size it already had.
            b.setSize(this.nonPressedIcon.getIconWidth(),
                      this.nonPressedIcon.getIconHeight());
        }

        if (this.pressedUrl != null) {
            log.finer("Loading Button Image pressed from " +
                      this.pressedUrl);
            pressedIcon = ImageLoader.loadIcon(this.button,
                                                      this.pressedUrl);
        }

        if (this.selectedUrl != null) {
            log.finer("loading Button Image selected from " +
                      this.selectedUrl);
            selectedIcon = ImageLoader.loadIcon(this.button,
                                                       this.selectedUrl);
            b.setSelectedIcon(this.selectedIcon);
        } else {
            // A null selected URL clears any selected icon left on the button.
            b.setSelectedIcon(null);
        }

        if (this.disabledSelectedUrl != null) {
            log.finer("loading Button Image disabled selected from " +
                      this.disabledSelectedUrl);
            disabledSelectedIcon =
                ImageLoader.loadIcon(this.button, this.disabledSelectedUrl);
            b.setDisabledSelectedIcon(this.disabledSelectedIcon);
        } else {
            b.setDisabledSelectedIcon(null);
        }

        if (this.focusUrl != null) {
            log.finer("loading Button Image focus from " +
                      this.focusUrl);
            this.focusIcon = ImageLoader.loadIcon(this.button,
                                                         this.focusUrl);
            // The focus image is shown on mouse rollover.
            b.setRolloverIcon(this.focusIcon);
        } else {
            b.setRolloverIcon(null);
        }

        // Runs after loading so it picks up the size taken from the nonpressed image. Minimum,
        // maximum and preferred sizes are all equal, so layouts keep the button at exactly that
        // size.
        b.setMinimumSize(b.getSize());
        b.setMaximumSize(b.getSize());
        b.setPreferredSize(b.getSize());
        b.setIcon(this.nonPressedIcon);
        b.setPressedIcon(this.pressedIcon);
        // Repeated after the icons are set, keeping the border hidden at the end of setup.
        b.setBorderPainted(false);

        // Applied last, once all icons are in place.
        if (offset != null) {
            ImageLoader.applyOffset(this.button, offset);
        }
    }

    /**
     * Method setNonPressedUrl
     *
     * @param nonPressedUrl
     *
     */
    public void setNonPressedUrl(URL nonPressedUrl) {
        this.nonPressedUrl = nonPressedUrl;
    }

    /**
     * Method setPressedUrl
     *
     * @param pressedUrl
     *
     */
    public void setPressedUrl(URL pressedUrl) {
        this.pressedUrl = pressedUrl;
    }

    /**
     * Method setDisabledSelectedUrl
     *
     * @param disabledSelectedUrl
     *
     */
    public void setDisabledSelectedUrl(URL disabledSelectedUrl) {
        this.disabledSelectedUrl = disabledSelectedUrl;
    }

    /**
     * Method setSelectedUrl
     *
     * @param selectedUrl
     *
     */
    public void setSelectedUrl(URL selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    /**
     * Method setFocusUrl
     *
     * @param focusUrl
     *
     */
    public void setFocusUrl(URL focusUrl) {
        this.focusUrl = focusUrl;
    }

    /**
     * Method reloadImages
     *
     */
    public void reloadImages() {
        // Only the pressed, nonpressed and selected fields are refreshed, each only when
        // ImageLoader reports its URL as needing a reload. This method does not set any icon on
        // the button.
        if (ImageLoader.needsReload(pressedUrl)) {
            pressedIcon = ImageLoader.reloadIcon(this.button,
                    this.pressedUrl);
        }

        if (ImageLoader.needsReload(nonPressedUrl)) {
            nonPressedIcon = ImageLoader.reloadIcon(this.button,
                    this.nonPressedUrl);
        }

        if (ImageLoader.needsReload(selectedUrl)) {
            selectedIcon = ImageLoader.reloadIcon(this.button,
                    this.selectedUrl);
        }
    }
}
