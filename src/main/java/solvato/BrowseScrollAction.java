/*
 * Sets the master volume slider straight from the message's data value, whatever deck the message
 * came from.
 */
package solvato;

class BrowseScrollAction extends ActionHandler {
    final ConsoleSurface owner;

    BrowseScrollAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = event.getData2();
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(value);
    }
}
