/*
 * Turns a row-change control into single steps: values below midiCenter select the next row and
 * all others the previous row. In both cases data2 is overwritten with midiFullRange before the
 * message is passed to the bound select-row handler.
 */
package solvato;

class PlaylistRowAction extends AbstractMidiAction {
    final ActionMapFactory owner;

    PlaylistRowAction(ActionMapFactory owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int index) {
        if (message.getData2() < owner.midiCenter) {
            // The message is changed in place, so the caller's object also carries midiFullRange
            // afterwards.
            message.setData2(owner.midiFullRange);

            ((AbstractMidiAction) owner.actionMap.get(ActionName.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).handle(message, index);
        } else {
            message.setData2(owner.midiFullRange);

            ((AbstractMidiAction) owner.actionMap.get(ActionName.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).handle(message, index);
        }
    }
}
