package solvato;

class WaitlistDownRunnable implements Runnable {
    final BrowseAction3 action;

    WaitlistDownRunnable(BrowseAction3 action) {
        this.action = action;
    }

    /**
     * Moves the wait-list selection to the top. Queued with back key held and value at or above
     * center.
     */
    public void run() {
        PanelRegistry.getInstance()
                .getFileArchivePanel()
                .getWaitListTable()
                .getTable()
                .moveToTop();
    }
}
