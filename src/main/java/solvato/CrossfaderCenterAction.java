/*
 * A MIDI action that centres the crossfader when a controller button is pressed.
 */
package solvato;

import javax.swing.SwingUtilities;

/**
 * Moves the mixer's crossfader to its middle when the controller button is pressed (data2
 * above 0). Like a move by a crossfader control, it hands over to auto play and stops running
 * transitions first.
 */
class CrossfaderCenterAction extends AbstractMidiAction {

    final MidiControllerBase owner;

    CrossfaderCenterAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        // A release, where data2 is 0, is ignored, so each press centres the crossfader once.
        if (message.getData2() > 0) {
            AutoDjController.getInstance().setAutoPlay(true);
            MixerPanel2.getInstance().getCenterPanel().stopTransitions();
            CrossfaderSlider slider = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
            // The middle value is read now, and the move itself is queued on the Swing event
            // thread to run after the events already waiting.
            SwingUtilities.invokeLater(new CrossfaderSetRunnable(slider, slider.getMiddleValue()));
        }
    }
}
