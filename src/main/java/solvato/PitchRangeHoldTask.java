/*
 * Runs on the timer thread once a hold lasts 500 ms: it marks the deck so the release skips the
 * pitch/time switch, then fires the pitch range toggle.
 */
package solvato;

import java.util.TimerTask;

class PitchRangeHoldTask extends TimerTask
{

    final PitchRangeHoldAction owner;
    final int slot;
    final MidiMessage2 event;
    PitchRangeHoldTask(PitchRangeHoldAction pitchrangeholdaction, int deckNo, MidiMessage2 event)
    {
        owner = pitchrangeholdaction;
        slot = deckNo;
        this.event = event;
    }

    @Override
    public void run()
    {
        owner.owner.jogModeStates[slot - 1] = true;
        AbstractMidiAction abstractmidiaction = (AbstractMidiAction)owner.owner.getActionMap().get(ActionName.ACTION_SP_TOGGLE_PITCHRANGE);
        // Reuses the press message, with data2 overwritten by midiCenter before the toggle sees
        // it.
        event.setData2(owner.owner.midiCenter);
        abstractmidiaction.trigger(event, slot);
    }
}
