/*
 * Turns closing the reload dialog's window into a cancel, so the worker polling isCancelled stops.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ReloadId3TagsWindowListener extends WindowAdapter {
    final ReloadId3TagsProgressDialog owner;
    ReloadId3TagsWindowListener(ReloadId3TagsProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.cancel();
    }
}
