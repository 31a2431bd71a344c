/*
 * Runnable that TrackLoadAction queues for knob values at or above centerValue; it calls
 * setSortable(false) on the captured table.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class TableResetRunnable implements Runnable {
  final TrackLoadAction owner;

  final TrackTable track;

  TableResetRunnable(TrackLoadAction owner, TrackTable track) {
    this.owner = owner;
    this.track = track;
  }

  @Override
  public void run() {
    this.track.setSortable(false);
  }
}
