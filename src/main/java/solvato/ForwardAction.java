/*
 * Turns a full press into a focus change: when the value reaches midiMax, the message is rewritten
 * with midiFullRange as its value and passed to the ACTION_CHANGE_FOCUS handler, if one is bound.
 */
package solvato;

class ForwardAction extends AbstractMidiAction {

    final DeckController controller;

    ForwardAction(DeckController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        if (message.getData2() >= controller.midiMax) {
            // Channel, command and first data byte are kept, so the focus handler sees the same
            // control.
            message.setMessage(message.getMessage().getChannel(),
                    message.getCommand(),
                    message.getData1(),
                    controller.midiFullRange);
            AbstractMidiAction action = (AbstractMidiAction) controller.getActionMap().get(ActionName.ACTION_CHANGE_FOCUS);
            if (action != null) {
                action.handle(message, channel);
            }
        }
    }
}
