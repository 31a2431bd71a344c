/*
 * Window listener that routes the close request of the dialog's window to
 * PitchRangeDialog.closeDialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the pitch range dialog's window closes it without saving.
 */
class PitchDialogWindowListener extends WindowAdapter {

    final PitchRangeDialog owner;

    PitchDialogWindowListener(PitchRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.closeDialog();
    }
}
