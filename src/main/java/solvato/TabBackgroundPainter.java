/*
 * Paints the tab bar strip as a white-to-light-gray vertical gradient, with a dark top line and a
 * gray line near the bottom.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

/**
 * Paints the background of the tab bar.
 */
class TabBackgroundPainter
    implements
        ButtonPainter<Component>
{
    final TabBar tabBar;
    
    TabBackgroundPainter(TabBar tabBar) {
	this.tabBar = tabBar;
    }

    @Override
    public void paintBackground(Graphics2D g2d,
                                Component component,
                                int width,
                                int height) {
        g2d.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, height - 1, new Color(0xf8f8f8)));
        // The fill stops at height - 1 and the gray line sits at height - 2, so the last row is
        // left unpainted.
        g2d.fillRect(0, 0, width, height - 1);
        g2d.setColor(TabRenderer.BORDER_COLOR);
        g2d.drawLine(0, 0, width, 0);
        g2d.setColor(new Color(0x999999));
        g2d.drawLine(0, height - 2, width, height - 2);

    }
}
