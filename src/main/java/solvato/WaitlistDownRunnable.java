package solvato;

class WaitlistDownRunnable implements Runnable {
    final BrowseAction3 action;

    WaitlistDownRunnable(BrowseAction3 action) {
        this.action = action;
    }

    /**
     * Moves the selected wait-list rows down one row. Queued with back key held and value below
     * center.
     */
    public void run() {
        PanelRegistry.getInstance()
                .getFileArchivePanel()
                .getPlaylistPanel()
                .getTable()
                .moveSelectedRowsDown();
    }
}
