/*
 * MIDI action that, for any incoming event, clicks the getFxFader control on the centre panel of
 * the MixerPanel2 singleton; doClick(0) fires at once, without a visible press delay.
 */
package solvato;

class CenterPanelCrossfadeRightAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Clicks the third center panel button on every event, press or release, with no midiMax
        // check.
        MixerPanel2.getInstance().getCenterPanel().getFxFader().doClick(0);
    }

    final MidiConsoleBinding mixer;

    CenterPanelCrossfadeRightAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
