/*
 * Defers setting the player's pitch from the message to the Swing event thread through
 * TrackSeekRunnable2, on every message.
 */
package solvato;

import javax.swing.SwingUtilities;

class TrackSeekHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        TrackSeekHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            SwingUtilities.invokeLater(new TrackSeekRunnable2(this, player, msg));
        }
    }
