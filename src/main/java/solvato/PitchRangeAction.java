package solvato;

import com.solvato.preferences.SystemPreferences;

class PitchRangeAction extends AbstractMidiAction {

    final DeckController deck;

    PitchRangeAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        // Only a full press at or above midiMax cycles the range.
        if (message.getData2() >= deck.midiMax) {
            // Get the current BPM range value
            int range = SystemPreferences.getInstance().getPitchRange(channel);

            // Adjust this to the next range
            if (range <= 6) {
                range = 10;
            } else if (range <= 10) {
                range = 16;
            } else if (range <= 16) {
                range = 100;
            } else {
                range = 6;
            }

            // Update the pitch range dialog of the player (channel) index.
            final PitchRangeDialog app = PitchRangeDialog.getInstanceForPlayer(channel);
            // The new range is applied to that player's dialog before the LEDs are refreshed.
            app.setPitchRange(range, true);

            // call the general updater
            deck.updatePitchRangeLeds(channel);
        }
    }
}
