/*
 * Decodes a pitch fader message into one position and hands it, with the deck, to
 * PitchFaderUpdateTask on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class PitchFaderAction3 extends AbstractMidiAction {

    final MixerControllerMapping mapping;

    PitchFaderAction3(MixerControllerMapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public void execute(final MidiMessage2 midiMessage, final int deck) {

        int max = 127*127;
        int min = 0;

        int tempo;

        // allow 7bit/14bit pitchslider messages
        if (midiMessage.getData1() == 0) {
            // With data1 at 0, data2 holds the 7-bit position directly.
            tempo = midiMessage.getData2();
        }
        else {
            // Data1 is the coarse part: data1 64 with data2 0 gives (8128 + 1) / 127 = 64; without
            // the data1 == 0 branch, a 7-bit value would collapse to 0 or 1 here.
            tempo = (((midiMessage.getData1() * 127) + midiMessage.getData2()) + 1) / 127;
        }

        SwingUtilities.invokeLater(new PitchFaderUpdateTask(this, deck, tempo));
    }
}
