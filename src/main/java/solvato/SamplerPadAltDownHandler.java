package solvato;

/**
 * Pad press: starts a sampler slot while slot mode is active,
 * otherwise saves or restores cue 2.
 */
class SamplerPadAltDownHandler extends AbstractMidiAction {

    final HerculesDeckController controller;

    SamplerPadAltDownHandler(HerculesDeckController controller) {
        this.controller = controller;
    }

    /**
     * Handler callback.
     * @param m the message
     * @param deckIndex the deck
     */
    @Override
    public void handle(MidiMessage2 m, int deckIndex) {
        // Same as SamplerPadDownHandler but for slots 6 and 12 and cue 2. It sets the shared
        // lastPressTime too.
        if ((Boolean) controller.slotActive.get(deckIndex)) {
            if (deckIndex == 1) {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey).actionPerformed(null);
            } else {
                KeyMappingManager.getInstance().
                        getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey).actionPerformed(null);
            }
        } else {
            controller.lastPressTime = System.currentTimeMillis();
            controller.applyCueSave(deckIndex, 2);
        }
    }
}
