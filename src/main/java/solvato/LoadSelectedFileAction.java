/*
 * On a press at or above midiCenter, loads the file-archive table's selection. It returns early
 * when the archive table is null or not showing, and requests focus for it if needed. It then
 * hands the same message and index to the handler bound under ACTION_SP_LOAD_SELECTED_FILE.
 */
package solvato;

class LoadSelectedFileAction extends AbstractMidiAction {
    final MidiControllerBase owner;

    LoadSelectedFileAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (message.getData2() >= owner.midiCenter) {

            TrackTable filearchiveTrackTable = FileArchiveFrame.getInstance().getFilearchiveModel();
            if (filearchiveTrackTable == null || !filearchiveTrackTable.isShowing()) {
                return;
            }
            if (!filearchiveTrackTable.hasFocus()) {
                filearchiveTrackTable.requestFocus();
            }

            ((AbstractMidiAction) owner.getActionMap().get(ActionName.ACTION_SP_LOAD_SELECTED_FILE)).handle(message, index);
        }
    }
}
