/*
 * Resets deck 1 to zero. When its pitch switch's initialize() returns 1 the pitch is reset, and
 * otherwise the tempo is, so one listener serves both switch modes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1TempoResetListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        SoundPlayer soundplayer = mixer.getSoundPlayer(1);
        double resetValue = 0.0D;
        if (soundplayer.getPitchSwitchButton().initialize() == 1)
        {
            soundplayer.getModel().setPitch(resetValue);
        } else
        {
            soundplayer.getModel().setTempo(resetValue);
        }
    }

    final MidiConsoleBinding mixer;

    Deck1TempoResetListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
