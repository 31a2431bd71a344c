/*
 * Turns auto mode on once: while cueEnabled is false it updates the TOV button and sets the flag,
 * so repeated triggers do nothing until DisableAutoModeAction clears it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAutoModeAction extends AbstractAction {
    final DeckActions actions;
    
    EnableAutoModeAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if (!actions.cueEnabled) {
            TovButton button=MixerPanel2.getInstance().getCenterPanel().getFadingController().getTovButton();
            // With the auto mode preference off, the button is selected directly; with it on, the
            // button is only refreshed.
            if (!SystemPreferences.getInstance().isTOVAutoMode()) {
                button.setSelected(true);
            } else {
                button.refresh();
            }
            actions.cueEnabled=true;
        }
    }
}
