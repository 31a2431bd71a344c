package solvato;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Paints a toolbar button with a dark gradient when it is selected or pressed.
 */

public class ToolbarButtonUI extends BasicButtonUI {
	// General button values
	public static Color textColor = Color.white;
	public static Color selectedTextColor = Color.white;

	// Shadow drawn behind the text
	private static Color shadowColor = Color.black;

	// Top part of the selected button
	private static Color topGradientStart = new Color(0x141414);
	private static Color topGradientEnd = new Color(0x1e1e1e);

	// Bottom part of the selected button
	private static Color bottomGradientStart = new Color(0x191919);
	private static Color bottomGradientEnd = new Color(0x1e1e1e);

	// Top and bottom lines of the selected button
	private static Color topLineColor = new Color(0x30303);
	private static Color bottomLineColor = new Color(0x292929);

	// Faint white highlight on the left edge of an unselected button
	private static Color edgeHighlight = new Color(0xFF, 0xFF, 0xFF, 0x15);

	// Dark line on the right edge of an unselected button
	private static Color edgeShadow = new Color(0x00, 0x00, 0x00, 0x7D);

	private static final Color pressedEdgeDark = new Color(0x161616);
	private static final Color pressedEdgeMid = new Color(0x171717);
	private static final Color pressedEdgeLight = new Color(0x191919);

	protected Rectangle iconBounds;

	/**
	 * Installs the defaults for the specified button and makes it transparent.
	 */
	@Override
	protected void installDefaults(AbstractButton button) {
		super.installDefaults(button);
		// A fully transparent background plus setOpaque(false) lets only the custom gradient and
		// edge lines cover the parent.
		button.setBackground(new Color(0, 0, 0, 0));
		button.setOpaque(false);
		// On macOS the border is not painted.
		if (Platform.isMacOSX()) {
			button.setBorderPainted(false);
		}
	}

	/**
	 * Paints the selected gradient or the edge lines, then the button itself.
	 * 
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton button = (AbstractButton) c;

		// The gradient is drawn before super.paint so that the icon and text land on top of it.
		// Unselected buttons get a left highlight and a right shadow, inset 1 px at top and
		// bottom.
		if (button.isSelected()) {
			paintPressedGradient(g, button);
		} else {
			g.setColor(edgeHighlight);
			g.drawLine(0, 1, 0, button.getHeight() - 2);
			g.setColor(edgeShadow);
			g.drawLine(button.getWidth() - 1, 1, button.getWidth() - 1, button.getHeight() - 2);
		}
		super.paint(g, c);
	}

	/**
	 * Save icon bounds for use in painting later
	 */

	@Override
	protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
		super.paintIcon(g, c, iconRect);
		// This keeps a reference to the rectangle passed in, not a copy.
		this.iconBounds = iconRect;
	}

	/**
	 * Paint text over a dark shadow one pixel above it, in different colors
	 * for selected/unselected buttons
	 * 
	 */

	@Override
	protected void paintText(Graphics g, AbstractButton button, Rectangle textRect, String text) {
		FontMetrics fm = g.getFontMetrics(button.getFont());
		int mnemIndex = button.getDisplayedMnemonicIndex();

		// Draw the dropshadow
		g.setColor(shadowColor);
		// The shadow is drawn one pixel above the real text. Both calls add getTextShiftOffset, so
		// they shift together when the button is pressed.
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x + getTextShiftOffset(),
				textRect.y + fm.getAscent() + getTextShiftOffset() - 1);

		// Draw the real text
		if (button.isSelected())
			g.setColor(selectedTextColor);
		else
			g.setColor(textColor);

		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x + getTextShiftOffset(),
				textRect.y + fm.getAscent() + getTextShiftOffset());

	}

	private void paintPressedGradient(Graphics g, AbstractButton b) // draws the
	// gradient
	{
		// The top gradient fills rows 0 to midpoint-1 and the bottom one starts at midpoint. For
		// example, height 21 gives midpoint 10.
		int midpoint = b.getHeight() / 2;

		GradientPaint topPaint = new GradientPaint(0, 0, topGradientStart, 0, midpoint, topGradientEnd);
		((Graphics2D) g).setPaint(topPaint);
		g.fillRect(0, 0, b.getWidth(), midpoint);

		GradientPaint bottomPaint = new GradientPaint(0, midpoint + 1, bottomGradientStart, 0, b.getHeight(),
				bottomGradientEnd);
		((Graphics2D) g).setPaint(bottomPaint);
		g.fillRect(0, midpoint, b.getWidth(), b.getHeight());

		// The outer lines are drawn after both gradients so that the gradients do not cover them.
		g.setColor(topLineColor);
		g.drawLine(0, 0, b.getWidth(), 0);

		g.setColor(bottomLineColor);
		g.drawLine(0, b.getHeight() - 1, b.getWidth(), b.getHeight() - 1);

		// Three 1 px bands step inward on the left, top and right, from darker to lighter, forming
		// an inset edge.
		g.setColor(pressedEdgeDark);
		g.drawLine(0, 1, 0, b.getHeight() - 2); // left
		g.drawLine(0, 1, b.getWidth(), 1); // top
		g.drawLine(b.getWidth() - 1, 1, b.getWidth() - 1, b.getHeight() - 2); // right
		g.setColor(pressedEdgeMid);
		g.drawLine(1, 1, 1, b.getHeight() - 2); // left
		g.drawLine(0, 2, b.getWidth(), 2); // top
		g.drawLine(b.getWidth() - 2, 1, b.getWidth() - 2, b.getHeight() - 2); // right
		g.setColor(pressedEdgeLight);
		g.drawLine(2, 1, 2, b.getHeight() - 2); // left
		g.drawLine(0, 3, b.getWidth(), 3); // top
		g.drawLine(b.getWidth() - 3, 1, b.getWidth() - 3, b.getHeight() - 2); // right

	}

	/**
	 * A pressed button gets the same look as a selected one.
	 */
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) // draws the
	// gradient
	{
		paintPressedGradient(g, b);
	}

}
