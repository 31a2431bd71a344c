/*
 * Reads one MIDI message and fires either the slot 6 on or the slot 6 off action from the key
 * mapping table.
 */
package solvato;

/**
 * Sample slot 6 of the Xponent: data2 equal to owner.midiMax fires slot 6 on, any other value
 * fires slot 6 off.
 */
class SamplePlayerSlot6Action extends ActionHandler {

    final XponentSamplePlayerReceiver owner;

    SamplePlayerSlot6Action(XponentSamplePlayerReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MidiMessage2 mm, int index) {
        // Only an exact match with midiMax counts as on: with midiMax 127, data2 127 fires on,
        // while 64 or 0 fires off.
        boolean isOn = (mm.getData2() == owner.midiMax);
        // The action receives a null event; index is not read.
        KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT6_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT6_OFF.key).actionPerformed(null);
    }
}
