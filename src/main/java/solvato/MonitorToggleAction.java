/*
 * On a press, data2 above zero, flips the mixer's left monitor button for deck 1 and the right one
 * for any other deck.
 */
package solvato;

class MonitorToggleAction extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	MonitorToggleAction(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	@Override
	public void onMidiMessage(MidiMessage2 zo, int i) {
		if (zo.getData2() > 0) {
			MonitorToggleButton btn = i == 1 ? MixerPanel2.getInstance()
					.getCenterPanel().getLeftState() : MixerPanel2
					.getInstance().getCenterPanel().getRightState();
			btn.setSelected(!btn.isSelected());
		}
	}

}
