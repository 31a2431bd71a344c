/*
 * On a press whose data2 reaches midiMax, expands the selected folder through the binding; lower
 * values are ignored.
 */
package solvato;

class ShowHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    ShowHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            mixer.expandSelectedFolder();
        }
    }
}
