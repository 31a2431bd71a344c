/*
 * Button UI that paints a skin image stretched over the whole button, then the button's text
 * through a SwingX TextPainter placed inside configurable insets. The on image is chosen while the
 * button is selected or pressed, the off image otherwise. installUI makes the button transparent
 * and attaches property listeners for font and foreground; uninstallUI removes them again. paint
 * also re-reads the text each time, so a text change shows without a listener of its own.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

import org.jdesktop.swingx.painter.TextPainter;

/**
 * Button UI that stretches an "off" image (or the "on" image while selected or pressed) over the
 * button, and draws the text with a swingx text painter so effects such as a glow can be set.
 * The painter follows the button's font and foreground.
 */
public class SkinButtonUI2 extends BasicButtonUI
{
	/**
	 * Exposed through getTextPainter so callers can set effects on it; its font and fill follow
	 * the button through the listeners installed in installUI.
	 */
	TextPainter textPainter = new TextPainter();
	private AbstractButton button;
	private Insets insets = new Insets(0, 0, 0, 0);
	private URL offUrl;
	private URL onUrl;
	private Image offImage;
	private Image onImage;
	private FontChangeListener fontListener;
	private FillPaintListener fillListener;

	public TextPainter getTextPainter()
	{
		return textPainter;
	}

	public void setInsets(Insets insets)
	{
		this.insets = insets;
	}

	public void setOffImage(URL url)
	{
		this.offUrl = url;
		// The image is loaded at once through ImageIcon; a null URL clears it, and paint then
		// draws no image.
		this.offImage = url != null ? new ImageIcon(url).getImage() : null;
	}

	public void setOnImage(URL url)
	{
		this.onUrl = url;
		this.onImage = url != null ? new ImageIcon(url).getImage() : null;
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		button = (AbstractButton) c;
		// Opaque fill, border, content area and focus ring are all turned off, so only the
		// stretched image and the painter's text show.
		button.setOpaque(false);
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		textPainter.setFont(button.getFont());
		textPainter.setFillPaint(button.getForeground());
		fontListener = new FontChangeListener(this);
		fillListener = new FillPaintListener(this);
		// Listeners are kept in fields so that uninstallUI can remove exactly these instances.
		button.addPropertyChangeListener("font", fontListener);
		button.addPropertyChangeListener("foreground", fillListener);
		refreshText();
	}

	public void uninstallUI(JComponent c)
	{
		// The listeners are removed before super.uninstallUI, and button is cleared afterwards so
		// that a late refreshText does nothing.
		c.removePropertyChangeListener("font", fontListener);
		c.removePropertyChangeListener("foreground", fillListener);
		super.uninstallUI(c);
		button = null;
	}

	/**
	 * Hands the button's current text to the painter and repaints.
	 */
	void refreshText()
	{
		if (button == null)
			return;
		textPainter.setText(button.getText());
		button.repaint();
	}

	/**
	 * A skinned button takes the size its skin gives it, however small.
	 */
	public Dimension getMinimumSize(JComponent c)
	{
		return new Dimension(0, 0);
	}

	public void paint(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		// Selected or pressed picks the on image; without an on image the off image is drawn in
		// both states.
		boolean on = b.isSelected() || b.getModel().isPressed();
		Image image = on && onImage != null ? onImage : offImage;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
		if (image != null)
			g2.drawImage(image, 0, 0, c.getWidth(), c.getHeight(), null);
		// The text is compared and updated on every paint, so a changed button text shows at the
		// next repaint.
		if (!b.getText().equals(textPainter.getText()))
			textPainter.setText(b.getText());
		Font font = b.getFont();
		// The button's font is handed over only while the painter has none; later font changes
		// arrive through the font listener.
		if (font != null && textPainter.getFont() == null)
			textPainter.setFont(font);
		// The text area shrinks by the insets: a 100x30 button with insets (2,5,2,5) paints text
		// into 90x26 starting at (5,2).
		g2.translate(insets.left, insets.top);
		textPainter.paint(g2, b, c.getWidth() - insets.left - insets.right,
				c.getHeight() - insets.top - insets.bottom);
		g2.dispose();
	}
}
