/*
 * On values at or above the center, clicks the effects pane button for the channel, then sets the
 * left or right light to that button's new selected state.
 */
package solvato;

class SyncToggleAction extends AbstractMidiAction {

    final DeckController deck;

    SyncToggleAction(DeckController controller) {
        this.deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        if (message.getData2() >= deck.midiCenter) {
            EffectButtonsPanel mixerBottomPanel = PanelRegistry.getInstance().getSettingsPanel().getEffectsPane();
            mixerBottomPanel.click(channel);

            // Channels other than 1 and 2 still get the click but no light update.
            if (channel == 1) {
                deck.setLedState(deck.leftLed, mixerBottomPanel.getButton(channel).isSelected());
            } else if (channel == 2) {
                deck.setLedState(deck.rightLed, mixerBottomPanel.getButton(channel).isSelected());
            }
        }
    }
}
