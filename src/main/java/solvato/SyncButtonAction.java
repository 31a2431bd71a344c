package solvato;

import javax.swing.SwingUtilities;

class SyncButtonAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Values at or above midiMax are a press, and lower values are a release. Deck i uses slot
        // i - 1, so i starts at 1. PitchBendDownHoldAction shares these held flags.
        if (midievent.getData2() >= mixer.midiMax)
        {
            // press only once until the control is released again
            if (!mixer.deckButtonHeld[i - 1])
            {
                SwingUtilities.invokeLater(new SyncButtonStartTask(this, i));
                mixer.deckButtonHeld[i - 1] = true;
            }
        } else
        {
            // Every release queues the stop task and clears the held flag, so the next press goes
            // through again.
            SwingUtilities.invokeLater(new SyncButtonStopTask(this, i));
            mixer.deckButtonHeld[i - 1] = false;
        }
    }

    final MidiConsoleBinding mixer;

    SyncButtonAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
