/*
 * Timer callback for MixingSessionHistory that commits a track only if the player is still active
 * on the same track the event reported. It then marks the track played, calls toggleFavorite and
 * adds a HistoryEntry to the session. Finally it publishes a type 31 event for the track and
 * reruns the selected group when that group is a history session.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SessionTrackAction implements ActionListener {

    final PlayerEvent se;
    final MixingSessionHistory session;

    SessionTrackAction( MixingSessionHistory session, PlayerEvent se ) {
        this.session = session;
        this.se = se;
    }

    public void actionPerformed( ActionEvent ae ) {
        SoundPlayer player = se.getPlayer();
        Track t = player.getTrack();

        // pruefen ob gleicher track
        if ( player.isActive() && t != null && t.equals( se.getTrack() ) ) {
            t.markPlayed();
            FileArchiveManager.getInstance().toggleFavorite( t );
            HistoryEntry pm = new HistoryEntry( se.getTrack() );
            session.addTrack( pm );

            LibraryItem selectedGroup = FilearchivePanel.getInstance().getSelectedGroup();
            PlayerEvent playerEvent = new PlayerEvent( 31 );

            playerEvent.setTrack( t );
            PlayerStateBroadcaster.getInstance().publishState( playerEvent );

            if ( selectedGroup instanceof DatedNamedItem )
            {
                FilearchivePanel.getInstance().runWithSelectedGroup();
            }

        }

    }
}
