/*
 * Ignores the message value: every incoming message sets both vinyl mode and cue scratch mode on,
 * and only after both preferences are written is applyCueModes called on the controller.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

/** Switches on vinyl mode together with cue scratch mode. */
class VinylModeOnAction2 extends AbstractMidiAction {

    final DeckController deck;

    VinylModeOnAction2(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        SystemPreferences.getInstance().setVinylMode(true);
        MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(true);

        deck.applyCueModes();
    }
}
