/*
 * Runnable that TrackLoadAction queues for values below centerValue; it calls
 * moveSelectionDown(false) on the captured group tree.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class TreeClearRunnable implements Runnable {
  final TrackLoadAction owner;

  final FileArchiveTree track;

  TreeClearRunnable(TrackLoadAction owner, FileArchiveTree track) {
    this.owner = owner;
    this.track = track;
  }

  @Override
  public void run() {
    this.track.moveSelectionDown(false);
  }
}
