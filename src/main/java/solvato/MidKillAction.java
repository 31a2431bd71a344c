/*
 * Toggles an EQ mid kill: channel 1 uses the left mixer strip's button and any other channel the
 * right one, and the selected state flips only for values above 64.
 */
package solvato;

class MidKillAction extends AbstractMidiAction {

    final ConsoleSurface console;

    MidKillAction(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();
        ParameterControl param = null;

        if (channel == 1) {
            param = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
        } else {
            param = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
        }

        if (param == null) {
            return;
        }

        if (velocity > 64) {
            param.setSelected(!param.isSelected());
        }
    }
}
