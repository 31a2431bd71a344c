package solvato;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Toggle button UI which shows an icon for every button state.
 */
public class IconToggleUI extends BasicToggleButtonUI {
    //~--- static fields ------------------------------------------------------

    protected static Rectangle focusRect = new Rectangle();

    protected static Rectangle focusIconRect = new Rectangle();

    protected static Rectangle focusTextRect = new Rectangle();

    //~--- fields -------------------------------------------------------------

    protected Logger log = Logger.getLogger(getClass().getName());
    protected URL rolloverSelectedUrl;
    protected URL normalUrl;
    protected URL pressedUrl;
    protected URL focusUrl;
    protected URL selectedUrl;
    protected URL rolloverUrl;
    protected ImageIcon rolloverSelectedIcon;
    protected ImageIcon normalIcon;
    protected ImageIcon pressedIcon;
    protected ImageIcon focusIcon;
    protected ImageIcon selectedIcon;
    protected ImageIcon rolloverIcon;
    protected URL disabledSelectedUrl;
    protected URL disabledUrl;
    protected ImageIcon disabledSelectedIcon;
    protected ImageIcon disabledIcon;

    //~--- methods ------------------------------------------------------------

    /**
     * Method getDisabledUrl
     *
     * @return disabledUrl
     *
     */
    public URL getDisabledUrl() {
        return this.disabledUrl;
    }

    /**
     * Method setDisabledUrl
     *
     * @param disabledUrl
     *
     */
    public void setDisabledUrl(URL disabledUrl) {
        this.disabledUrl = disabledUrl;
    }

    /**
     * Method getDisabledSelectedUrl
     *
     * @return disabledSelectedUrl
     *
     */
    public URL getDisabledSelectedUrl() {
        return this.disabledSelectedUrl;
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
     * Method getNormalIcon
     *
     *
     * @return normalIcon
     *
     */
    public ImageIcon getNormalIcon() {
        return this.normalIcon;
    }

    /**
     * Method getFocusUrl
     *
     * @return focusUrl
     *
     */
    public URL getFocusUrl() {
        return this.focusUrl;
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
     * Method getRolloverUrl
     *
     * @return rolloverUrl
     *
     */
    public URL getRolloverUrl() {
        return this.rolloverUrl;
    }

    /**
     * Method setRolloverUrl
     *
     * @param rolloverUrl
     *
     */
    public void setRolloverUrl(URL rolloverUrl) {
        this.rolloverUrl = rolloverUrl;
    }

    /**
     * Method getNormalUrl
     *
     * @return normalUrl
     *
     */
    public URL getNormalUrl() {
        return this.normalUrl;
    }

    /**
     * Method setNormalUrl
     *
     * @param normalUrl
     *
     */
    public void setNormalUrl(URL normalUrl) {
        this.normalUrl = normalUrl;
    }

    /**
     * Method getRolloverSelectedUrl
     *
     * @return rolloverSelectedUrl
     *
     */
    public URL getRolloverSelectedUrl() {
        return this.rolloverSelectedUrl;
    }

    /**
     * Method setRolloverSelectedUrl
     *
     * @param rolloverSelectedUrl
     *
     */
    public void setRolloverSelectedUrl(URL rolloverSelectedUrl) {
        this.rolloverSelectedUrl = rolloverSelectedUrl;
    }

    /**
     * Method getPressedUrl
     *
     * @return pressedUrl
     *
     */
    public URL getPressedUrl() {
        return this.pressedUrl;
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
     * Method getSelectedUrl
     *
     * @return selectedUrl
     *
     */
    public URL getSelectedUrl() {
        return this.selectedUrl;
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
     * Method installDefaults
     *
     * @param b
     *
     */
    @Override
    public void installDefaults(AbstractButton b) {
        // All URLs must be set before installDefaults; changing them later has no effect until
        // defaults are installed again.
        normalIcon           = IconLoader.loadIcon(this.normalUrl);
        pressedIcon          = IconLoader.loadIcon(this.pressedUrl);
        selectedIcon         = IconLoader.loadIcon(this.selectedUrl);
        disabledSelectedIcon = IconLoader.loadIcon(this.disabledSelectedUrl);
        disabledIcon         = IconLoader.loadIcon(this.disabledUrl);
        rolloverIcon         = IconLoader.loadIcon(this.rolloverUrl);
        rolloverSelectedIcon = IconLoader.loadIcon(this.rolloverSelectedUrl);
        // Every icon is applied even when null, so a missing URL clears that state's icon on the
        // button.
        b.setIcon(this.normalIcon);
        b.setPressedIcon(this.pressedIcon);
        b.setSelectedIcon(selectedIcon);
        b.setRolloverIcon(rolloverIcon);
        b.setRolloverSelectedIcon(rolloverSelectedIcon);
        b.setDisabledIcon(disabledIcon);
        b.setDisabledSelectedIcon(disabledSelectedIcon);

        // Minimum, maximum and preferred size all equal the normal icon's size, so layouts cannot
        // stretch the button; without a normal icon the size stays as it was.
        if (normalIcon != null) {
            b.setSize(this.normalIcon.getIconWidth(),
                      this.normalIcon.getIconHeight());
            b.setMinimumSize(b.getSize());
            b.setMaximumSize(b.getSize());
            b.setPreferredSize(b.getSize());
        }

        // rollover is only enabled when there is a rollover icon
        if (b.getRolloverIcon() == null) {
            b.setRolloverEnabled(false);
        } else {
            b.setRolloverEnabled(true);
        }

        b.setContentAreaFilled(false);
        b.setOpaque(false);
        b.setBorderPainted(false);
        // A zero margin, together with the unpainted border and content area, leaves only the icon
        // visible.
        b.setMargin(new Insets(0, 0, 0, 0));
    }

    /**
     * Method paint
     *
     * @param g
     * @param c
     *
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    /**
     * Prints a trace line instead of painting a focus indicator.
     *
     * @param g
     * @param b
     * @param iconRect
     * @param textRect
     * @param viewRect
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle iconRect,
                              Rectangle textRect, Rectangle viewRect) {
        // No focus indicator is drawn; each call writes a line to standard output instead.
        System.out.println("paintFocus!");
    }
}
