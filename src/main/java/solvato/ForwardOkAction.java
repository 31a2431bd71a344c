/*
 * Re-targets the event to the owner's audioButton and hands it to the owner's actionPerformed,
 * which then sees that button as the source.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardOkAction implements ActionListener {
    final PreferencesPanel2 owner;

    ForwardOkAction(PreferencesPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Just forward the action
        actionEvent.setSource(owner.audioButton);
        owner.actionPerformed(actionEvent);
    }
    
}
