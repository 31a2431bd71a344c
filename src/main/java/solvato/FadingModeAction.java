package solvato;

class FadingModeAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        // Cycles the fading mode on press only; a release arrives with a zero value.
        if (midievent.getData2() > 0)
            FadingPanel.getInstance().cycleFadingMode();
    }

    final MidiConsoleBinding mixer;

    FadingModeAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
