/*
 * Dispatches by midiMode: forward search in mode 0, opening the selected group in mode 1, and in
 * mode 2 loading the selected playlist file into deck 2 whatever i is.
 */
package solvato;

class SearchForwardHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    SearchForwardHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        // Delegates are fetched and cast with no null check, so each ActionType here must be in
        // actionMap.
        if (MidiConsoleBinding.midiMode == 0) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_SP_SEARCH_FORWARD)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 1) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_FA_OPEN_SELECTED_GROUP)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 2) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).handle(event, 2);
        }
    }
}
