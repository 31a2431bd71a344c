package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

class LoadPlaylistRunnable implements Runnable {

    LoadPlaylistRunnable(CueButtonAction cueButtonAction, int deckIndex) {
        this.owner = cueButtonAction;
        this.deckIndex = deckIndex;
    }

    public void run() {
        WishListTable tableWish = PanelRegistry
                .getInstance().getFaRightPanel().getTableHolder().getWishTable();
        ArrayList<Track> selectedList = tableWish.getSelectedItems();
        // A null or empty selection does nothing.
        if (!(selectedList == null) && (selectedList.size() > 0)) {
            // In waitlist mode the selection goes to the wait table, if there is one. Otherwise it
            // goes to the playlist of the chosen deck's player, if there is one.
            if (SystemPreferences
                    .getInstance().isWaitlistMode()) {
                WaitListTable tableWait = PanelRegistry
                        .getInstance().getFileArchivePanel().getTableHolder().getTableHolder();
                if (!(tableWait == null)) {
                    tableWait.addItems(selectedList);
                    tableWait.refreshView();
                }
            } else {
                SoundPlayer playerToLoad = MainWindow
                        .getInstance().getPlayerDeck().getPlayer(this.deckIndex);
                if (!(playerToLoad == null)) {
                    playerToLoad.getPlaylist().getTable().addItems(selectedList);
                    playerToLoad.getPlaylist().getTable().refreshView();
                }
            }
            // Runs whether or not a target table or player was found.
            tableWish.replaceItems(selectedList, false);
            tableWish.refreshView();
        }
    }

    final int deckIndex;
    
    final CueButtonAction owner;
}
