/*
 * Handles cue slot 0: while the deck's hotCueMap flag is set it releases the pad; otherwise values
 * at or above midiCenter save the cue.
 */
package solvato;

class LeftCueAction extends ActionHandler {
    final DeckController owner;

    LeftCueAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        // hotCueMap needs an entry for the deck; SetLoadFlagAction writes it.
        if(this.owner.hotCueMap.get(deck).booleanValue()) {
            this.owner.onPadRelease(deck, 0);
        } else if(event.getData2() >= this.owner.midiCenter) {
            this.owner.applyCueSave(deck, 0);
        }

    }
}
