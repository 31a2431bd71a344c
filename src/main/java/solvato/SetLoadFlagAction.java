/*
 * Stores in hotCueMap whether the value is strictly above midiCenter, the flag LeftCueAction and
 * RightCueAction read, then refreshes the hot-cue LED.
 */
package solvato;

class SetLoadFlagAction extends ActionHandler {
    final DeckController owner;

    SetLoadFlagAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        this.owner.hotCueMap.put(deck, Boolean.valueOf(event.getData2() > this.owner.midiCenter));
        this.owner.refreshHotCueLed(deck);
    }
}
