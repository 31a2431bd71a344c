package solvato;

class SyncBpmAction extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	SyncBpmAction(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	@Override
	public void onMidiMessage(MidiMessage2 zo, int i) {
		// This test also passes for 0, so releases click as well as presses.
		if (zo.getData2() >= 0) {
			owner.getDeck(i).getLoopControls().doClick(0x00);
		}
	}
}
