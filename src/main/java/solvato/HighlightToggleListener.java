/*
 * Each action turns highlighting off on the view's table; this listener never turns it back on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightToggleListener implements ActionListener {

    final SearchPanel2 panel;

    HighlightToggleListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.view.getTable().setHighlightEnabled(false);
    }
}
