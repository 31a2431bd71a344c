package solvato;

class HandleIndexHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    HandleIndexHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        // Loads on every event, with no midiMax check, unlike IndexHandler.
        mixer.loadFirstSelectedTrack(i);
    }
}
