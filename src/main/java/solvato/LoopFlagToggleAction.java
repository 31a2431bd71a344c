/*
 * Flips one of the handler's two per-deck flags and then asks the handler to resend its LEDs.
 */
package solvato;

/**
 * A press switches the deck between manual and automatic loops; the deck's LEDs follow.
 */
class LoopFlagToggleAction extends ActionHandler {

    final NumarkDj2goMidiHandler owner;

    LoopFlagToggleAction(NumarkDj2goMidiHandler owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // Only values at or above midiCenter count as presses, so low values and releases do
        // nothing. Any deck other than 1 flips the second flag.
        if (msg.getData2() >= owner.midiCenter) {
            if (deck == 1) {
                owner.deckOneLedOn = !owner.deckOneLedOn;
            } else {
                owner.deckTwoLedOn = !owner.deckTwoLedOn;
            }
            owner.sendLeds(false);
        }
    }
}
