package solvato;

class WaitlistUpRunnable implements Runnable {
    final BrowseAction3 action;

    WaitlistUpRunnable(BrowseAction3 action) {
        this.action = action;
    }

    /**
     * Moves the selected wait-list rows up one row. Queued with back key held and value at or above
     * center.
     */
    public void run() {
        PanelRegistry.getInstance()
                .getFileArchivePanel()
                .getPlaylistPanel()
                .getTable()
                .moveSelectedRowsUp();
    }
}
