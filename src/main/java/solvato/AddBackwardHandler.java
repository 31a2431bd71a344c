/*
 * Dispatches this control by the static midiMode: backward search in mode 0, add to playlist in
 * mode 1, load the selected playlist file in mode 2, and nothing for any other mode.
 */
package solvato;

class AddBackwardHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    AddBackwardHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        // Each ActionType used here must be registered in actionMap, since the result is cast and
        // called without a null check.
        if (MidiConsoleBinding.midiMode == 0) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_SP_SEARCH_BACKWARD)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 1) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_FA_ADD_TO_PLAYLIST)).handle(event, 1);
        } else if (MidiConsoleBinding.midiMode == 2) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).handle(event, i);
        }
    }
}
