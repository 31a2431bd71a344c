/*
 * Runs on the event thread and hands focus to the file-archive track table through
 * FocusOrderPolicy.
 */
package solvato;

class LoopModeRefreshTask implements Runnable {

    final LoopModeAction owner;

    LoopModeRefreshTask(LoopModeAction action) {
        owner = action;
    }

    public void run() {
        TrackTable trackTable = FileArchiveFrame.getInstance().getFilearchiveModel();
        // A row below 0 means no selection, so the first row is picked; an empty table stays
        // unselected but still gets focus.
        if (trackTable.getSelectedRow() < 0 && trackTable.getRowCount() > 0) {
            trackTable.selectFirstRow();
        }
        FocusOrderPolicy.getInstance().setFocus(trackTable);
    }
}
