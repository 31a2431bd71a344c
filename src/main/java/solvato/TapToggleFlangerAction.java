/*
 * Treats one MIDI button per deck as a tap switch. A value above the deck's midiCenter counts as a
 * press and a value at or below it as a release. The press time is kept in the deck's shared
 * loopCountMap under the channel. On a short tap the flanger button of MixerPanel2's left panel
 * flips for channel 1, and the right panel's flips for any other channel.
 */
package solvato;

/**
 * Press and release pair up per channel in loopCountMap; a release within 250 ms of its press
 * toggles the flanger button.
 */
class TapToggleFlangerAction extends AbstractMidiAction {

    final DeckController deck;

    TapToggleFlangerAction(DeckController controller) {
        deck = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        long time = System.currentTimeMillis();
        // With no recorded press, prev stays 0, so the gap is huge and nothing toggles.
        long prev = 0L;
        // A value exactly equal to midiCenter is handled as a release.
        if (message.getData2() > deck.midiCenter) {
            // remember when the button went down
            deck.loopCountMap.put(channel, time);
        } else {
            if (deck.loopCountMap.get(channel) != null) {
                // get the previously set time and overwrite
                prev = (Long) deck.loopCountMap.get(channel);
                // -1 marks the press as used; a repeated release then sees a huge gap and does not
                // toggle.
                deck.loopCountMap.put(channel, -1L);
            }

            // a short press toggles the parameter
            if (time - prev < 250L) {
                final ParameterControl param;
                // Any channel other than 1, such as 0 or 3, goes to the right panel.
                if (channel == 1) {
                    param = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
                } else {
                    param = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
                }

                // When no button is returned, the tap is spent but nothing flips.
                if (param != null) {
                    param.setSelected(!param.isSelected());
                }
            }
        }
    }
}
