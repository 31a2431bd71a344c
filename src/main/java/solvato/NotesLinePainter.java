/*
 * Paints a single vertical margin line over the notes background, spanning the painted area's full
 * height.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

class NotesLinePainter extends AbstractPainter  {
	final NotesPanel panel;

	NotesLinePainter(NotesPanel parent) {
		this.panel=parent;
	}
	
	@Override
	protected void doPaint(Graphics2D g, Object arg1, int arg2, int arg3) {
		g.setColor(new Color(0xe1ae51));
		// The last argument is the painted height, so the line runs from the top at x 10 to the
		// bottom at x 11.
		g.drawLine(10,0,11,arg3);
	}
	

}
