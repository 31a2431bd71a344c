/*
 * Handles the search-backward button per deck: with shift held, releasing it turns vinyl mode on;
 * otherwise a press starts a timer and a release stops it. A playing deck uses its scrollTimers2
 * entry, and a paused or inactive deck, or one with no scroll timer, uses its seekTimers entry.
 * Decks 1 and 2 use slots 0 and 1.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Handles search backward.
 *
 */
class SearchBackwardHandler2 extends AbstractMidiAction {

    final DenonSc2000Controller controller;

    /**
     * Creates a new instance of SearchBackwardHandler2
     */
    SearchBackwardHandler2(DenonSc2000Controller controller) {
        this.controller = controller;
    }

    /**
     * Handler callback.
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        int val = m.getData2();
        if (controller.isShiftHeld(deckIndex)) {
            // Only a release (data2 below midiMax) acts here; a press with shift held does
            // nothing.
            if(val<controller.midiMax){
                SystemPreferences.getInstance().setVinylMode(true);
            }
        } else {
            SoundPlayer player = controller.getSoundPlayer(deckIndex);
            // The branch is chosen again for each message, from the player's state at that moment.
            if (player.isActive()
                    && !player.getModel().isPaused()
                    && controller.scrollTimers2[deckIndex - 1] != null) {
                if (val >= controller.midiMax) {
                    // A press while the timer already runs leaves it running; a release while it
                    // is stopped does nothing.
                    if (!controller.scrollTimers2[deckIndex - 1]
                                    .isRunning()) {
                        controller.scrollTimers2[deckIndex - 1]
                                .start();
                    }
                } else if (controller.scrollTimers2[deckIndex - 1]
                        .isRunning()) {
                    controller.scrollTimers2[deckIndex - 1]
                            .stop();
                }
            } else {
                // A null seek timer makes the button do nothing for this deck.
                if (controller.seekTimers[deckIndex - 1] != null) {
                    if (val >= controller.midiMax) {
                        if (!controller.seekTimers[deckIndex - 1]
                                .isRunning()) {
                            controller.seekTimers[deckIndex - 1]
                                    .start();
                        }
                    } else if (controller.seekTimers[deckIndex - 1]
                                .isRunning()) {
                        controller.seekTimers[deckIndex - 1]
                                .stop();
                    }
                }
            }
        }
    }

}
