/*
 * Swing action that, when performed, does not act at once but queues a RefreshTask for the event
 * dispatch thread via SwingUtilities.invokeLater.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class RefreshAction extends AbstractAction {
    final RadiusMidiController mixer;

    RefreshAction(RadiusMidiController mixer) {
        this.mixer = mixer;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
}
