/*
 * Runs the key-mapped action ACTION_SAMPLEPLAYER_SLOT9_OFF from KeyMappingManager with a null
 * event; the message, deck and owner go unused.
 */
package solvato;

class SamplePlayerSlot9OffAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    SamplePlayerSlot9OffAction(MidiControllerBase midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        KeyMappingManager.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.id).actionPerformed(null);
    }
}
