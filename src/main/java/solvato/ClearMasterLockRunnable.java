/*
 * Runnable that selects the next row of the file archive panel's playlist table by calling
 * selectNextRow with false.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ClearMasterLockRunnable implements Runnable {
  final BrowseAction3 owner;

  ClearMasterLockRunnable(BrowseAction3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable()
        .selectNextRow(false);
  }
}
