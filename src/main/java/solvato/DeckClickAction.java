/*
 * Acts on a press according to the static midiMode. Mode 1 expands the selected folder at once,
 * mode 0 queues Deck1ClickTask for deck index on the Swing event thread, and any other mode does
 * nothing.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckClickAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int index)
    {
        if (midievent.getData2() >= mixer.midiMax)
            if (MidiConsoleBinding.midiMode == 1)
                mixer.expandSelectedFolder();
            else
            if (MidiConsoleBinding.midiMode == 0)
                SwingUtilities.invokeLater(new Deck1ClickTask(this, index));
    }

    final MidiConsoleBinding mixer;

    DeckClickAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
