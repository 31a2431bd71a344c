package solvato;

class PositionBarStopTask
    implements Runnable
{

    public void run()
    {
        // Runs from invokeLater, so deck index's pitch bend down button is released on the UI thread.
        owner.mixer.getSoundPlayer(index).getPitchBendDownButton().stopBend();
    }

    final int index;
    final PositionBarAction owner;

    PositionBarStopTask(PositionBarAction positionbaraction, int i)
    {
        owner = positionbaraction;
        index = i;
    }
}
