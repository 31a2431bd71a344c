/*
 * Ignores its deck argument and loads the selected file into player 2 when the second data byte is
 * at least midiCenter.
 */
package solvato;

/**
 * Alternative focus action of the right deck: a press loads the selected file into the right player.
 */
class RightDeckAltAction extends ActionHandler {

    final MidiControllerBase owner;

    RightDeckAltAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.loadSelectedFile(2);
        }
    }
}
