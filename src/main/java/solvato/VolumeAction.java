/*
 * Sets the crossfader from the inverted data value, so 0 becomes 127, 127 becomes 0 and 64 becomes
 * 63; the deck argument is not used.
 */
package solvato;

class VolumeAction extends ActionHandler {
    final ConsoleSurface owner;

    VolumeAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int level = 127 - event.getData2();
        MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(level, false);
    }
}
