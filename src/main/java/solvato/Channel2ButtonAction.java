/*
 * Handles pad 2 on a deck: with the deck's hot-cue flag on, any message calls onPadRelease;
 * otherwise only a press at or above pressThreshold calls applyCueSave.
 */
package solvato;

class Channel2ButtonAction extends AbstractMidiAction {
    final DeckController owner;

    Channel2ButtonAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {

        if (owner.hotCueMap.get(deck)) {
            owner.onPadRelease(deck, 2);
        }
        else {
            if (midiMessage.getData2() >= owner.pressThreshold) {
                owner.applyCueSave(deck, 2);
            }
        }
    }
}
