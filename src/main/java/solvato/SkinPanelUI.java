/*
 * Holds the drawing state that skin panel UIs share: two image sources, a selected flag, a fading
 * flag and a fade opacity. The setters only store values and request no repaint, and the two image
 * setters replace any earlier source with a URL.
 */
package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Base of the panel UIs that draw skin images (the LCD background): a normal image and a
 * selected (amber) image, whether the selected image shows, and the fading of the selected image
 * over the normal one (blinking and glow) with its level.
 */
public class SkinPanelUI extends BasicPanelUI {

    /**
     * Named after this class, so subclasses log under the same logger.
     */
    protected Logger log = Logger.getLogger(SkinPanelUI.class.getName());

    /** The panel the UI is installed on. */
    protected JPanel panel;

    /** The normal image: an Image, an ImageIcon or its URL. */
    protected Object normalSource;

    /** The selected (amber) image: an Image, an ImageIcon or its URL. */
    protected Object selectedSource;

    /** Whether the selected image is shown. */
    protected boolean selected;

    /** Whether the selected image is faded over the normal one. */
    protected boolean fading;

    /** The opacity of the faded selected image, 0 to 1. */
    protected float fadeAlpha;

    /** The normal image, used from the next install of the UI. */
    public void setLabel(URL imageUrl) {
        normalSource = imageUrl;
    }

    /** The selected (amber) image, used from the next install of the UI. */
    public void setAmberLabel(URL imageUrl) {
        selectedSource = imageUrl;
    }

    public void setActive(boolean active) {
        selected = active;
    }

    public void setBlinking(boolean blinking) {
        fading = blinking;
    }

    /** The opacity of the faded selected image, kept between 0 and 1. */
    public void setLevel(float level) {
        // Example: 1.4 becomes 1, -0.2 becomes 0, and 0.3 stays 0.3.
        fadeAlpha = Math.max(0f, Math.min(1f, level));
    }

    public float getLevel() {
        return fadeAlpha;
    }

    /** The glow is the opacity of the faded selected image. */
    public void setGlowLevel(float level) {
        // Goes through setLevel, so the glow gets the same 0 to 1 clamp.
        setLevel(level);
    }
}
