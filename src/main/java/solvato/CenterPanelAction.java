/*
 * Activates the crossfader in the mixer panel's center panel when the event's second data value is
 * at least midiMax; lower values are ignored.
 */
package solvato;

class CenterPanelAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
            MixerPanel2.getInstance().getCenterPanel().getCrossfader().activate();
    }

    final MidiConsoleBinding mixer;

    CenterPanelAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
