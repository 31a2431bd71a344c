package solvato;

import javax.swing.JProgressBar;

/**
 * The program's progress bar.
 */
public class ProgressBar extends JProgressBar {

	public ProgressBar() {
		super();
	}

	public ProgressBar(int min, int max) {
		super(min, max);
	}

	public ProgressBar(int orientation) {
		super(orientation);
	}

	public ProgressBar(int orientation, int min, int max) {
		super(orientation, min, max);
	}
}
