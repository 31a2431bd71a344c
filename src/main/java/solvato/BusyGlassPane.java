/*
 * Transparent pane with a wait cursor and an explanatory tooltip that blocks mouse input.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The glass pane over a locked (busy) component: transparent, wait cursor, swallows the mouse,
 * and tells why by its tooltip.
 */
public class BusyGlassPane extends JPanel {

	public BusyGlassPane(String toolTip) {
		super();
		setOpaque(false);
		setToolTipText(toolTip);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		MouseAdapter swallow = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				e.consume();
			}
		};
		// Registering the listeners makes the pane the target of mouse and motion events, so they
		// do not reach the components beneath; presses are also consumed.
		addMouseListener(swallow);
		addMouseMotionListener(swallow);
	}
}
