/*
 * Toggles the low-kill button on the left mixer side for deck 1, and on the right side for any
 * other deck number.
 */
package solvato;

class ToggleThreeAction extends AbstractMidiAction {
    final DenonMixerController controller;

    ToggleThreeAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        int value = e.getData2();
        ParameterControl btn = null;
        if (deck == 1) {
            btn = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();
        } else {
            btn = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
        }

        // Only values above 64 toggle the button: 65 to 127 flip it, and 0 to 64 do nothing. A
        // null button is skipped.
        if (btn != null && value > 64) {
            btn.setSelected(!btn.isSelected());
        }
    }
}
