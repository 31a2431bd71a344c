/*
 * Runs on the Swing event thread after LoadTrackAction sees a full-strength press, and the focused
 * component's type picks what happens. Wish lists load by deck index. Other playlists either play
 * the track (deckIndex -1) or load it into the chosen deck, with special cases for a playlist tied
 * to the other deck and for a wait-list track already held by a player.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

class LoadSelectedTrackRunnable implements Runnable {

    LoadSelectedTrackRunnable(LoadTrackAction loadTrackAction, int deckIndex) {
        this.owner = loadTrackAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        // Focus is read when the task runs, not when the key was pressed, so a focus change in
        // between decides which table is used.
        Component component = FocusOrderPolicy.getInstance().getCurrentComponent();
        if (component instanceof PlayListTable) {
            if (component instanceof WishListTable) {
                WishListTable wishListTable = (WishListTable) component;
                wishListTable.loadTrackByIndex(this.deckIndex, true);
            } else {
                PlayListTable playListTable = (PlayListTable) component;

                // deckIndex -1 plays the selected track through the table itself instead of
                // loading it into one deck.
                if (this.deckIndex == -1) {
                    Track track = ((PlayListTable) component).getSelectedItem();
                    ((PlayListTable) component).playItem(track, new Runnable[0]);
                } else {
                    Track track = ((PlayListTable) component).getSelectedItem();
                    SoundPlayer player;
                    // The track is not taken from a PlayListTable2 tied to the other deck's
                    // player. A copy from Track.duplicate is loaded into the requested deck
                    // instead, and nothing loads if the other deck already holds an equal track.
                    if ((playListTable instanceof PlayListTable2) && (playListTable.getPlaylistPanel().getPlayer().getIndex() != this.deckIndex)) {
                        ArrayList<Track> trackList = new ArrayList<>();
                        Track duplicateTrack = Track.duplicate(track);
                        trackList.add(duplicateTrack);
                        SoundPlayer playerTo = DualSoundPlayer.getInstance().getPlayer(this.deckIndex);
                        SoundPlayer playerForm = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) playerTo);
                        Track fromTrack = playerForm.getTrack();
                        if (!fromTrack.equals(track)) {
                            DualSoundPlayer.getInstance().loadTracks(this.deckIndex, trackList, duplicateTrack);
                        }
                    } else {
                        player = DualSoundPlayer.getInstance().getPlayer(this.deckIndex);
                        if (playListTable instanceof WaitListTable) {
                            if ((DualSoundPlayer.getInstance().getPlayerFor(track) == null) || DualSoundPlayer.getInstance().getPlayerFor(track).equals((Object) player)) {
                                // this is the regular, just load if nobody else has it
                                player.loadTrack(track, true, new Runnable[0]);
                            } else {
                                // the track sits in the other player: move it over and unload it there afterwards

                                boolean doIt = true;
                                SoundPlayer playerToClean = DualSoundPlayer.getInstance().getPlayerFor(track);

                                // Taking a track from an active player needs consent from
                                // canReplaceTrack; an inactive holder gives it up without a check.
                                if (playerToClean.isActive()) {
                                    doIt = DualSoundPlayer.getInstance().canReplaceTrack(playerToClean, track, false);
                                }
                                // Runs after the load and unloads the target's other player, so
                                // the track does not stay on both.
                                Runnable r = new AutoPlayAfterLoadRunnable(this, playerToClean, player, track);
                                if (doIt) {
                                    player.loadTrack(track, true, new Runnable[]{r});
                                }
                            }
                        } else {
                            // Plain playlists load into the handler's left deck for deckIndex 1
                            // and into its right deck for any other value.
                            if (this.deckIndex == 1) {
                                this.owner.handler.getLeftDeck().loadTrack(track, true, new Runnable[0]);
                            } else {
                                this.owner.handler.getRightDeck().loadTrack(track, true, new Runnable[0]);
                            }
                        }
                    }
                }
            }
        }
        // This check is separate from the playlist branch, so a focused TrackTable adds to the
        // deck's group through its controller.
        if (component instanceof TrackTable) {
            TrackTable trackTable = (TrackTable) component;
            trackTable.getController().addTrackToGroup(this.deckIndex);
        }
        if (component instanceof FileArchiveTree) {
        }
    }

    final int deckIndex;
    final LoadTrackAction owner;
}
