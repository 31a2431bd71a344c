/*
 * Label that shows a colour as an antialiased rounded rectangle, optionally with black text drawn
 * by a SwingX TextPainter, and lets the user change that colour. The background property holds the
 * colour: setColor, getColor, painting and the chooser dialog opened on a mouse press all use it.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

import org.jdesktop.swingx.painter.TextPainter;

public class ColorLabel extends JLabel implements MouseListener
{
    private static JColorChooser colorChooser;
    private TextPainter textPainter;

    public ColorLabel()
    {
	this(null);
    }

    public ColorLabel(String text)
    {
	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	addMouseListener(this);
	setOpaque(false);
	// A painter exists only when text is given here; for a label built without text, later setText
	// calls change nothing.
	if (text != null)
	{
	    textPainter = new TextPainter();
	    // The painter gets the font only here, so later setFont calls on the label don't reach the
	    // painted text.
	    textPainter.setFont(getFont());
	    textPainter.setFillPaint(Color.black);
	    textPainter.setText(text);
	}
    }

    public void setText(String text)
    {
	if (textPainter != null)
	{
	    textPainter.setText(text);
	}
    }

    public void setColor(Color color)
    {
	setBackground(color);
    }

    public Color getColor()
    {
	return getBackground();
    }

    public void paintComponent(Graphics graphics)
    {
	Graphics2D g2 = (Graphics2D)graphics;
	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	g2.setColor(getBackground());
	// Inset by one pixel on each side; the label is non-opaque and doesn't call super, so the
	// parent shows around the rounded corners.
	g2.fillRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 2, 2);
	if (textPainter != null)
	{
	    textPainter.paint(g2, null, getWidth(), getHeight());
	}
    }

    public void mouseClicked(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent event)
    {
	// Cancelling the dialog returns null, which leaves the colour as it was.
	Color color = JColorChooser.showDialog(getTopLevelAncestor(), "", getBackground());
	if (color != null)
	{
	    setBackground(color);
	}
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mouseEntered(MouseEvent event)
    {
	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent event)
    {
    }
}
