/*
 * Opens a 200 by 200 test window that exits the program on close, and shows the mixer's fading
 * display on its own for manual checking.
 */
package solvato;

import javax.swing.JFrame;

public class LevelTestFrame extends JFrame {

	public LevelTestFrame() {
		super("TEST LEVEL");
		this.setSize(200, 200);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}

	public static void main(String[] args) {
		LevelTestFrame levelTestFrame = new LevelTestFrame();
		FadingDisplay display = FadingDisplay.getMixerInstance();
		levelTestFrame.getContentPane().add(display);
		// The frame is already visible when the display is added, so validate is needed to lay out
		// the new child.
		levelTestFrame.validate();
	}

}
