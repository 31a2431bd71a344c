/*
 * Toggles flag state for one of two controller types; each constructor sets one field and leaves
 * the other null. With a HerculesDeckController, handleMidiEvent flips the per-player entry in
 * slotActive on a value above midiCenter and sets the left or right flag LED. With a
 * NumarkDj2goMidiHandler, perform flips the handler's single flagState and applies it to three
 * effect buttons and one LED of the chosen deck.
 */
package solvato;

/**
 * Toggles the flag of a player and updates its LED.
 */
class ToggleFlagAction extends ActionHandler
{


    final HerculesDeckController controller;

    final NumarkDj2goMidiHandler handler;
    
    
    ToggleFlagAction(HerculesDeckController herculesDeckController)
    {
        super();
        controller = herculesDeckController;
        handler = null;
    }

    ToggleFlagAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.controller = null;
    }
    
    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        // An instance built with a NumarkDj2goMidiHandler has no controller and ignores this path.
        if (controller == null)
        {
            return;
        }
        // get the value of MIDI message.
        int d = e.getData2();

        // if turned on and button pressed.
        if (d > controller.midiCenter)
        {
            // inverse state of flag button.
            controller.slotActive.put(playerNumber, !(Boolean) controller.slotActive.get(playerNumber));
            // activate equivalent led.
            if (playerNumber == 1)
            {
                // slotActive must already hold a Boolean for this player, since the value is cast
                // and unboxed. Player 1 drives the left LED and every other number the right.
                controller.setLed(controller.leftFlagLed, (Boolean) controller.slotActive.get(playerNumber));
            }
            else
            {
                controller.setLed(controller.rightFlagLed, (Boolean) controller.slotActive.get(playerNumber));
            }
        }        
    }

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (handler == null) {
            return;
        }
        // flagState is one value for both decks. Starting from false, toggling deck 1 leaves it
        // showing true, and toggling deck 2 afterwards leaves deck 2 showing false. A deckIndex
        // other than 1 or 2 flips the state but updates no button or LED.
        this.handler.flagState = !this.handler.flagState;
        if (deckIndex == 1) {
            MixerPanel2.getInstance().getLeftPanel().getFlangerButton().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getLeftPanel().getCutoffButton().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getLeftPanel().getResonanceButton().setSelected(this.handler.flagState);
            this.handler.setLed(this.handler.leftPanelKey, this.handler.flagState);
        } else if (deckIndex == 2) {
            MixerPanel2.getInstance().getRightPanel().getFlangerButton().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getRightPanel().getCutoffButton().setSelected(this.handler.flagState);
            MixerPanel2.getInstance().getRightPanel().getResonanceButton().setSelected(this.handler.flagState);
            this.handler.setLed(this.handler.rightPanelKey, this.handler.flagState);
        }
    }
}
