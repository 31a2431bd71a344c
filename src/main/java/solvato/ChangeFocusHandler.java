/*
 * On a press whose data2 reaches midiMax, forwards the event to the ACTION_CHANGE_FOCUS handler if
 * one is registered.
 */
package solvato;

class ChangeFocusHandler extends ActionHandler {

    final MidiConsoleBinding mixer;

    ChangeFocusHandler(final MidiConsoleBinding mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public void handle(final MidiEvent event, final int i) {
        if (event.getData2() >= mixer.midiMax) {
            final int chan = event.getMessage().getChannel();
            final int com = event.getCommand();
            // Rewrites the message with data2 set to 0, keeping channel, command and data1; the
            // passed-in event itself is changed, so the delegate and any later reader see 0, not
            // the press value.
            event.setMessage(chan, com, event.getData1(), 0);
            final ActionHandler handler = (ActionHandler) mixer.getActionMap().get(ActionType.ACTION_CHANGE_FOCUS);
            {
                if (handler != null) {
                    handler.handle(event, i);
                }
            }
        }
    }
}
