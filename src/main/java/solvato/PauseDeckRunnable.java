package solvato;

@SuppressWarnings("synthetic-access")
class PauseDeckRunnable implements Runnable {
  final BrowseAction3 owner;

  final Channel target;

  PauseDeckRunnable(BrowseAction3 owner, Channel target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    // Calls selectPreviousRow(false) on the song list of the captured Channel.
    this.target.getPlaylist().getView().selectPreviousRow(false);
  }
}
