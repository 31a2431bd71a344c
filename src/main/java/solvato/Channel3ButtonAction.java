/*
 * Handles pad 3 on a deck: with the deck's hot-cue flag on, any message calls onPadRelease;
 * otherwise only a press at or above pressThreshold calls applyCueSave.
 */
package solvato;

class Channel3ButtonAction extends AbstractMidiAction {
    final DeckController owner;

    Channel3ButtonAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {
        if (owner.hotCueMap.get(deck)) {
            owner.onPadRelease(deck, 3);
        }
        else {
            if (midiMessage.getData2() >= owner.pressThreshold) {
                owner.applyCueSave(deck, 3);
            }
        }
    }
}
