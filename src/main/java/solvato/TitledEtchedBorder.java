/*
 * Compound border with a 10-pixel empty margin around a lowered etched line, plus a steel-blue
 * title bar with text painted over it. paintBorder draws the compound border first, then the bar,
 * then the title. It uses ThemeManager's rendering hints and title font.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

public class TitledEtchedBorder extends CompoundBorder {
	private String title;
	private Color titleColor;
	private int titleHeight = 20;
	
	public TitledEtchedBorder(String title) {
		// Outer and inner borders are set directly in the protected CompoundBorder fields, because
		// the no-argument super constructor sets neither.
		super();
		this.title = title;
		this.outsideBorder = BorderFactory.createEmptyBorder(10,10,10,10);
		this.insideBorder = BorderFactory.createEtchedBorder(
				BevelBorder.LOWERED, ThemeManager.colorWhite, ThemeManager.colorSteelBlue);
		this.setTitleColor(ThemeManager.colorWhite);
	}
	
	private String getTitle(){
		return title;
	}

	private Color getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		super.paintBorder(c, g, x, y, width, height);
		Graphics2D g2 = ((Graphics2D) g);
		g2.setRenderingHints(ThemeManager.getInstance().renderingHints);
		g2.setColor(ThemeManager.colorSteelBlue);
		// The bar is placed at a fixed 10,10 from the component origin rather than at x and y;
		// width - 21 keeps it inside the right margin and etched line.
		g2.fillRect(10, 10, width - 21, titleHeight);
		Font f = ThemeManager.getInstance().titleFont;
		g2.setFont(f);
		g2.setColor(getTitleColor());
		Rectangle2D bounds = f.getStringBounds(getTitle(), g2
				.getFontRenderContext());
		// The baseline centres the text in the bar: with a titleHeight of 20 and a text height of
		// 14 it is 3 + 14 = 17, drawn at 17 + 10 - 2 = 25 after adding the margin and raising 2
		// pixels.
		int yoffset = (int) ((titleHeight - bounds.getHeight()) / 2 + bounds
				.getHeight());
		g2.drawString(this.getTitle(), 20, yoffset + 10 -2);
	}
	
}
