/*
 * On a value above 64, resets the deck's pitch slider value; lower values do nothing.
 */
package solvato;

class SyncOnAction extends ActionHandler {
    final ConsoleSurface owner;

    SyncOnAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() > 64) {
            this.owner.getSoundPlayer(deck).getPitchSlider().resetValue();
        }

    }
}
