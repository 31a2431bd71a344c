/*
 * Runs on the Swing event thread and passes the player number it was built with to addTrackToGroup
 * as the index.
 */
package solvato;

class FaTreeSelectRunnable implements Runnable {

    final int index;
    final FaTreeSelectHandler outer;

    FaTreeSelectRunnable(FaTreeSelectHandler outer, int i) {
        this.outer = outer;
        this.index = i;
    }

    public void run() {
        FilearchivePanel.getInstance().addTrackToGroup(index);
    }
}
