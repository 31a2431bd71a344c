/*
 * When deck 2's pitch switch's initialize() returns 1, this resets the pitch to zero; otherwise it
 * lowers the tempo by 1 on each action, so a tempo of 5 becomes 4.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck2TempoDownListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        SoundPlayer soundplayer = mixer.getSoundPlayer(2);
        double resetValue = 0.0D;
        if (soundplayer.getPitchSwitchButton().initialize() == 1)
        {
            soundplayer.getModel().setPitch(resetValue);
        } else
        {
            double d = soundplayer.getModel().getTempo() - 1.0D;
            soundplayer.getModel().setTempo(d);
        }
    }

    final MidiConsoleBinding mixer;

    Deck2TempoDownListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
