/*
 * Scroll pane that stays transparent and borderless so the panel's painted paper shows through it.
 */
package solvato;

import java.awt.Component;

class NotesScrollPane extends ScrollPane {
	final NotesPanel owner;

	NotesScrollPane(NotesPanel parent, Component component) {
		super(component);
		this.owner=parent;		
	}
	
	public void updateUI() {

  		// A UI update installs look-and-feel defaults, so transparency and the removed border are
  		// set again afterwards.
  		super.updateUI();
  		setOpaque(false);
  		setBorder(null);
  		
  		getViewport().setOpaque(false);
	
  }
}
