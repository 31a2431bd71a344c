/*
 * Switches the main mode toolbar between waitlist mode and main mode, choosing by the waitlist
 * mode preference read when triggered: on leads to main mode, off leads to waitlist mode.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleWaitlistAction extends AbstractAction {
    final DeckActions actions;
    
    ToggleWaitlistAction(DeckActions actions) {
        this.actions=actions;
    }
    
    public void actionPerformed(final ActionEvent e) {
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            MainModeToolbar.getInstance().showMainMode();
        } else {
            MainModeToolbar.getInstance().showWaitlistMode();
        }
    }
}
