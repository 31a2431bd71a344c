/*
 * Callback that TrackPopupMenu passes to loadTrack when a track held by one deck is loaded into
 * the other.
 */
package solvato;

class DeckLoadCallback implements Runnable {

    final SoundPlayer      targetDeck;
    final SoundPlayer      sourceDeck;
    final Track            track;
    final TrackPopupMenu   owner;

    DeckLoadCallback(TrackPopupMenu theOwner, SoundPlayer theTargetDeck, SoundPlayer theSourceDeck,
            Track theTrack) {
        owner = theOwner;
        targetDeck = theTargetDeck;
        sourceDeck = theSourceDeck;
        track = theTrack;
    }

    public void run() {
        // TrackPopupMenu passes the deck already holding the track as targetDeck and the deck
        // being loaded as sourceDeck. When they differ and sourceDeck now holds the track, the
        // deck opposite sourceDeck is unloaded; the cast needs sourceDeck to be a DeckPanelBase.
        if ((!targetDeck.equals(sourceDeck)) && sourceDeck.getTrack().equals(track)) {
            DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) sourceDeck).unloadSong();
        }
    }
}
