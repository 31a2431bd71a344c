/*
 * Button UI that paints its own rounded face and then lets BasicButtonUI draw the text and icon on
 * top. installDefaults turns off opaque, border, focus and content-area painting so only this face
 * shows. It takes colors and font from ThemeManager wherever they are set. paint picks the face
 * color from the button model on every repaint.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button UI of the themed mode: a flat rounded face in the theme's toggle colors, lighter while
 * pressed or selected, with the focus color drawn as a thin outline.
 */
public class ThemedButtonUI extends BasicButtonUI
{
	protected void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);
		b.setOpaque(false);
		b.setBorderPainted(false);
		b.setFocusPainted(false);
		b.setContentAreaFilled(false);
		if (ThemeManager.colorToggleFg != null)
			b.setForeground(ThemeManager.colorToggleFg);
		if (ThemeManager.colorToggleBg != null)
			b.setBackground(ThemeManager.colorToggleBg);
		b.setFont(ThemeManager.getInstance().fontSmallBold != null
				? ThemeManager.getInstance().fontSmallBold : b.getFont());
	}

	public void paint(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
		Color bg = b.getBackground();
		// Pressed or selected uses the theme's on color, falling back to a brighter background;
		// rollover only brightens it.
		if (model.isPressed() || model.isSelected())
			bg = ThemeManager.colorToggleBgOn != null ? ThemeManager.colorToggleBgOn : bg.brighter();
		else if (model.isRollover())
			bg = bg.brighter();
		g2.setColor(bg);
		g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, 6, 6);
		if (b.hasFocus() && ThemeManager.colorToggleFocus != null) {
			g2.setColor(ThemeManager.colorToggleFocus);
			g2.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, 6, 6);
		}
		g2.dispose();
		// Called last, so the label is drawn over the face.
		super.paint(g, c);
	}
}
