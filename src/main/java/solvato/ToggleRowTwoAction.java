/*
 * Toggles one of a deck's mixer buttons, chosen by the shared static DeckController.rowMode: the
 * mid-kill button in mode 0 or the cutoff button in mode 1.
 */
package solvato;

class ToggleRowTwoAction extends ActionHandler {
    final DeckController owner;

    ToggleRowTwoAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = event.getData2();
        // Only values above midiCenter act; deck 1 uses the left panel and any other deck the
        // right one.
        if(value > this.owner.midiCenter) {
            ParameterControl control;
            if(deck == 1) {
                if(DeckController.rowMode == 0) {
                    control = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
                    control.setSelected(!control.isSelected());
                } else if(DeckController.rowMode == 1) {
                    control = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
                    // In mode 1 only a value of exactly 127 toggles, while mode 0 toggles on any
                    // value above midiCenter; any other mode does nothing.
                    if(value == 127) {
                        control.setSelected(!control.isSelected());
                    }
                }
            } else if(DeckController.rowMode == 0) {
                control = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
                control.setSelected(!control.isSelected());
            } else if(DeckController.rowMode == 1) {
                control = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
                if(value == 127) {
                    control.setSelected(!control.isSelected());
                }
            }
        }

    }
}
