/*
 * Switches the main toolbar to archive mode when an event's second data value reaches the mixer's
 * midiMax threshold; lower values do nothing.
 */
package solvato;

class ArchiveModeAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
            MainModeToolbar.getInstance().showArchiveMode();
    }

    final MidiConsoleBinding mixer;

    ArchiveModeAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
