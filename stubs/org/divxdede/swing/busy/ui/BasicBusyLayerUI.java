/*
 * shadeDelay is stored but never read, so the shade is painted at once; alpha clamped to 0..1.
 */
package org.divxdede.swing.busy.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/*
 * Stand-in for the busy-component library, which no package registry serves. Only what the
 * program calls: while busy, the component is covered with a shade of the given colour and
 * opacity.
 */
public class BasicBusyLayerUI {

    private final int shadeDelay;
    private final float shadeAlpha;
    private final Color shadeColor;

    public BasicBusyLayerUI(int shadeDelay, float shadeAlpha, Color shadeColor) {
        this.shadeDelay = shadeDelay;
        this.shadeAlpha = shadeAlpha;
        this.shadeColor = shadeColor;
    }

    /**
     * Paints the shade over a component of the given size.
     */
    public void paintShade(Graphics g, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, shadeAlpha))));
        g2.setColor(shadeColor == null ? Color.GRAY : shadeColor);
        g2.fillRect(0, 0, width, height);
        g2.dispose();
    }
}
