/*
 * Metal toggle button UI that draws a button from images given as URLs. installDefaults makes the
 * button transparent, borderless and without a focus mark, and keeps a reference to it. Each
 * update compares the component size with the last size seen. On a change it reloads every
 * configured image through ImageLoader.loadScaledIcon, reassigns the button's icons and applies
 * the optional offset. lastSize starts at 0x0, so the first update with a non-zero size always
 * loads the images.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * A specific UI for image based toggle buttons.
 */
public class MetalImageToggleUI extends MetalToggleButtonUI {

    private Logger log;
    private URL nonPressedUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    /**
     * Its icon becomes the button's rollover icon rather than a focus decoration.
     */
    private URL focusUrl;
    private ImageIcon nonPressedIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon selectedIcon;
    private ImageIcon focusIcon;
    /**
     * Set in installDefaults; loadImages works on this button, so installDefaults must run before
     * the first update.
     */
    private AbstractButton button;
    /**
     * Size at the previous update, compared by value to detect resizes.
     */
    private Dimension lastSize = new Dimension(0, 0);
    private Point offset;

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

    /**
     * Creates a new instance of MetalImageToggleUI
     */
    public MetalImageToggleUI() {
        this.log = Logger.getLogger(getClass().getName());
    }

    /**
     *  (non-Javadoc)
     *
     * @param b
     * 
     * @see javax.swing.plaf.metal.MetalToggleButtonUI#installDefaults(javax.swing.AbstractButton)
     *
     */
    @Override
    public void installDefaults(AbstractButton b) {
        // Stored first because loadImages works on this field rather than on a parameter.
        this.button = b;
        super.installDefaults(b);
        b.setContentAreaFilled(false);
        b.setOpaque(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);
        b.setBorderPainted(false);
    }

    /**
     *  Reloads the images whenever the component size changed.
     *
     * @param g
     * @param c
     * 
     * @see javax.swing.plaf.ComponentUI#update(java.awt.Graphics, javax.swing.JComponent)
     *
     */
    @Override
    public void update(Graphics g, JComponent c) {
        // The superclass paints before the size check, so this call still paints with the icons
        // that were set before any reload.
        super.update(g, c);

        Dimension size = c.getSize();

        // Dimension.equals compares width and height. A resize from 40x20 to 48x20 reloads the
        // images; repeated paints at 48x20 do not.
        if (!size.equals(lastSize)) loadImages();

        lastSize = size;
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
     * Method loadImages
     *
     */
    public void loadImages() {
        // A null URL leaves the nonpressed and pressed icon fields as they were. For selected,
        // disabled selected and focus, a null URL clears the matching icon on the button.
        log.finer("Loading button Images...");

        if (this.nonPressedUrl != null) {
            log.finer("Loading Button Image nonpressed from " +
                this.nonPressedUrl);
            this.nonPressedIcon = ImageLoader.loadScaledIcon(this.button,
                    this.nonPressedUrl);
        }

        if (this.pressedUrl != null) {
            log.finer("Loading Button Image pressed from " +
                this.pressedUrl);
            this.pressedIcon = ImageLoader.loadScaledIcon(this.button,
                    this.pressedUrl);
        }

        if (this.selectedUrl != null) {
            log.finer("loading Button Image selected from " +
                this.selectedUrl);
            this.selectedIcon = ImageLoader.loadScaledIcon(this.button,
                    this.selectedUrl);
            this.button.setSelectedIcon(this.selectedIcon);
        } else {
            this.button.setSelectedIcon(null);
        }

        if (this.disabledSelectedUrl != null) {
            log.finer("loading Button Image disabled selected from " +
                this.disabledSelectedUrl);
            this.disabledSelectedIcon = ImageLoader.loadScaledIcon(this.button,
                    this.disabledSelectedUrl);
            this.button.setDisabledSelectedIcon(this.disabledSelectedIcon);
        } else {
            this.button.setDisabledSelectedIcon(null);
        }

        if (this.focusUrl != null) {
            log.finer("loading Button Image focus from " +
                this.focusUrl);
            this.focusIcon = ImageLoader.loadScaledIcon(this.button,
                    this.focusUrl);
            // The focus image is shown on mouse rollover.
            this.button.setRolloverIcon(this.focusIcon);
        } else {
            this.button.setRolloverIcon(null);
        }

        // Assigned on every reload, so a null nonPressedUrl reapplies whatever icon the field last
        // held.
        this.button.setIcon(this.nonPressedIcon);
        this.button.setPressedIcon(this.pressedIcon);

        // Applied after all icons are set, using the freshly scaled images.
        if (offset != null) ImageLoader.applyOffset(this.button, offset);
    }
}
