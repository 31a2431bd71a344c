/*
 * Clicks the current player's play button at once when the value is above 64; values of 64 or less
 * do nothing.
 */
package solvato;

class TrackButtonAction extends AbstractMidiAction {

    final EksXp10Receiver owner;

    TrackButtonAction(EksXp10Receiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() > 64) {
            owner.getCurrentPlayer().getPlayButton().doClick(0);
        }
    }
}
