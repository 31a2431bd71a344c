/*
 * Runs the key-mapping action stored under sampler slot 2's on key with a null event, ignoring the
 * MIDI message and the deck.
 */
package solvato;

class SamplePlayerSlot2OnHandler extends AbstractMidiAction {
    final MidiControllerBase console;

    SamplePlayerSlot2OnHandler(MidiControllerBase d) {
        this.console = d;
    }

    @Override
    public void handle(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey).actionPerformed(null);
    }
}
