/*
 * A MIDI press handler that ignores its deck argument and always targets player 2: at or above
 * midiCenter it requests focus for that player's playlist.
 */
package solvato;

/**
 * Focus action of the right deck: a press gives the right player's playlist the focus.
 */
class RightDeckAction extends ActionHandler {

    final MidiControllerBase owner;

    RightDeckAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(2).getPlaylist().requestFocus();
        }
    }
}
