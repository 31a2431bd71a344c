package solvato;

class FadingModeAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Cycles the fading mode on every event, releases included, with no midiMax check.
        FadingPanel.getInstance().cycleFadingMode();
    }

    final MidiConsoleBinding mixer;

    FadingModeAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
