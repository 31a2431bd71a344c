/*
 * Dispatches by midiMode: backward search in mode 0, closing the selected group in mode 1, and in
 * mode 2 loading the selected playlist file into deck 1 whatever i is.
 */
package solvato;

class SearchBackwardHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    SearchBackwardHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        // Modes outside 0 to 2 match no branch, so the event is dropped.
        if (MidiConsoleBinding.midiMode == 0) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_SP_SEARCH_BACKWARD)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 1) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_FA_CLOSE_SELECTED_GROUP)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 2) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).handle(event, 1);
        }
    }
}
