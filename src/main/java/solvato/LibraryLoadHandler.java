/*
 * Queues loading the archive's selected track into the message's player on the Swing event thread.
 * It does this for every message whatever its value.
 */
package solvato;

import javax.swing.SwingUtilities;

class LibraryLoadHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        LibraryLoadHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
           SwingUtilities.invokeLater(new LibraryLoadRunnable(this, player));
        }
    }
