/*
 * Paints a scroll bar part only through its ButtonPainter, sized to the whole component; with no
 * painter set, nothing is drawn and the part stays blank.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A part of a skinned scroll bar (track or thumb), drawn by its painter.
 */
public class ScrollPartComponent extends JComponent {

	private ButtonPainter painter;

	public void setPainter(ButtonPainter painter) {
		this.painter = painter;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (painter == null) {
			return;
		}
		// Works on a copy, so the painter's changes to the graphics state never reach the caller's
		// Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			painter.paintBackground(g2, this, getWidth(), getHeight());
		} finally {
			g2.dispose();
		}
	}
}
