/*
 * Text area that wraps long lines at word boundaries, whichever constructor builds it.
 */
package solvato;

import javax.swing.JTextArea;

/**
 * The program's text area; wraps at word boundaries.
 */
public class TextArea extends JTextArea {

	public TextArea() {
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
	}

	public TextArea(int rows, int columns) {
		super(rows, columns);
		setLineWrap(true);
		setWrapStyleWord(true);
	}
}
