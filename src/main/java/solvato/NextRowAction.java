/*
 * Moves the selection one row in whatever component has focus: above-center values call the
 * next-row handler, others the previous-row handler. When the archive tree is focused, it only
 * moves focus to the file archive model and selects nothing.
 */
package solvato;

import java.awt.Component;

class NextRowAction extends AbstractMidiAction {

    final DeckController deck;

    NextRowAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        FocusOrderPolicy policy = FocusOrderPolicy.getInstance();
        Component currentComponent = policy.getCurrentComponent();

        if (currentComponent instanceof FileArchiveTree) {
            FileArchiveFrame.getInstance().getFilearchiveModel().requestFocus();
            return;
        }

        AbstractMidiAction action;
        if (message.getData2() > deck.midiCenter) {
            // The value is overwritten with midiFullRange before forwarding, so the row handler
            // sees a full press whichever way the control was turned; the caller's message object
            // is changed too.
            message.setData2(deck.midiFullRange);
            // next
            action = (AbstractMidiAction) deck.actionMap.get(ActionName.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
            action.handle(message, channel);
        } else {
            message.setData2(deck.midiFullRange);
            // previous
            action = (AbstractMidiAction) deck.actionMap.get(ActionName.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
            action.handle(message, channel);
        }
    }
}
