/*
 * Panel with a 7-pixel top and 5-pixel bottom empty border that paints a two-line separator across
 * its top edge: a line in the theme's separator colour at y=1 and a white line at y=2.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ButtonPanel extends JPanel
{
    public ButtonPanel()
    {
	setBorder(BorderFactory.createEmptyBorder(7, 0, 5, 0));
    }

    protected void paintComponent(Graphics graphics)
    {
	super.paintComponent(graphics);
	graphics.setColor(UIManager.getColor("um.buttonpanel.separator"));
	graphics.drawLine(5, 1, getWidth() - 10, 1);
	graphics.setColor(Color.white);
	graphics.drawLine(5, 2, getWidth() - 10, 2);
    }
}
