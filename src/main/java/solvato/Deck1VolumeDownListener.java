/*
 * Nudges deck 1's waveform view by minus MidiConsoleBinding.pitchStep percent on each action, the
 * opposite of Deck1VolumeUpListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1VolumeDownListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        mixer.getSoundPlayer(1).getWaveformView().nudgeByPercent(-1F * MidiConsoleBinding.pitchStep);
    }

    final MidiConsoleBinding mixer;

    Deck1VolumeDownListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
