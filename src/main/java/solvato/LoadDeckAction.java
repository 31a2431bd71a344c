/*
 * Loads a track into a deck. In waitlist mode, the playlist's selected item goes to the given
 * deck, or to the other player when this deck is active and the other is not; otherwise the deck
 * loads its own selection.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

@SuppressWarnings("synthetic-access")
class LoadDeckAction extends AbstractMidiAction {
  final DenonHC4500Controller owner;

  LoadDeckAction(DenonHC4500Controller denonHC4500Controller) {
    this.owner = denonHC4500Controller;
  }

  @Override
  public void perform(MidiMessage2 event, int deckNumber) {
    Channel deck = owner.getDeck(deckNumber);
    if (SystemPreferences.getInstance().isWaitlistMode()) {
      if (deck.isActive()
          && !DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) deck).isActive()) {
        deck = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) deck);
      }
      deck.loadTrack(PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel()
          .getTable().getSelectedItem(), true, new Runnable[0]);
    } else {
      deck.loadSelected(new Runnable[0]);
    }
  }
}
