package solvato;

class Deck1ClickTask
    implements Runnable
{

    public void run()
    {
        // Runs from invokeLater, so the track backward button of deck index is clicked on the UI thread.
        owner.mixer.getSoundPlayer(index).getTrackBackwardButton().doClick(0);
    }

    final int index;
    final DeckClickAction owner;

    Deck1ClickTask(DeckClickAction deckclickaction, int i)
    {
        owner = deckclickaction;
        index = i;
    }
}
