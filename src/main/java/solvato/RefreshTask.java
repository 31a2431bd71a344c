package solvato;

class RefreshTask implements Runnable {
    final RefreshAction action;

    RefreshTask(RefreshAction refreshAction) {
        this.action = refreshAction;
    }

    public void run() {
        // Queued through SwingUtilities.invokeLater, so this runs on the event dispatch thread.
        // The mixer-next control fades over to the next song.
        AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
    }
}
