/*
 * Reads one MIDI message and fires either the slot 2 on or the slot 2 off action from the key
 * mapping table.
 */
package solvato;

/**
 * Sample slot 2 of the Xponent: data2 equal to owner.midiMax fires slot 2 on, any other value
 * fires slot 2 off.
 */
class SamplePlayerSlot2Action extends ActionHandler {

    final XponentSamplePlayerReceiver owner;

    SamplePlayerSlot2Action(XponentSamplePlayerReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MidiMessage2 mm, int index) {
        // Only an exact match with midiMax counts as on: with midiMax 127, data2 127 fires on,
        // while 64 or 0 fires off.
        boolean isOn = (mm.getData2() == owner.midiMax);
        // The action receives a null event; index is not read.
        KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT2_OFF.key).actionPerformed(null);
    }
}
