/*
 * Clicks the current player's cue button at once when the value is above 64; values of 64 and
 * below are ignored.
 */
package solvato;

class SecondaryButtonAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    SecondaryButtonAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() > 64) {
            owner.getCurrentPlayer().getCueButton().doClick(0);
        }
    }
}
