/*
 * Timer action used by startAutoDj. Each 100 ms tick checks the deck, and once the deck is
 * inactive it reloads that deck's track and stops the shared timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeTimerListener implements ActionListener {
    final SoundPlayer player;
    final AutoDjController owner;

    FadeTimerListener ( final AutoDjController owner , SoundPlayer player1 ) {
        this.owner = owner;
        player = player1;
    }

    public void actionPerformed(ActionEvent ex) {
        if (!player.isActive()) {
            //change song on this player
            boolean autostop = DualSoundPlayer.getInstance().getLoadedTracks().size() == 1;
            player.setTrack( player.getTrack(), false );

            if (autostop) {
                FadingPanel.getInstance().setAutomixChecked( false );
                owner.setState(AutoDjController.MODE_OFF);
            }

            // Ticks while the deck is still active do nothing, so the timer stops only after one
            // reload.
            owner.fadeTimer.stop();
        }
    }
}
