/*
 * Action bound to Escape in PreferencesPanel2; it runs applyPages(true), which calls load() on
 * working pages and then disposes the frame.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EscapeKeyAction extends AbstractAction {
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		owner.applyPages(true);
	}
	
	final PreferencesPanel2 owner;
	
	EscapeKeyAction(PreferencesPanel2 owner) {
		super();
        this.owner = owner;
	}
		
}
