/*
 * Forwards every action event from the Close button to close() on the CloseDialog it was built
 * with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener2 implements ActionListener {

    final CloseDialog dialog;

    CloseListener2(CloseDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}
