/*
 * On a press, shows the deck's pitch range dialog at the pitch slider's position on the screen.
 */
package solvato;

/**
 * A press opens the pitch range dialog of the deck beside its pitch slider.
 */
class PitchConfigDialogAction extends ActionHandler {

    final MidiControllerBase owner;

    PitchConfigDialogAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            PitchSlider slider = owner.getPlayer(deck).getPitchSlider();
            // getLocationOnScreen throws when the component is not showing, so a hidden slider
            // falls back to the screen origin.
            java.awt.Point p = slider.isShowing() ? slider.getLocationOnScreen() : new java.awt.Point(0, 0);
            PitchRangeDialog.getInstanceForPlayer(deck).showAtPoint(true, p);
        }
    }
}
