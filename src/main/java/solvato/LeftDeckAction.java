/*
 * Only a data byte at or above midiCenter acts, moving the focus to the playlist of player 1, the
 * left deck; lower bytes are ignored.
 */
package solvato;

/**
 * Focus action of the left deck: a press gives the left player's playlist the focus.
 */
class LeftDeckAction extends ActionHandler {

    final MidiControllerBase owner;

    LeftDeckAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getPlayer(1).getPlaylist().requestFocus();
        }
    }
}
