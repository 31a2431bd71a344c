package solvato;

class Function4OffHandler extends ActionHandler {

    final HerculesDeckController deck;

    Function4OffHandler(HerculesDeckController deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent midiEvent_,
                                                       int velocity) {
        // The hold check below runs only outside slot mode, where lastPressTime is set.
        // Example: press at 1000 ms, release at 1600 ms gives 600 > 500 and clears cue slot 0;
        // release at 1400 ms keeps it.
        if (((Boolean) deck.slotActive.get(velocity)).booleanValue()) {
            if (velocity == 1) {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey)
                                    .actionPerformed(null);
            } else {

                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey)
                                    .actionPerformed(null);

            }
        } else
        /*
         * released more than half a second after the press: reset cue slot 0
         */
        if ((System.currentTimeMillis() - deck.lastPressTime) > 500) {
            deck.loadLoopRange(velocity, 0);
        }
    }
}
