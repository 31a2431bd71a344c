/*
 * On a press whose data2 reaches midiMax, starts a new thread running ModeCycleTask, so each press
 * advances midiMode once.
 */
package solvato;

class ThreadSwitchHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    ThreadSwitchHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            new Thread(new ModeCycleTask(this)).start();
        }
    }
}
