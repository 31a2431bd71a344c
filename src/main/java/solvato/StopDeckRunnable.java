package solvato;

@SuppressWarnings("synthetic-access")
class StopDeckRunnable implements Runnable {
  final BrowseAction3 owner;

  final Channel target;

  StopDeckRunnable(BrowseAction3 owner, Channel target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    // Calls selectNextRow(false) on the song list of the captured Channel.
    this.target.getPlaylist().getView().selectNextRow(false);
  }
}
