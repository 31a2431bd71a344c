/*
 * Only messages at or above the owner's midiCenter count as presses; lower values, such as a
 * release, do nothing.
 */
package solvato;

/**
 * A press gives player 1's playlist the focus.
 */
class FirstDeckSelectHandler extends ActionHandler {

    final DenonMixerController owner;

    FirstDeckSelectHandler(DenonMixerController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(1).getPlaylist().requestFocus();
        }
    }
}
