/*
 * A builder with a single input, the PanelSize; build() returns a new panel on every call, so one
 * builder can make several bars.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

/**
 * Builds the bar of a dialog's header or button row: a panel at least the size's height high,
 * with a gradient background and a separator line at its top.
 */
public class HeaderPanelBuilder {

	private final PanelSize size;

	public HeaderPanelBuilder(PanelSize size) {
		this.size = size;
	}

	public JComponent build() {
		JXPanel panel = new JXPanel();
		panel.setOpaque(true);
		// The gradient runs from y 0 to the size's height; a taller panel shows the end colour
		// below that point.
		panel.setBackgroundPainter(new MattePainter(new java.awt.GradientPaint(0, 0, new Color(0xEEEEEE),
				0, size.getHeight(), new Color(0xD4D4D4)), true));
		// LARGE gets 8 pixels of inner padding on every side, and any other size gets 3.
		int pad = size == PanelSize.LARGE ? 8 : 3;
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0xA0A0A0)),
				BorderFactory.createEmptyBorder(pad, pad, pad, pad)));
		// Only the minimum height is fixed; a width of 0 lets the layout make the bar as narrow as
		// it needs.
		panel.setMinimumSize(new Dimension(0, size.getHeight()));
		return panel;
	}
}
