/*
 * Mirrors the control on deck i's cue start button: the button stays selected while the second
 * data value is at least midiMax and is deselected on any lower value.
 */
package solvato;

class CueStartSelectAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        CueStartButton cuestartbutton = mixer.getSoundPlayer(i).getCueStartButton();
        if (midievent.getData2() >= mixer.midiMax)
            cuestartbutton.setSelected(true);
        else
            cuestartbutton.setSelected(false);
    }

    final MidiConsoleBinding mixer;

    CueStartSelectAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
