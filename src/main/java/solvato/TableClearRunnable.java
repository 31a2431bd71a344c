/*
 * Runnable that TrackLoadAction queues for knob values below centerValue; it turns off
 * keep-selection on the captured track table.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class TableClearRunnable implements Runnable {
  final TrackLoadAction owner;

  final TrackTable track;

  TableClearRunnable(TrackLoadAction owner, TrackTable track) {
    this.owner = owner;
    this.track = track;
  }

  @Override
  public void run() {
    this.track.setKeepSelection(false);
  }
}
