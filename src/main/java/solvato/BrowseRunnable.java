/*
 * Swing task queued by BrowseAction2 that asks the file-archive panel to add a track to the group
 * for the deck number it was created with.
 */
package solvato;

class BrowseRunnable implements Runnable {

    final int           deck;
    final BrowseAction2 browseAction;

    BrowseRunnable(BrowseAction2 browseAction, int deck) {
        this.browseAction = browseAction;
        this.deck = deck;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    public void run() {
        FilearchivePanel.getInstance().addTrackToGroup(deck);
    }
}
