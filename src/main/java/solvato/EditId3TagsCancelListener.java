/*
 * Routes the Cancel button's action to the owning tag-editing dialog, which marks itself cancelled
 * and disposes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditId3TagsCancelListener implements ActionListener {
    final EditId3TagsProgressDialog owner;
    EditId3TagsCancelListener(EditId3TagsProgressDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
