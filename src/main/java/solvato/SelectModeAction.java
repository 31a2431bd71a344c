/*
 * Turns synchronization on for one deck and selects that deck's settings toggle in the mixer's
 * center panel.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
* Extension to activate synchronization mode for the associated deck
*/
class SelectModeAction extends AbstractAction {
    final DeckActions bindings;

    SelectModeAction(DeckActions bindings) {
        this.bindings = bindings;
    }

    public void actionPerformed(ActionEvent e) {
        // When sync is already on, nothing happens, so the toggle is touched only on the change
        // from off to on.
        if (!bindings.syncEnabled) {
            bindings.syncEnabled = true;
            MuteToggleButton toggle = null;
            // Deck 1 selects the left toggle; every other deck number selects the right one.
            if (bindings.deck == 1) {
                toggle = MixerPanel2.getInstance().getCenterPanel().getLeftSettings();
            } else {
                toggle = MixerPanel2.getInstance().getCenterPanel().getRightSettings();
            }
            toggle.setSelected(true);
        }
    }
}
