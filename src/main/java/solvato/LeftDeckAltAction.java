/*
 * Only a data byte at or above midiCenter acts, calling loadSelectedFile(1) for the left deck;
 * lower bytes are ignored.
 */
package solvato;

/**
 * Alternative focus action of the left deck: a press loads the selected file into the left player.
 */
class LeftDeckAltAction extends ActionHandler {

    final MidiControllerBase owner;

    LeftDeckAltAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.loadSelectedFile(1);
        }
    }
}
