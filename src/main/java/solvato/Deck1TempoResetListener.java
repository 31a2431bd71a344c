package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Deck1TempoResetListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        // The first jog timer is always stopped first. It restarts only outside hot cue mode 1,
        // where the pitch is reset to 0.0 instead.
        mixer.jogTimers[0].stop();
        SoundPlayer soundplayer = mixer.getSoundPlayer(1);
        double resetValue = 0.0D;
        if (soundplayer.getPitchSwitchButton().initialize() == 1)
        {
            soundplayer.getModel().setPitch(resetValue);
        } else
        {
            mixer.jogTimers[0].start();
        }
    }

    final MidiConsoleBinding mixer;

    Deck1TempoResetListener(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
