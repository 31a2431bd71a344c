/*
 * Runnable queued by PitchBendDownHoldAction on every release; it keeps the action and the deck
 * number and stops the bend through the action's mixer.
 */
package solvato;

class PitchBendDownStopTask
    implements Runnable
{

    public void run()
    {
        // Runs from invokeLater, so deck index's pitch bend down button is released on the UI thread.
        owner.mixer.getSoundPlayer(index).getPitchBendDownButton().stopBend();
    }

    final int index;
    final PitchBendDownHoldAction owner;

    PitchBendDownStopTask(PitchBendDownHoldAction pitchbenddownholdaction, int i)
    {
        owner = pitchbenddownholdaction;
        index = i;
    }
}
