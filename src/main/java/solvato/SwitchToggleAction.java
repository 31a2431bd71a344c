/*
 * Flips the left or right monitor toggle on the center mixer panel for deck 1 or deck 2; other
 * deck numbers do nothing.
 */
package solvato;

class SwitchToggleAction extends ActionHandler {
    final ConsoleSurface owner;

    SwitchToggleAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = event.getData2();
        if(deck == 1) {
            MonitorToggleButton toggle1 = MixerPanel2.getInstance().getCenterPanel().getLeftState();
            // Only values above 64 flip it, so a button that sends 127 on press and 0 on release
            // toggles once per push.
            if(value > 64) {
                toggle1.setSelected(!toggle1.isSelected());
            }
        } else if(deck == 2) {
            MonitorToggleButton toggle2 = MixerPanel2.getInstance().getCenterPanel().getRightState();
            if(value > 64) {
                toggle2.setSelected(!toggle2.isSelected());
            }
        }

    }
}
