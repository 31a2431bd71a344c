package solvato;

/**
 * Turns the jog offset of a message into a deck spin.
 */
class DeckValueAction extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    DeckValueAction(HerculesRmxReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        int counts = owner.getJogOffset(msg);
        // A zero offset is skipped, so a still jog never calls pitchJog.
        if (counts != 0) {
            owner.pitchJog(deck, counts);
        }
    }
}
