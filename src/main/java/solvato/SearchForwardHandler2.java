/*
 * Handles the search-forward button per deck: with shift held, a press (data2 at or above midiMax)
 * turns vinyl mode off; otherwise a press starts and a release stops scrollTimers for a playing
 * deck, or seekTimers2 for a paused or inactive one, at slot deckIndex - 1.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Handles search forward.
 *
 */
class SearchForwardHandler2 extends AbstractMidiAction {
    
    final DenonSc2000Controller controller;

    /**
     * Creates a new instance of SearchForwardHandler2
     */
    SearchForwardHandler2(DenonSc2000Controller controller) {
        this.controller = controller;
    }
        
    /**
     * Handler callback.
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        int val = m.getData2();
        if (controller.isShiftHeld(deckIndex)) {
            // Only a press acts, while backward acts only on release, so shift with forward
            // pressed and shift with backward released switch vinyl mode off and on.
            if(val>=controller.midiMax){
                SystemPreferences.getInstance().setVinylMode(false);
            }
        } else {
            SoundPlayer player = controller.getSoundPlayer(deckIndex);
            if (player.isActive()
                    && !player.getModel().isPaused()
                    && controller.scrollTimers[deckIndex - 1] != null) {
                if (val >= controller.midiMax) {
                    // Starting only when stopped keeps a repeated press from restarting the timer.
                    if (!controller.scrollTimers[deckIndex - 1].isRunning()) {
                        controller.scrollTimers[deckIndex - 1].start();
                    }
                } else if (controller.scrollTimers[deckIndex - 1].isRunning()) {
                    controller.scrollTimers[deckIndex - 1].stop();
                }
            } else {
                // Also reached when the deck is playing but has no scroll timer; a null seek timer
                // then makes the button do nothing.
                if (controller.seekTimers2[deckIndex - 1] != null) {
                    if (val >= controller.midiMax) {
                        if (!controller.seekTimers2[deckIndex - 1]
                                .isRunning()) {
                            controller.seekTimers2[deckIndex - 1]
                                    .start();
                        }
                    } else if (controller.seekTimers2[deckIndex - 1]
                                .isRunning()) {
                        controller.seekTimers2[deckIndex - 1]
                                .stop();
                    }
                }
            }
        }
    }
    
}
