/*
 * Every change to the notes document turns key-mapped actions off and restarts the panel's idle
 * timer, so typing suppresses shortcuts and keeps postponing the idle refocus.
 */
package solvato;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NotesDocumentListener implements DocumentListener {
	final NotesPanel panel;

	NotesDocumentListener(NotesPanel parent) {
		panel=parent;
	}

	public void insertUpdate(DocumentEvent e) {
		  KeyMappingManager.getInstance().disableActions();
		  panel.idleTimer.restart();
	  }
	  public void removeUpdate(DocumentEvent e) {
		  KeyMappingManager.getInstance().disableActions();
		  panel.idleTimer.restart();
	  }
	  public void changedUpdate(DocumentEvent e) {
		  KeyMappingManager.getInstance().disableActions();
		  panel.idleTimer.restart();
	  }
}
