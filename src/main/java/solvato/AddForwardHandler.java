/*
 * Dispatches this control by the static midiMode: forward search in mode 0, add to playlist in
 * mode 1, load the selected playlist file in mode 2, and nothing for any other mode.
 */
package solvato;

class AddForwardHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    AddForwardHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        // The delegate is looked up on every event, so actionMap changes take effect at once; each
        // entry must exist, as no null check is made.
        if (MidiConsoleBinding.midiMode == 0) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_SP_SEARCH_FORWARD)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 1) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_FA_ADD_TO_PLAYLIST)).handle(event, i);
        } else if (MidiConsoleBinding.midiMode == 2) {
            ((ActionHandler) mixer.actionMap.get(ActionType.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).handle(event, i);
        }
    }
}
