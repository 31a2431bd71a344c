/*
 * Focuses player 2's playlist when the event's second data byte is at least midiCenter; lower
 * values do nothing, and the deck argument is not used.
 */
package solvato;

/**
 * A press gives player 2's playlist the focus.
 */
class SecondDeckSelectHandler extends ActionHandler {

    final DenonMixerController owner;

    SecondDeckSelectHandler(DenonMixerController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(2).getPlaylist().requestFocus();
        }
    }
}
