/*
 * Sets the master volume slider from the message's second data byte through setScaledValue2; the
 * deck argument goes unused.
 */
package solvato;

class TempoBendAction extends AbstractMidiAction {

    final HerculesConsoleReceiver owner;

    TempoBendAction(HerculesConsoleReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(msg.getData2());
    }
}
