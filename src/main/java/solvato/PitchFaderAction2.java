package solvato;

import javax.swing.SwingUtilities;

/**
 * This is the left and right sliders.
 */
class PitchFaderAction2 extends AbstractMidiAction {

    PitchFaderAction2(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // Queued for the Swing event thread. The task holds this event object and deck index.
        SwingUtilities.invokeLater(new DeckUpdateTask2(this, e, deckIndex));
    }
}
