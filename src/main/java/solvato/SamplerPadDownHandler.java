package solvato;

/**
 * Pad press: starts a sampler slot while slot mode is active,
 * otherwise saves or restores cue 1.
 *
 */
class SamplerPadDownHandler extends AbstractMidiAction {

    final HerculesDeckController controller;

    SamplerPadDownHandler(HerculesDeckController controller) {
        this.controller = controller;
    }

    /**
     * Handler callback
     * @param m the message
     * @param deckIndex the deck
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        // slotActive holds a Boolean per deck; a missing entry throws on unboxing. Deck 1 uses
        // slot 5, and any other deck uses slot 11.
        if ((Boolean) controller.slotActive.get(deckIndex)) {
            if (deckIndex == 1) {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey).actionPerformed(null);
            } else {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey).actionPerformed(null);
            }
        } else {
            // Records the press time that SamplerPadUpHandler compares against. The field is
            // shared by every pad handler that sets it.
            controller.lastPressTime = System.currentTimeMillis();
            controller.applyCueSave(deckIndex, 1);
        }
    }
}
