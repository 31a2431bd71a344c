/*
 * Holds a timer running for deck i while the control is pressed. A deck that is playing, not
 * paused and has a scrollTimers slot drives that timer; otherwise its seekTimers2 slot is driven.
 * A value of at least midiMax starts the chosen timer if it is idle, and a lower value stops it if
 * it is running.
 */
package solvato;

class ScrollTimerAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        int j = midievent.getData2();
        SoundPlayer soundplayer = mixer.getSoundPlayer(i);
        // Deck i uses slot i - 1, so deck 1 is slot 0. A playing deck with a null scroll timer
        // falls through to the seek timer.
        if (soundplayer.isPlaying() && !soundplayer.getModel().isPaused() && mixer.scrollTimers[i - 1] != null)
        {
            if (j >= mixer.midiMax)
            {
                if (!mixer.scrollTimers[i - 1].isRunning())
                    mixer.scrollTimers[i - 1].start();
            } else
            if (mixer.scrollTimers[i - 1].isRunning())
                mixer.scrollTimers[i - 1].stop();
        } else
        if (mixer.seekTimers2[i - 1] != null)
            if (j >= mixer.midiMax)
            {
                if (!mixer.seekTimers2[i - 1].isRunning())
                    mixer.seekTimers2[i - 1].start();
            } else
            if (mixer.seekTimers2[i - 1].isRunning())
                mixer.seekTimers2[i - 1].stop();
    }

    final MidiConsoleBinding mixer;

    ScrollTimerAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
