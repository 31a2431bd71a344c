/*
 * Handles the release of function key 1: while slot mode is on for the deck given as the second
 * argument, it fires the action that turns off sample slot 1 for deck 1 or slot 7 for any other
 * deck; otherwise the release does nothing.
 */
package solvato;

class Function1OffHandler extends ActionHandler {
    final HerculesDeckController deck;

    Function1OffHandler(HerculesDeckController deckController) {
        super();
        deck = deckController;
    }

    @Override
    public void handle(MidiEvent midiEvent_, int velocity) {
        // The second argument serves as the deck number and as the key into slotActive, which the
        // controller fills for 1 and 2.
        if (((Boolean) deck.slotActive.get(velocity)).booleanValue()) {
            if (velocity == 1) {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                           ActionId4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey)
                                   .actionPerformed(null);
            } else {
                KeyMappingManager
                    .getInstance()
                        .getActionMap().get(
                            ActionId4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey)
                                   .actionPerformed(null);
            }
        }
    }
}
