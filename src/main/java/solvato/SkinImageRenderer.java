/*
 * Draws one rectangle of a source image, or the whole source, into a new ARGB image of any
 * requested size using nine-slice scaling. The insets cut the source and the target into a 3x3
 * grid: corners are copied at their size, edges stretch along one axis and the middle stretches
 * along both. A gap on each side shrinks the drawn grid inside the target and enlarges the
 * reported natural size by the same amount. setSource and the optional area must be set before
 * getImageSize or render give anything but null or a blank image.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Renders one area of a skin image to any size as a nine-part image: the corners given by the
 * insets keep their size, the edges stretch along one axis and the middle along both. The gaps
 * leave a margin of that many pixels around the rendered image.
 */
public class SkinImageRenderer {

    private final JPanel panel;
    private Insets insets;
    private Rectangle area;
    private int horizontalGap = 0;
    private int verticalGap = 0;
    private Image source;

    public SkinImageRenderer(JPanel panel, Insets insets, Rectangle area) {
        this.panel = panel;
        // Null insets become zero insets, which makes render a plain stretch of the whole area.
        this.insets = insets != null ? insets : new Insets(0, 0, 0, 0);
        this.area = area;
    }

    public void setHorizontalGap(int horizontalGap) {
        this.horizontalGap = horizontalGap;
    }

    public void setVerticalGap(int verticalGap) {
        this.verticalGap = verticalGap;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    /**
     * The source is an image, an icon or the URL of an image.
     */
    public void setSource(Object source) {
        if (source instanceof Image) {
            this.source = (Image) source;
        } else if (source instanceof ImageIcon) {
            this.source = ((ImageIcon) source).getImage();
        } else if (source instanceof URL) {
            this.source = new ImageIcon((URL) source).getImage();
        } else if (source != null) {
            // Any other object is taken as a file name through its toString.
            this.source = new ImageIcon(source.toString()).getImage();
        } else {
            this.source = null;
        }
    }

    /**
     * The size of the used area of the source (the whole source without an area), or null
     * without a source.
     */
    public Dimension getImageSize() {
        if (source == null) {
            return null;
        }
        Rectangle a = getSourceArea();
        // Gaps count on both sides: a 40x20 area with a horizontal gap of 3 and a vertical gap of
        // 2 gives 46x24.
        return new Dimension(a.width + horizontalGap * 2, a.height + verticalGap * 2);
    }

    private Rectangle getSourceArea() {
        if (area != null) {
            return area;
        }
        // The whole source, measured with the panel as observer; an image still loading can report
        // -1, which render then treats as an empty area.
        return new Rectangle(0, 0, source.getWidth(panel), source.getHeight(panel));
    }

    public BufferedImage render(Dimension size) {
        // At least 1x1, because BufferedImage refuses a zero or negative size; without a source
        // the result stays fully transparent.
        BufferedImage image = new BufferedImage(Math.max(1, size.width), Math.max(1, size.height),
                BufferedImage.TYPE_INT_ARGB);
        if (source == null) {
            return image;
        }
        Graphics2D g = image.createGraphics();
        Rectangle a = getSourceArea();
        int x = horizontalGap;
        int y = verticalGap;
        int w = size.width - horizontalGap * 2;
        int h = size.height - verticalGap * 2;
        int l = insets.left, r = insets.right, t = insets.top, b = insets.bottom;
        // source columns and rows
        int[] sx = { a.x, a.x + l, a.x + a.width - r, a.x + a.width };
        int[] sy = { a.y, a.y + t, a.y + a.height - b, a.y + a.height };
        // target columns and rows
        int[] dx = { x, x + l, x + w - r, x + w };
        int[] dy = { y, y + t, y + h - b, y + h };
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Cells that are empty or inverted in the source or the target are skipped, e.g. a
                // zero inset or a target smaller than the sum of the insets.
                if (dx[col + 1] > dx[col] && dy[row + 1] > dy[row]
                        && sx[col + 1] > sx[col] && sy[row + 1] > sy[row]) {
                    g.drawImage(source, dx[col], dy[row], dx[col + 1], dy[row + 1],
                            sx[col], sy[row], sx[col + 1], sy[row + 1], panel);
                }
            }
        }
        g.dispose();
        return image;
    }
}
