package solvato;

class RefreshTask implements Runnable {
    final RefreshAction action;

    RefreshTask(RefreshAction refreshAction) {
        this.action = refreshAction;
    }

    public void run() {
        // Queued through SwingUtilities.invokeLater, so this runs on the event dispatch thread.
        // The mixer-next control plays the next song, as the mixer's play-next button does.
        MixerPanel2.getInstance().getCenterPanel().clickCutButton();
    }
}
