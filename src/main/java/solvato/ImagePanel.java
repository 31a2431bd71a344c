package solvato;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel UI which draws the skin images stretched to the panel size.
 */
public class ImagePanel extends SkinPanelUI implements ComponentListener {
    //~--- fields -------------------------------------------------------------

    protected String label = "";

    private Insets             insets;
    /**
     * Starts at 0x0, which equals a not yet laid out panel, so nothing is rendered until the panel
     * has a real size.
     */
    private Dimension          lastSize = new Dimension(0, 0);
    private Rectangle          area;
    /**
     * Gaps and insets are kept here so that renderers created later in installDefaults receive
     * them.
     */
    private int                horizontalGap = 0;
    private int                verticalGap   = 0;
    private BufferedImage      normalImage;
    private BufferedImage      selectedImage;
    private SkinImageRenderer    normalRenderer;
    private SkinImageRenderer    selectedRenderer;
    /**
     * Read only in installDefaults, so changing it afterwards has no effect until defaults are
     * installed again.
     */
    private boolean            lockMinimumSize;

    //~--- constructors -------------------------------------------------------

    /**
     * Creates a new instance of ImagePanel
     */
    public ImagePanel() {
        // Default insets are 10 pixels on every side.
        this(new Insets(10, 10, 10, 10));
    }

    /**
     * Creates a new instance of ImagePanel
     *
     * @param newInsets A new value for this.insets
     */
    public ImagePanel(Insets newInsets) {
        this.insets = newInsets;
        this.log    = Logger.getLogger(this.getClass().getName());
    }

    //~--- methods ------------------------------------------------------------

    /**
     * Method getLabel
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Method setLabel
     *
     * @param label the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Method getArea describing the original area on the SKIN image.
     *
     * @return the area
     */
    public Rectangle getArea() {
        return area;
    }

    /**
     * Method setArea
     *
     * @param area description of the SKIN area
     */
    public void setArea(Rectangle area) {
        this.area = area;
    }

    /**
     * Method getHorizontalGap is the amount of horizontal stretching to be
     * done.
     *
     * @return current gap
     */
    public int getHorizontalGap() {
        return horizontalGap;
    }

    /**
     * Method componentResized will update all internal images to a new size.
     *
     * @param e
     */
    public void componentResized(ComponentEvent e) {
        updateImages();
    }

    /**
     * Method componentMoved
     *
     * @param e
     */
    public void componentMoved(ComponentEvent e) {}

    /**
     * Method componentShown
     *
     * @param e
     */
    public void componentShown(ComponentEvent e) {}

    /**
     * Method componentHidden
     *
     * @param e
     */
    public void componentHidden(ComponentEvent e) {}

    /**
     * Returns the insets of the normal image renderer.
     *
     * @return insets from the skin, or null without a normal image
     */
    public Insets getImageInsets() {
        // Stays null until installDefaults has created a renderer for a normal source.
        if (normalRenderer != null) {
            return normalRenderer.getInsets();
        }

        return null;
    }

    /**
     * Method installDefauts will load and setup this panel.
     *
     * @param target the panel
     */
    @Override
    protected void installDefaults(JPanel target) {
        this.panel = target;
        log.info("Loading Images...");

        // Each renderer is only created when its source is set; both share the same panel, insets
        // and area.
        if (normalSource != null) {
            normalRenderer =
                new SkinImageRenderer(panel, insets, area);
            normalRenderer.setHorizontalGap(horizontalGap);
            normalRenderer.setVerticalGap(verticalGap);
            normalRenderer.setSource(normalSource);
        }

        if (selectedSource != null) {
            selectedRenderer =
                new SkinImageRenderer(panel, insets, area);
            selectedRenderer.setHorizontalGap(horizontalGap);
            selectedRenderer.setVerticalGap(verticalGap);
            selectedRenderer.setSource(selectedSource);
        }

        // The panel takes the size of the normal image, and its preferred size is set from that.
        if (normalRenderer != null) {
            Dimension dim = normalRenderer.getImageSize();

            if (dim != null) {
                target.setSize(dim);
                target.setPreferredSize(target.getSize());

                if (lockMinimumSize) {
                    target.setMinimumSize(dim);
                }
            }
        }

        // Renders at once if the panel already has a nonzero size.
        updateImages();
    }

    /**
     * Method updateImages will adjust main image according to actual panel
     * size.
     */
    private void updateImages() {
        // Without a normal renderer nothing is rendered, not even the selected image.
        if ((panel == null) || (normalRenderer == null)) {
            return;
        }

        Dimension size = panel.getSize();

        if ((lastSize == null) || (size.width != lastSize.width) ||
                (size.height != lastSize.height)) {
            // size changed: replace
            // only do something, if there is a real size
            if ((size.width > 0) && (size.height > 0)) {
                if (normalRenderer != null) {
                    normalImage = normalRenderer.render(size);
                }

                if (selectedRenderer != null) {
                    selectedImage = selectedRenderer.render(size);
                }
            }
        }

        // Recorded even for a zero size, so a later change from zero to a real size still renders.
        lastSize = size;
    }

    /**
     * Method paint will paint this panel on the graphics context. While
     * fading, the selected image is drawn over the normal one with the fade
     * alpha.
     *
     * @param g the graphics context of the parent panel
     * @param c the parent panel
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        // Rendering here keeps the images matching the panel even without a resize event; it only
        // renders again when the size has changed.
        updateImages();

        Graphics2D g2d = (Graphics2D) g;

        // While fading, the normal image is drawn fully opaque and the selected one is drawn on
        // top with fadeAlpha; when not selected only the normal image shows.
        if (this.fading) {
            if (normalImage != null) {
                g2d.drawImage(normalImage, 0, 0, c);
            }

            // AlphaComposite.getInstance throws IllegalArgumentException unless fadeAlpha is
            // between 0 and 1.
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    this.fadeAlpha));

            if (this.selected && (selectedImage != null)) {
                g2d.drawImage(selectedImage, 0, 0, c);
            }
        } else if (this.selected && (selectedImage != null)) {
            g2d.drawImage(selectedImage, 0, 0, c);
        } else {
            if (normalImage != null) {
                g2d.drawImage(normalImage, 0, 0, c);
            }
        }
    }

    /**
     * Method setInsets
     *
     * @param i
     */
    public void setInsets(Insets i) {
        // Images already rendered keep the old insets until the panel size changes again.
        this.insets = i;

        if (normalRenderer != null) {
            normalRenderer.setInsets(i);
        }

        if (selectedRenderer != null) {
            selectedRenderer.setInsets(i);
        }
    }

    /**
     * Method setLockMinimumSize will keep the minimum size in its original
     * state.
     *
     * @param b keep size
     */
    public void setLockMinimumSize(boolean b) {
        lockMinimumSize = b;
    }

    /**
     * Method setHorizontalGap set the horizontal stretching range.
     *
     * @param gap new range
     */
    public void setHorizontalGap(int gap) {
        // Like the insets, new gaps only show after the next size change causes a new render.
        this.horizontalGap = gap;

        if (normalRenderer != null) {
            normalRenderer.setHorizontalGap(gap);
        }

        if (selectedRenderer != null) {
            selectedRenderer.setHorizontalGap(gap);
        }
    }

    /**
     * Sets the vertical stretching range.
     *
     * @param gap
     */
    public void setVerticalGap(int gap) {
        this.verticalGap = gap;

        if (normalRenderer != null) {
            normalRenderer.setVerticalGap(gap);
        }

        if (selectedRenderer != null) {
            selectedRenderer.setVerticalGap(gap);
        }
    }
}
