/*
 * Sets the event's source to the owner's lightButton and passes it on to the owner's
 * actionPerformed, which handles it as coming from that button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardCloseAction implements ActionListener {

    final PreferencesPanel2 owner;


    ForwardCloseAction(PreferencesPanel2 owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent actionEvent) {
        // Just forward the action
        actionEvent.setSource(owner.lightButton);
        owner.actionPerformed(actionEvent);
    }
    
}
