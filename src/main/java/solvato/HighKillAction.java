/*
 * Toggles an EQ high kill from a console button: channel 1 acts on the left mixer strip and every
 * other channel on the right one, and only values above 64 flip the button's selected state.
 */
package solvato;

class HighKillAction extends AbstractMidiAction {

    final ConsoleSurface console;

    HighKillAction(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void handle(MidiMessage2 message, int channel) {
        int velocity = message.getData2();
        ParameterControl param = null;

        if (channel == 1) {
            param = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
        } else {
            param = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
        }

        if (param == null) {
            return;
        }

        if (velocity > 64) {
            param.setSelected(!param.isSelected());
        }
    }
}
