/*
 * Calls only the owning dialog's closeDialog, so nothing in the dialog is read or stored before it
 * closes.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape closes the pitch range dialog without saving.
 */
class EscapeCancelAction extends AbstractAction {

    final PitchRangeDialog owner;

    EscapeCancelAction(PitchRangeDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}
