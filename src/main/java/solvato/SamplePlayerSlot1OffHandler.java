/*
 * Runs the key-mapping action stored under sampler slot 1's off key with a null event, ignoring
 * the MIDI message and the deck.
 */
package solvato;

class SamplePlayerSlot1OffHandler extends AbstractMidiAction {
    final MidiControllerBase console;

    SamplePlayerSlot1OffHandler(MidiControllerBase d) {
        this.console = d;
    }

    @Override
    public void handle(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey).actionPerformed(null);
    }
}
