/*
 * Sets the deck's pitch slider from the event's second data byte, with 64 as centre. It lights
 * that deck's pitch LED only at exactly 64, and only for ids 1 and 2.
 */
package solvato;

class DeckPadAction extends ActionHandler {

    final MidiControllerBase receiver;

    DeckPadAction(MidiControllerBase receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        int data = e.getData2();
        receiver.getDeck(id).getPitchSlider().setPitchFromMidi(data, 64);
        if (id == 1) {
            receiver.setLedState(HerculesConsoleReceiver.noteA, data == 64);
        } else if (id == 2) {
            receiver.setLedState(HerculesConsoleReceiver.noteB, data == 64);
        }
    }

}
