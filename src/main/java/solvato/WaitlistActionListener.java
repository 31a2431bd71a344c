/*
 * Waitlist button action: switches the toolbar to the waitlist view while keeping the stored main
 * mode.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaitlistActionListener implements ActionListener {
    final MainModeToolbar toolbar;

    WaitlistActionListener(MainModeToolbar mainModeToolbar) {
        toolbar = mainModeToolbar;
    }

    public void actionPerformed(ActionEvent e) {
        toolbar.showWaitlistMode();
    }
}
