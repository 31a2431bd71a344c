package solvato;

class CenterPanelHButtonAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Clicks the second center panel button on every event, press or release, with no midiMax
        // check.
        MixerPanel2.getInstance().getCenterPanel().getRightFader().doClick(0);
    }

    final MidiConsoleBinding mixer;

    CenterPanelHButtonAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
