/*
 * Runnable that TrackLoadAction queues for values at or above centerValue; it calls
 * moveSelectionUp(false) on the captured group tree.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class TreeResetRunnable implements Runnable {
  final TrackLoadAction owner;

  final FileArchiveTree track;

  TreeResetRunnable(TrackLoadAction owner, FileArchiveTree track) {
    this.owner = owner;
    this.track = track;
  }

  @Override
  public void run() {
    this.track.moveSelectionUp(false);
  }
}
