/*
 * Sets the event's source to the owner's mixingButton and forwards it to the owner's
 * actionPerformed, which sees that button as the sender.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardHelpAction implements ActionListener {

    final PreferencesPanel2 owner;


    ForwardHelpAction(PreferencesPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Just forward the action
        actionEvent.setSource(owner.mixingButton);
        owner.actionPerformed(actionEvent);
    }
    
}
