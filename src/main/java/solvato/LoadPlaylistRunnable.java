package solvato;

class LoadPlaylistRunnable implements Runnable {

    final int               index;
    final LoadPlaylistAction loadAction;

    LoadPlaylistRunnable(LoadPlaylistAction loadAction, int i) {
        this.loadAction = loadAction;
        index = i;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Runs on the Swing event thread. The index is the deck number passed to the action.
        FilearchivePanel.getInstance().loadPlaylist(index);
    }
}
