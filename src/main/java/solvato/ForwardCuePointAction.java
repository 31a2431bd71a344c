/*
 * Forwards a message, with the same event and deck, to the handler stored under
 * ACTION_SP_CUEPOINT_1 in the owner's action map, but only while the owner's cuePointEnabled flag
 * is set; otherwise it does nothing.
 */
package solvato;

class ForwardCuePointAction extends ActionHandler {
    final DeckController owner;

    ForwardCuePointAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(this.owner.cuePointEnabled) {
            ((ActionHandler)this.owner.actionMap.get(ActionType2.ACTION_SP_CUEPOINT_1)).perform(event, deck);
        }

    }
}
