package solvato;

/**
 * Runs after a track was loaded into a deck from another deck.
 */
class DeckMoveRunnable implements Runnable {
final SoundPlayer fromDeck;
final SoundPlayer toDeck;
final Track track;
final PlaylistDropTarget owner;

DeckMoveRunnable(PlaylistDropTarget owner, SoundPlayer fromDeck, SoundPlayer targetPlayer, Track track) {
    this.owner = owner;
    this.fromDeck = fromDeck;
    this.toDeck = targetPlayer;
    this.track = track;
}

/**
 * If the target deck now holds the moved track, the deck returned by getOtherPlayer for it is
 * unloaded.
 */
public void run() {
    if (this.fromDeck.equals(this.toDeck)) {
        // same deck; nothing todo
        return;
    }
    // move
    if (this.toDeck.getTrack().equals(this.track)) {
        // same song
        DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) this.toDeck).unloadSong();
    }
}
}
