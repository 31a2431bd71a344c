package solvato;

class ClickButtonRunnable implements Runnable {

    final SoundPlayer deck;

    ClickButtonRunnable(SoundPlayer deck) {
        this.deck = deck;
    }

    public void run() {
        // Clicks the deck's loop toggle when run.
        deck.cueButton.doClick(0);
    }
}
