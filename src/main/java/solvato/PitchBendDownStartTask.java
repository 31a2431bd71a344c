/*
 * Runnable queued by PitchBendDownHoldAction on a press; it stores the action and the deck number
 * and reaches the player through the action's mixer field.
 */
package solvato;

class PitchBendDownStartTask
    implements Runnable
{

    public void run()
    {
        // Runs from invokeLater, so deck index's pitch bend down button is pressed on the UI thread.
        owner.mixer.getSoundPlayer(index).getPitchBendDownButton().startBend();
    }

    final int index;
    final PitchBendDownHoldAction owner;

    PitchBendDownStartTask(PitchBendDownHoldAction pitchbenddownholdaction, int i)
    {
        owner = pitchbenddownholdaction;
        index = i;
    }
}
