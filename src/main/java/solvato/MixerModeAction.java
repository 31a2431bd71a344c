/*
 * Switches the main toolbar to mixer mode when an event's second data value reaches midiMax; lower
 * values do nothing.
 */
package solvato;

class MixerModeAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
            MainModeToolbar.getInstance().showMixerMode();
    }

    final MidiConsoleBinding mixer;

    MixerModeAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
