package solvato;

class ClickButtonRunnable implements Runnable {

    final SoundPlayer deck;

    ClickButtonRunnable(SoundPlayer deck) {
        this.deck = deck;
    }

    public void run() {
        // Clicks the deck's cue button when run.
        deck.cueButton.doClick(0);
    }
}
