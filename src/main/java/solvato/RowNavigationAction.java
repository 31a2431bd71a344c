/*
 * Turns a relative row-knob event into the handler's next-row action when data2 is below
 * midiCenter, and into its previous-row action otherwise.
 */
package solvato;

class RowNavigationAction extends AbstractMidiAction {

    RowNavigationAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (e.getData2() < this.handler.midiCenter) {
            // data2 is overwritten with midiFullRange on the same event object, so the row action
            // sees a full-strength value and the caller's event changes too.
            e.setData2(this.handler.midiFullRange);
            ((AbstractMidiAction) this.handler.actionMap.get(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT))
                    .perform(e, deckIndex);
        } else {
            e.setData2(this.handler.midiFullRange);
            ((AbstractMidiAction) this.handler.actionMap.get(ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT))
                    .perform(e, deckIndex);
        }
    }
}
