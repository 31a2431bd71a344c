/*
 * Drives the deck's pitch bend down button from one control. At or above midiCenter the bend
 * starts and below it the bend stops, so holding and releasing map to start and stop.
 */
package solvato;

/**
 * Pitch bend down: held while the control is pressed.
 */
class DeckHoldAction extends ActionHandler {

    final MidiDeckMapping owner;

    DeckHoldAction(MidiDeckMapping owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            owner.getDeck(deck).getPitchBendDownButton().startBend();
        } else {
            owner.getDeck(deck).getPitchBendDownButton().stopBend();
        }
    }
}
