/*
 * Lets the user pick a text file and hands its contents to the event thread, which puts them into
 * the editor.
 */
package solvato;

import java.io.File;

import javax.swing.SwingUtilities;

class NotesLoadThread extends Thread {
	final NotesPanel panel;

	NotesLoadThread(NotesPanel parent) {
		super();
		panel=parent;
	}
	
	public void run() {
		
		File[] files = FileChooserFactory.getInstance().createTextChooser().chooseFiles();
		// A cancelled or empty choice ends the thread without touching the editor.
		if ( (files == null) || (files[0] == null))  return;
		
		File file = files[0];
		
		
		if (file != null && file.exists()) {
			String text = FileCopier.readText(file);
			
			// The editor is a Swing component, so the text is set from the event dispatch thread
			// rather than this loader thread.
			SwingUtilities.invokeLater(new NotesLoadRunnable(this, text));
		}
	}
}
