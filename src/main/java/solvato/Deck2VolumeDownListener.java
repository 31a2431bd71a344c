/*
 * Nudges deck 2's waveform view by minus MidiConsoleBinding.pitchStep percent on each action, the
 * opposite of Deck2VolumeUpListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck2VolumeDownListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        mixer.getSoundPlayer(2).getWaveformView().nudgeByPercent(-1F * MidiConsoleBinding.pitchStep);
    }

    final MidiConsoleBinding mixer;

    Deck2VolumeDownListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
