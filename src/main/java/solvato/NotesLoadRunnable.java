/*
 * Puts loaded text into the panel's editor, replacing its current content.
 */
package solvato;

class NotesLoadRunnable implements Runnable {
	final String text;
	final NotesLoadThread thread;

	NotesLoadRunnable(NotesLoadThread parent, String t) {
		thread = parent;
		text = t;
	}

	public void run() {
		thread.panel.editor.setText(text);
 	}
}
