/*
 * On a press, meaning a second data value of at least midiMax, this selects and then at once
 * deselects deck i's cue start button, giving a one-shot pulse; releases are ignored.
 */
package solvato;

class CueStartPulseAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getData2() >= mixer.midiMax)
        {
            CueStartButton cuestartbutton = mixer.getSoundPlayer(i).getCueStartButton();
            cuestartbutton.setSelected(true);
            cuestartbutton.setSelected(false);
        }
    }

    final MidiConsoleBinding mixer;

    CueStartPulseAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
