package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

/** This disables CueScratch mode on the console. */
class CueScratchAction extends AbstractMidiAction {

    final DeckController deck;

    CueScratchAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        // Only a full press at or above midiMax acts. Cue scratch goes off while vinyl mode stays
        // on, unlike VinylModeOnAction2, which sets both on.
        if (message.getData2() >= deck.midiMax) {
            // flip off the cuescratch mode
            MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
            // turn on vinyl mode on the mixer
            SystemPreferences.getInstance().setVinylMode(true);

            deck.applyCueModes();
        }
    }
}
