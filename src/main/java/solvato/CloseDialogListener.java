package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class CloseDialogListener.
 */
class CloseDialogListener implements ActionListener {

    /** The dialog. */
    final VideoMixDialog dialog;

    /**
     * Instantiates a new close dialog listener.
     *
     * @param dlg
     *            the dlg
     */
    CloseDialogListener(VideoMixDialog dlg) {
        this.dialog = dlg;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only hides the dialog and does not dispose it, so the same instance and its settings
        // stay ready to be shown again.
        this.dialog.setVisible(false);
    }
}
