/*
 * When the value reaches owner.midiMax, clicks the current player's pitch switch button at once;
 * doClick(0) holds it pressed for no time.
 */
package solvato;

class PrimaryButtonAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    PrimaryButtonAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiMax) {
            owner.getCurrentPlayer().getPitchSwitchButton().doClick(0);
        }
    }
}
