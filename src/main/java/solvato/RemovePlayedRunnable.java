/*
 * Runnable that removes a track from the playlist panel if the remove-played-files preference is
 * on. It then calls applyFlag(true) on the player in every case.
 */
package solvato;

class RemovePlayedRunnable implements Runnable {
    final Track track;
    final PlayListTable2 panel;

    RemovePlayedRunnable(PlayListTable2 panel, Track track) {
        this.panel = panel;
        this.track = track;
    }

    public void run() {
        if (panel.preferences.isRemovePlayedFiles()) {
            panel.removeItem(track, false);
        }
        panel.getPlayer().applyFlag(true);
    }
}
