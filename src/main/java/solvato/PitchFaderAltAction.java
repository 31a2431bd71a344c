/*
 * Hands the fader value to the event thread, where the deck's pitch slider converts it against
 * midiCenter.
 */
package solvato;

import javax.swing.SwingUtilities;

/**
 * Pitch fader of a controller whose fader rests at midiCenter: the value is put on the deck's
 * pitch slider on the Swing event thread, above the centre towards the maximum, below it towards
 * the minimum.
 */
class PitchFaderAltAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    PitchFaderAltAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, final int deck) {
        // Captured before queuing so that the task uses this message's value; midiCenter and the
        // player are looked up only when the task runs.
        final int value = message.getData2();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                owner.getPlayer(deck).getPitchSlider().setPitchFromMidi(value, owner.midiCenter);
            }
        });
    }
}
