/*
 * On pad release this either stops a sampler slot or, after a long press, clears cue slot 1. With
 * slot mode on it fires slot 5 off for deck 1 and slot 11 off for any other deck.
 */
package solvato;

/**
 * Stops the sampler
 */
class SamplerPadUpHandler extends AbstractMidiAction {
    
    final HerculesDeckController controller;

    SamplerPadUpHandler(HerculesDeckController controller) {
        this.controller = controller;
    }

    /**
     * Handler callback.
     * @param m the message
     * @param deckIndex the deck
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        if ((Boolean) controller.slotActive.get(deckIndex)) {
            if (deckIndex == 1) {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey).actionPerformed(null);
            } else {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey).actionPerformed(null);
            }
        } else {
            // Example: a press at 10000 ms and a release at 10700 give 700 > 500 and clear slot 1.
            // lastPressTime is one field set by both pad-down handlers for every deck.
            if (System.currentTimeMillis() - controller.lastPressTime > 500) {
                // only after a long press
                controller.loadLoopRange(deckIndex, 1);
            }
        }
    }
}
