/*
 * Sets the fader toggle of the centre panel's fading controller on for values above midiCenter and
 * off otherwise, so each event sets the state outright rather than flipping it.
 */
package solvato;

class ThresholdSelectAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    ThresholdSelectAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int data = e.getData2();
        MixerPanel2.getInstance().getCenterPanel().getFadingController().getFaderToggle().setSelected(data > receiver.midiCenter);
    }
}
