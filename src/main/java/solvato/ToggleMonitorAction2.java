/*
 * On any nonzero value, flips a deck's monitor state button on the mixer center panel: deck 1 uses
 * the left button, every other deck the right.
 */
package solvato;

class ToggleMonitorAction2 extends AbstractMidiAction {

    final HerculesRmxReceiver owner;

    ToggleMonitorAction2(HerculesRmxReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        // A zero value returns without touching either button.
        if (msg.getData2() > 0) {
            MonitorToggleButton monitorBtn = null;
            if (deck == 1) {
                monitorBtn = MixerPanel2.getInstance().getCenterPanel().getLeftState();
            } else {
                monitorBtn = MixerPanel2.getInstance().getCenterPanel().getRightState();
            }
            monitorBtn.setSelected(!monitorBtn.isSelected());
        }
    }
}
