/*
 * Looks up the slot 13 off action in the key mapping table and fires it each time the controller
 * calls perform.
 */
package solvato;

/**
 * Runs the key action of sample slot 13 off; the MIDI value is not read.
 */
class SamplePlayerSlot13OffAction extends ActionHandler {

    final MidiControllerBase owner;

    SamplePlayerSlot13OffAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // The action gets a null event, and the deck is ignored, so either deck fires the same
        // slot.
        KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT13_OFF.key).actionPerformed(null);
    }
}
