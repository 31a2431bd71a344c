package solvato;

class SyncBpmAction extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	SyncBpmAction(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	@Override
	public void onMidiMessage(MidiMessage2 zo, int i) {
		// Only presses (non-zero values) click; releases are ignored.
		if (zo.getData2() > 0) {
			owner.getDeck(i).getSyncButton().doClick(0x00);
		}
	}
}
