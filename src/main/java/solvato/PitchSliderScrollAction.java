/*
 * Hands every event for deck i to PitchSliderScrollTask through invokeLater, so the pitch slider
 * changes on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class PitchSliderScrollAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        SwingUtilities.invokeLater(new PitchSliderScrollTask(this, i, midievent));
    }

    final MidiConsoleBinding mixer;

    PitchSliderScrollAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
