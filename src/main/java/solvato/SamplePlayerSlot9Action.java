/*
 * Maps a MIDI message for sample slot 9 to that slot's on or off action. The action is looked up
 * by key in the shared action map and run with a null event.
 */
package solvato;

/**
 * Sample slot 9 of the Xponent: data2 equal to owner.midiMax fires slot 9 on, any other value
 * fires slot 9 off.
 */
class SamplePlayerSlot9Action extends ActionHandler {

    final XponentSamplePlayerReceiver owner;

    SamplePlayerSlot9Action(XponentSamplePlayerReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void handleEvent(MidiMessage2 mm, int index) {
        boolean isOn = (mm.getData2() == owner.midiMax);
        // Both slot 9 keys must be registered in the action map before messages arrive, since the
        // looked-up action is called without a null check.
        KeyMappingManager.getInstance().getActionMap().get(isOn ? ActionId4.ACTION_SAMPLEPLAYER_SLOT9_ON.key : ActionId4.ACTION_SAMPLEPLAYER_SLOT9_OFF.key).actionPerformed(null);
    }
}
