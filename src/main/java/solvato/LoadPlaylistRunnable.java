/*
 * Swing task with two paths chosen by the constructor that made it. Without an owner it adds the
 * file archive's selection to the player at index; with an owner it moves the wish-list selection
 * to the wait list or to a deck's playlist. Only the owner field decides which path run takes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

/**
 * Made by LoadPlaylistAction (loads the playlist of a deck) or by CueButtonAction (moves the wish
 * list selection to the wait list or to a deck's playlist).
 */
class LoadPlaylistRunnable implements Runnable {

    final int               index;
    final LoadPlaylistAction loadAction;

    LoadPlaylistRunnable(LoadPlaylistAction loadAction, int i) {
        this.loadAction = loadAction;
        index = i;
        // A null owner selects the load path; deckIndex and index hold the same number whichever
        // constructor is used.
        this.owner = null;
        this.deckIndex = i;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // When an owner is set, the method returns after moving the wish-list selection, so
        // addSelectedToPlayer is skipped.
        if (this.owner != null) {
            moveWishSelection();
            return;
        }
        FilearchivePanel.getInstance().addSelectedToPlayer(index);
    }

    /**
     * Leaves loadAction null and sets owner, which sends run to moveWishSelection.
     */
    LoadPlaylistRunnable(CueButtonAction cueButtonAction, int deckIndex) {
        this.owner = cueButtonAction;
        this.deckIndex = deckIndex;
        this.loadAction = null;
        this.index = deckIndex;
    }

    void moveWishSelection() {
        WishListTable tableWish = PanelRegistry
                .getInstance().getFaRightPanel().getPlaylistPanel().getTable();
        ArrayList<Track> selectedList = tableWish.getSelectedItems();
        // A null or empty selection does nothing and leaves both tables unchanged.
        if (!(selectedList == null) && (selectedList.size() > 0)) {
            // In wait-list mode the tracks go to the file archive's wait list; otherwise they go
            // to the playlist of the player at deckIndex.
            if (SystemPreferences
                    .getInstance().isWaitlistMode()) {
                WaitListTable tableWait = PanelRegistry
                        .getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
                if (!(tableWait == null)) {
                    tableWait.addItems(selectedList);
                    tableWait.refreshView();
                }
            } else {
                SoundPlayer playerToLoad = MainWindow
                        .getInstance().getPlayerDeck().getPlayer(this.deckIndex);
                if (!(playerToLoad == null)) {
                    playerToLoad.getPlaylist().getView().addItems(selectedList);
                    playerToLoad.getPlaylist().getView().refreshView();
                }
            }
            // Removal from the wish list follows either branch, so the tracks are moved rather
            // than copied.
            tableWish.removeItems(selectedList, false);
            tableWish.refreshView();
        }
    }

    final int deckIndex;
    
    final CueButtonAction owner;
}
