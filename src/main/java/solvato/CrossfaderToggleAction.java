/*
 * Sets the mixer center panel's talkover button from a MIDI value: handle passes the second data
 * byte to applyToggleState.
 */
package solvato;

class CrossfaderToggleAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    CrossfaderToggleAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        applyToggleState(message.getData2(), deck);
    }

    public void applyToggleState(int value, int deck) {
        // Values above 64 select the button; 64 and below, 0 included, clear it.
        MixerPanel2.getInstance().getCenterPanel().getFadingController().getTalkoverButton().setSelected(value > 64 ? true : false);
    }
}
