/*
 * Click handler that has the page open a new MusicCheckerFrame over the active frame, one frame
 * per click.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartMusicCheckerAction  implements ActionListener {


    final CacheSettingsPage owner;


    StartMusicCheckerAction(CacheSettingsPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.openMusicChecker();
    }
    
}
