/*
 * MIDI action that, for any incoming event, clicks the getLeftFader control on the centre panel of
 * the MixerPanel2 singleton; doClick(0) fires at once, without a visible press delay.
 */
package solvato;

class CenterPanelCrossfadeLeftAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Clicks the first center panel button on every event, press or release, with no midiMax
        // check.
        MixerPanel2.getInstance().getCenterPanel().getLeftFader().doClick(0);
    }

    final MidiConsoleBinding mixer;

    CenterPanelCrossfadeLeftAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
