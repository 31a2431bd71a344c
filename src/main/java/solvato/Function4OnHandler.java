/*
 * Handles a press of function key 4. In slot mode it turns on sample slot 4 for deck 1 or slot 10
 * for any other deck. Otherwise it stamps the press time and loads or saves the cue in slot 0.
 */
package solvato;

class Function4OnHandler extends ActionHandler {

    final HerculesDeckController deck;

    Function4OnHandler(HerculesDeckController deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent midiEvent_, int velocity) {
        if (((Boolean) deck.slotActive.get(velocity)).booleanValue()) {
            if (velocity == 1) {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey)
                                    .actionPerformed(null);
            } else {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey)
                                    .actionPerformed(null);
            }
        } else {
            // Recorded before the cue work so that Function4OffHandler can measure how long the
            // key was held and clear cue slot 0 after a hold of over 500 ms.
            deck.lastPressTime = System.currentTimeMillis();
            // Slot 0 is loaded into the player if the track already stores a positive cue there;
            // otherwise the current position is saved as that cue.
            deck.applyCueSave(velocity, 0);
        }
    }
}
