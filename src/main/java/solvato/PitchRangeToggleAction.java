/*
 * On a press, hides deck i's menu when the shared pitch range dialog is visible and shows it
 * otherwise; releases are ignored.
 */
package solvato;

class PitchRangeToggleAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
            if (PitchRangeDialog.getInstance().isDialogVisible())
                mixer.getSoundPlayer(i).showMenu(false);
            else
                mixer.getSoundPlayer(i).showMenu(true);
    }

    final MidiConsoleBinding mixer;

    PitchRangeToggleAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
