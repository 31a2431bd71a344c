package solvato;

class IndexHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    IndexHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            // Ignores values below midiMax and loads the selected playlist file into deck i.
            mixer.loadSelectedPlaylistFile(i);
        }
    }
}
