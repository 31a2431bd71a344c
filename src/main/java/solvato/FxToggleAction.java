/*
 * Clicks the tracks toggle of the playlist of the player numbered by the channel, on values above
 * the center; lower values do nothing.
 */
package solvato;

class FxToggleAction extends AbstractMidiAction {

    final DeckController deck;

    FxToggleAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        if (message.getData2() > deck.midiCenter) {
            SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(channel);
            player.getPlaylist().getTracksToggle().doClick();
        }
    }
}
