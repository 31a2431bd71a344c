/*
 * Handles a press of function key 2. In slot mode it turns on sample slot 2 for deck 1 or slot 8
 * for any other deck. Otherwise the press is passed unchanged to the deck's own loop-out handler.
 */
package solvato;

class Function2OnHandler extends ActionHandler {

    final HerculesDeckController deck;

    Function2OnHandler(HerculesDeckController deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent midiEvent_, int velocity) {
        // Slot mode decides the key's role. With slot mode off for this deck, the else branch
        // looks up the ACTION_SP_SET_LOOP_OUT handler and calls it with the same event and deck
        // number.
        if (((Boolean) deck.slotActive.get(velocity)).booleanValue()) {
            if (velocity == 1) {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey)
                                    .actionPerformed(null);
            } else {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey)
                                    .actionPerformed(null);
            }
        } else {
            ((ActionHandler) deck.getActionMap().get(
                         ActionType.ACTION_SP_SET_LOOP_OUT)).handle(midiEvent_,
                                                                      velocity);
        }
    }
}
