/*
 * A JPanel that can close its enclosing window; when it finds no window, it hides itself instead.
 */
package solvato;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A demo panel that sits in its own window and can close it.
 */
public class ResizingPanel extends JPanel {

	public ResizingPanel() {
		super();
	}

	/**
	 * Closes the window the panel is in.
	 */
	public void close() {
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null) {
			w.dispose();
		} else {
			setVisible(false);
		}
	}
}
