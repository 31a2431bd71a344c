/*
 * Runs the key-mapped action ACTION_SAMPLEPLAYER_SLOT11_ON from KeyMappingManager with a null
 * event; the message, deck and owner go unused.
 */
package solvato;

class SamplePlayerSlot11OnAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    SamplePlayerSlot11OnAction(MidiControllerBase midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.id).actionPerformed(null);
    }
}
