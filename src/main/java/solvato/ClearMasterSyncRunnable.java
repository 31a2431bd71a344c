/*
 * Runnable that selects the previous row of the file archive panel's playlist table by calling
 * selectPreviousRow with false.
 */
package solvato;

@SuppressWarnings("synthetic-access")
class ClearMasterSyncRunnable implements Runnable {
  final BrowseAction3 owner;

  ClearMasterSyncRunnable(BrowseAction3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable()
        .selectPreviousRow(false);
  }
}
