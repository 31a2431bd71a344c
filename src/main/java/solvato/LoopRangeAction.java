/*
 * Sets deck i's loop beat button to the 16 range and toggles it on each event.
 */
package solvato;

class LoopRangeAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        LoopBeatButton loopbeatbutton = mixer.getSoundPlayer(i).getLoopBeatButton();
        // A loop already active on another range is toggled off first, so the final toggle starts
        // it fresh on range 16.
        if (loopbeatbutton.isSelected() && loopbeatbutton.getRange() != LoopRange.LOOP_RANGE_16)
            loopbeatbutton.toggle();
        loopbeatbutton.setRange(LoopRange.LOOP_RANGE_16);
        // Runs on press and release alike, because no data value is checked.
        loopbeatbutton.toggle();
    }

    final MidiConsoleBinding mixer;

    LoopRangeAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
