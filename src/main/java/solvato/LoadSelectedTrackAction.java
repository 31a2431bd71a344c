/*
 * On a value at or above owner.midiCenter, focuses the file-archive track table and passes the
 * same message and deck to the handler registered for ACTION_SP_LOAD_SELECTED_FILE.
 */
package solvato;

class LoadSelectedTrackAction extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    LoadSelectedTrackAction(HerculesRmxReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (msg.getData2() >= owner.midiCenter) {
            final TrackTable table = FileArchiveFrame.getInstance().getFilearchiveModel();
            // A missing or hidden table returns early, so the load handler runs only on a visible
            // table.
            if (table == null || !table.isShowing()) {
                return;
            }
            if (!table.hasFocus()) {
                table.requestFocus();
            }
            ((ActionHandler) owner.getActionMap().get(ActionType.ACTION_SP_LOAD_SELECTED_FILE)).perform(msg, deck);
        }
    }
}
