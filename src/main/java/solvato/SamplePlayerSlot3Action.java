/*
 * Reads one MIDI message and fires either the slot 3 on or the slot 3 off action from the key
 * mapping table.
 */
package solvato;

/**
 * Sample slot 3 of the Xponent: data2 equal to owner.midiMax fires slot 3 on, any other value
 * fires slot 3 off.
 */
class SamplePlayerSlot3Action extends ActionHandler {

    final XponentSamplePlayerReceiver owner;

    SamplePlayerSlot3Action(XponentSamplePlayerReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MidiMessage2 mm, int index) {
        // Only an exact match with midiMax counts as on: with midiMax 127, data2 127 fires on,
        // while 64 or 0 fires off.
        boolean isOn = (mm.getData2() == owner.midiMax);
        // The action receives a null event; index is not read.
        KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT3_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT3_OFF.key).actionPerformed(null);
    }
}
