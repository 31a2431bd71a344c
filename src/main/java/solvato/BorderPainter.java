/*
 * Nine-slice image border: paintBorder cuts the image into a 3x3 grid at the insets and stretches
 * each piece into the matching cell of the component's border area. The insets are copied both in
 * and out, so callers cannot change them after construction.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * A border drawn from one image, sliced in nine parts by the insets: the corners keep their size,
 * the edges and the middle are stretched to the component. The insets are the border's insets as
 * well. Without an image the border only keeps its insets.
 */
public class BorderPainter implements Border {

    private final Component component;
    private final Image image;
    private final Insets insets;

    public BorderPainter(Component component, URL imageUrl, Insets insets) {
        this.component = component;
        // A null URL leaves the image null, so paintBorder draws nothing.
        this.image = imageUrl != null ? new ImageIcon(imageUrl).getImage() : null;
        this.insets = insets != null ? (Insets) insets.clone() : new Insets(0, 0, 0, 0);
    }

    /** The same width on every side. */
    public BorderPainter(Component component, URL imageUrl, int width) {
        this(component, imageUrl, new Insets(width, width, width, width));
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (image == null) {
            return;
        }
        int iw = image.getWidth(component);
        int ih = image.getHeight(component);
        // Image.getWidth and getHeight report an unknown size as not positive; nothing is drawn
        // then.
        if (iw <= 0 || ih <= 0) {
            return;
        }
        // Clamps the slices to the image: top is at most half its height, bottom at most what
        // remains. A 20x20 image with insets of 15 gives t=10 and b=10, so the middle source row
        // is empty and gets skipped.
        int t = Math.min(insets.top, ih / 2);
        int b = Math.min(insets.bottom, ih - t);
        int l = Math.min(insets.left, iw / 2);
        int r = Math.min(insets.right, iw - l);
        // x positions (target and source) of the three columns, y positions of the three rows
        int[] dx = { x, x + l, x + width - r, x + width };
        int[] sx = { 0, l, iw - r, iw };
        int[] dy = { y, y + t, y + height - b, y + height };
        int[] sy = { 0, t, ih - b, ih };
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Skips cells that are empty in target or source, for example the middle column
                // when the component is no wider than l+r, so drawImage never gets reversed
                // coordinates.
                if (dx[col + 1] <= dx[col] || dy[row + 1] <= dy[row] || sx[col + 1] <= sx[col]
                        || sy[row + 1] <= sy[row]) {
                    continue;
                }
                g.drawImage(image, dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1],
                        sy[row + 1], component);
            }
        }
    }

    public Insets getBorderInsets(Component c) {
        // Reports the unclamped insets, even when paintBorder draws smaller slices for a small
        // image.
        return (Insets) insets.clone();
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
