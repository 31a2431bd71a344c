/*
 * Turns synchronization off for one deck and unselects that deck's settings toggle in the mixer's
 * center panel.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Extension to deactivate synchronization mode for the associated deck
*/
class DeselectModeAction extends AbstractAction {
    final DeckActions bindings;

    DeselectModeAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {

        // The flag is cleared unconditionally, so repeating the action leaves the same state.
        bindings.syncEnabled = false;
        MuteToggleButton toggle = null;
        // Deck 1 maps to the left toggle; any other value, such as 2 or 0, maps to the right one.
        if (bindings.deck == 1) {
            toggle = MixerPanel2.getInstance().getCenterPanel().getLeftSettings();
        } else {
            toggle = MixerPanel2.getInstance().getCenterPanel().getRightSettings();
        }
        toggle.setSelected(false);
    }
}
