/*
 * The main window type. packHeight lets the height follow the content while the width stays: a
 * frame 800 wide whose content prefers 600 by 400 ends at 800 by 400.
 */
package solvato;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * The program's top-level window: a JFrame that can fit its height to its content.
 */
public class AppFrame extends JFrame {

	public AppFrame() {
		super();
	}

	public AppFrame(String title) {
		super(title);
	}

	public AppFrame(GraphicsConfiguration config) {
		super(config);
	}

	/**
	 * Sets the height to the preferred height of the content and keeps the width.
	 */
	public void packHeight() {
		int width = getWidth();
		pack();
		// A width of 0 means the frame has not been sized yet, so the width pack chose is kept.
		if (width > 0) {
			setSize(width, getHeight());
		}
		validate();
	}
}
