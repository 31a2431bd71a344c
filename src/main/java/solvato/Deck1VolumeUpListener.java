/*
 * Nudges deck 1's waveform view by MidiConsoleBinding.pitchStep percent on each action;
 * Deck1VolumeDownListener applies the same step negated.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1VolumeUpListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        mixer.getSoundPlayer(1).getWaveformView().nudgeByPercent(MidiConsoleBinding.pitchStep);
    }

    final MidiConsoleBinding mixer;

    Deck1VolumeUpListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
