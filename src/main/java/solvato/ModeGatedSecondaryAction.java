/*
 * Passes the event's id to releaseJogTouch only while HerculesConsoleReceiver.midiMode is 0; other
 * modes drop the event unhandled.
 */
package solvato;

class ModeGatedSecondaryAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    ModeGatedSecondaryAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        if (HerculesConsoleReceiver.midiMode != 0) {
            return;
        }
        receiver.releaseJogTouch(id);
    }
}
