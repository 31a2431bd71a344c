/*
 * Lowers deck 1's tempo by 10 on each action, unless its pitch switch's initialize() returns 1, in
 * which case nothing changes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1TempoDownListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        SoundPlayer soundplayer = mixer.getSoundPlayer(1);
        double resetValue = 0.0D;
        if (soundplayer.getPitchSwitchButton().initialize() != 1)
        {
            double d = soundplayer.getModel().getTempo() - 10D;
            // For example, a tempo of 4 gives -6, which stops the first jog timer, and -6 is still
            // set as the tempo.
            if (d < 0.0D)
                mixer.jogTimers[0].stop();
            soundplayer.getModel().setTempo(d);
        }
    }

    final MidiConsoleBinding mixer;

    Deck1TempoDownListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
