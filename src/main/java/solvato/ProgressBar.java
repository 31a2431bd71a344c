/*
 * A JProgressBar subclass with the default and min/max constructors that adds no behaviour.
 */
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

}
