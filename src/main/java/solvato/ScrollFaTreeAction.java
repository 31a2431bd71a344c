/*
 * Turns a knob's data2 into an offset from 64 and, unless it is zero, passes it to the receiver's
 * folder browsing.
 */
package solvato;

class ScrollFaTreeAction extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	ScrollFaTreeAction(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	@Override
	public void onMidiMessage(MidiMessage2 zo, int i) {
		int off = zo.getData2() - 64;

		if (off != 0)
			owner.jogBy(0x01, off);
	}

}
