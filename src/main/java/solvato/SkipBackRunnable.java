/*
 * Runnable that calls moveSelectedRowsUp on the playlist view of the Channel captured at
 * construction.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class SkipBackRunnable implements Runnable {
  final BrowseAction3 owner;

  final Channel target;

  SkipBackRunnable(BrowseAction3 owner, Channel target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    this.target.getPlaylist().getView().moveSelectedRowsUp();
  }
}
