package solvato;

class PositionBarStartTask
    implements Runnable
{

    public void run()
    {
        // Runs from invokeLater, so deck index's pitch bend down button is pressed on the UI thread.
        owner.mixer.getSoundPlayer(index).getPitchBendDownButton().startBend();
    }

    final int index;
    final PositionBarAction owner;

    PositionBarStartTask(PositionBarAction positionbaraction, int i)
    {
        owner = positionbaraction;
        index = i;
    }
}
