/*
 * Clears the shared cueEnabled flag and, only when the TOV auto mode preference is off, deselects
 * the fading controller's TOV button.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAutoModeAction extends AbstractAction {
    final DeckActions actions;
    
    DisableAutoModeAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        TovButton button=MixerPanel2.getInstance().getCenterPanel().getFadingController().getTovButton();
        if (!SystemPreferences.getInstance().isTOVAutoMode()) {
            button.setSelected(false);
        }
        // Cleared in both cases, so the next EnableAutoModeAction passes its guard again.
        actions.cueEnabled=false;
    }
}
