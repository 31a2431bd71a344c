/*
 * Passes the event's id to onJogTouched only while HerculesConsoleReceiver.midiMode is 0; in any
 * other mode the event is dropped.
 */
package solvato;

class ModeGatedPrimaryAction extends ActionHandler {

    final HerculesConsoleReceiver receiver;

    ModeGatedPrimaryAction(HerculesConsoleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handle(MidiEvent e, int id) {
        if (HerculesConsoleReceiver.midiMode != 0) {
            return;
        }
        receiver.onJogTouched(id);
    }
}
