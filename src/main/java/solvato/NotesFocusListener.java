package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NotesFocusListener implements FocusListener {
	final NotesPanel panel;

	NotesFocusListener(NotesPanel parent) {
		panel=parent;
	}

	  //Disable key mapped actions while editing and restart the idle timer
	  public void focusGained(FocusEvent e) {
		  KeyMappingManager.getInstance().disableActions();
		  panel.idleTimer.restart();
		 
	  }
	  
	  public void focusLost(FocusEvent e) {
		  // Global shortcuts come back only when the editor loses focus.
		  KeyMappingManager.getInstance().enableActions();
	  }
}
