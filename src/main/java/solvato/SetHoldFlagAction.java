/*
 * Stores in playMap whether the value is strictly above midiCenter, so a value equal to it counts
 * as released, then refreshes the deck's play LED.
 */
package solvato;

class SetHoldFlagAction extends ActionHandler {
    final DeckController owner;

    SetHoldFlagAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        this.owner.playMap.put(deck, Boolean.valueOf(event.getData2() > this.owner.midiCenter));
        this.owner.refreshPlayLed(deck);
    }
}
