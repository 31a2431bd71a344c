/*
 * On each action, calls the static MidiConsoleBinding.initConsoleButtonLights with the binding
 * stored in this listener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MixerRefreshListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent actionevent)
    {
        MidiConsoleBinding.initConsoleButtonLights(mixer);
    }

    final MidiConsoleBinding mixer;

    MixerRefreshListener(MidiConsoleBinding midiconsolebinding)
    {
        super();
        this.mixer = midiconsolebinding;
    }
}
