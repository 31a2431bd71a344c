/*
 * Handles cue slot 1: while the deck's hotCueMap flag is set it releases the pad; otherwise values
 * at or above midiCenter save the cue.
 */
package solvato;

class RightCueAction extends ActionHandler {
    final DeckController owner;

    RightCueAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        // hotCueMap needs an entry for the deck; SetLoadFlagAction writes it.
        if(this.owner.hotCueMap.get(deck).booleanValue()) {
            this.owner.onPadRelease(deck, 1);
        } else if(event.getData2() >= this.owner.midiCenter) {
            this.owner.applyCueSave(deck, 1);
        }

    }
}
