/*
 * Looks up the slot 1 on action in the key mapping table and fires it each time the controller
 * calls perform.
 */
package solvato;

/**
 * Runs the key action of sample slot 1 on; the MIDI value is not read.
 */
class SamplePlayerSlot1OnAction extends ActionHandler {

    final MidiControllerBase owner;

    SamplePlayerSlot1OnAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // The action gets a null event, and the deck is ignored, so either deck fires the same
        // slot.
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.key).actionPerformed(null);
    }
}
