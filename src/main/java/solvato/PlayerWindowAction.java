/*
 * Logo button action: each click makes the startup splash window visible.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayerWindowAction implements ActionListener {
    final MainModeToolbar owner;

    PlayerWindowAction(MainModeToolbar mainModeToolbar) {
        owner = mainModeToolbar;
    }

    public void actionPerformed(ActionEvent e) {
        StartupSplashPanel.getInstance().setWindowVisible(true);
    }
}
