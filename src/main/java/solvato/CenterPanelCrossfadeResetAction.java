/*
 * MIDI action that, for any incoming event, clicks the getRightFader control on the centre panel
 * of the MixerPanel2 singleton; doClick(0) fires at once, without a visible press delay.
 */
package solvato;

class CenterPanelCrossfadeResetAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Clicks the second center panel button on every event, press or release, with no midiMax
        // check.
        MixerPanel2.getInstance().getCenterPanel().getRightFader().doClick(0);
    }

    final MidiConsoleBinding mixer;

    CenterPanelCrossfadeResetAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
