/*
 * Turns one button into two actions. A note on starts a 500 ms timer on the owner's scrollTimer,
 * and if it fires, PitchRangeHoldTask toggles the pitch range and sets the deck's jogModeStates
 * entry. The note off reads and then clears that entry, so the next press starts unmarked.
 */
package solvato;

import java.util.Timer;

class PitchRangeHoldAction extends AbstractMidiAction{

    final DenonHC4500Controller owner;
    PitchRangeHoldAction(DenonHC4500Controller denon4500)
    {
        owner = denon4500;
    }


    @Override
    public void trigger(MidiMessage2 midimessage2, int deck)
    {
        if(midimessage2.getCommand() == MidiConstants.NOTE_ON_STATUS)
        {
            java.util.TimerTask timertask = new PitchRangeHoldTask(this, deck, midimessage2);
            if(owner.scrollTimer != null)
                owner.scrollTimer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so each press gets a new one.
            owner.scrollTimer = new Timer();
            owner.scrollTimer.schedule(timertask, 500L);
        } 
        else
        if(midimessage2.getCommand() == MidiConstants.NOTE_OFF_STATUS)
        {
            // A release cancels the timer; one before it fired switches pitch/time instead. The
            // deck number is 1-based.
            owner.scrollTimer.cancel();
            if(!owner.jogModeStates[deck - 1])
            {
                owner.scrollTimer.purge();
                AbstractMidiAction abstractmidiaction = 
                    (AbstractMidiAction)owner.getActionMap().get(ActionName.ACTION_SP_SWITCH_PITCH_TIME);
                abstractmidiaction.trigger(midimessage2, deck);
            }
            owner.jogModeStates[deck - 1] = false;
        }
    }
}
