/*
 * Reads one MIDI message and fires either the slot 16 on or the slot 16 off action from the key
 * mapping table.
 */
package solvato;

/**
 * Sample slot 16 of the Xponent: data2 equal to owner.midiMax fires slot 16 on, any other value
 * fires slot 16 off.
 */
class SamplePlayerSlot16Action extends ActionHandler {

    final XponentSamplePlayerReceiver owner;

    SamplePlayerSlot16Action(XponentSamplePlayerReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MidiMessage2 mm, int index) {
        // Only an exact match with midiMax counts as on: with midiMax 127, data2 127 fires on,
        // while 64 or 0 fires off.
        boolean isOn = (mm.getData2() == owner.midiMax);
        // The action receives a null event; index is not read.
        KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT16_OFF.key).actionPerformed(null);
    }
}
