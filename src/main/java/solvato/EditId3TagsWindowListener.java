/*
 * Treats closing the tag-editing dialog's window as a cancel, setting the flag the worker polls.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditId3TagsWindowListener extends WindowAdapter {
    final EditId3TagsProgressDialog owner;
    EditId3TagsWindowListener(EditId3TagsProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.cancel();
    }
}
