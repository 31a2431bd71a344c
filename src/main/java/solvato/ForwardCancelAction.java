/*
 * Changes the event's source in place to userInterfaceButton before passing it to the owner's
 * actionPerformed, so listeners that run later see that source too.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardCancelAction implements ActionListener {
    final PreferencesPanel2 owner;

    ForwardCancelAction(PreferencesPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Just forward the action
        actionEvent.setSource(owner.userInterfaceButton);
        owner.actionPerformed(actionEvent);
    }
}
