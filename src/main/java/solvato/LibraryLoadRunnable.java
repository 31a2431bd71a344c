package solvato;

class LibraryLoadRunnable implements Runnable {

    final int index;
    final LibraryLoadHandler outer;

    LibraryLoadRunnable(LibraryLoadHandler outer, int i) {
        this.outer = outer;
        this.index = i;
    }

    public void run() {
        // The player number is passed as the index to addSelectedToPlayer.
        FilearchivePanel.getInstance().addSelectedToPlayer(index);
    }
}
