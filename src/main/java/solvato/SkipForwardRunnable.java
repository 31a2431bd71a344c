/*
 * Runnable that calls moveSelectedRowsDown on the playlist view of the Channel captured at
 * construction.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SkipForwardRunnable implements Runnable {
  final BrowseAction3 owner;

  final Channel target;

  SkipForwardRunnable(BrowseAction3 owner, Channel target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    this.target.getPlaylist().getView().moveSelectedRowsDown();
  }
}
