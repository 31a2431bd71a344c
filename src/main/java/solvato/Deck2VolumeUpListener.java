/*
 * Nudges deck 2's waveform view by MidiConsoleBinding.pitchStep percent on each action;
 * Deck2VolumeDownListener applies the same step negated.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck2VolumeUpListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        mixer.getSoundPlayer(2).getWaveformView().nudgeByPercent(MidiConsoleBinding.pitchStep);
    }

    final MidiConsoleBinding mixer;

    Deck2VolumeUpListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
