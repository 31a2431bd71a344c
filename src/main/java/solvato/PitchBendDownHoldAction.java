/*
 * Turns press and release messages into pitch bend down start and stop tasks queued on the Swing
 * event thread, using the mixer's per-deck held flags so that a long press starts the bend only
 * once.
 */
package solvato;

import javax.swing.SwingUtilities;

class PitchBendDownHoldAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Values at or above midiMax are a press. This shares deckButtonHeld with
        // SyncButtonAction, so a sync held on the same deck skips this press.
        if (midievent.getData2() >= mixer.midiMax)
        {
            // press only once until the control is released again
            if (!mixer.deckButtonHeld[i - 1])
            {
                // The task keeps the 1-based deck number i; only the flag array is indexed from
                // zero, so i must be at least 1.
                SwingUtilities.invokeLater(new PitchBendDownStartTask(this, i));
                mixer.deckButtonHeld[i - 1] = true;
            }
        } else
        {
            // Every release queues the stop task and clears the shared held flag.
            SwingUtilities.invokeLater(new PitchBendDownStopTask(this, i));
            mixer.deckButtonHeld[i - 1] = false;
        }
    }

    final MidiConsoleBinding mixer;

    PitchBendDownHoldAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
