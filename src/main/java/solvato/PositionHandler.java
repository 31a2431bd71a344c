/*
 * Seeks the group player's waveform to a position built from both data bytes, with one special
 * value pair that jumps to the start.
 */
package solvato;

class PositionHandler extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	PositionHandler(DenonSc2000Controller controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		// data1 0 together with data2 equal to the press threshold is treated as a jump to
		// position 0.
		if ((event.getData1() == 0) && (event.getData2() == controller.pressThreshold)) {
			controller.getPlayer(groupId).getWaveformView().seek(0.0); 
		} else {
			if (event.getData1() <= 127) {
				// 14-bit value (coarse * 127 + fine) scaled to 0..10000
				double aa = ((event.getData2() * 127) + event.getData1());
				// With data2 64 and data1 0, 8128 * 10000 / 16129 is about 5039. With data2 127
				// and data1 127 it is about 10078, which the clamp cuts to 10000.
				double bb = (10000.0 * aa) / 16129.0;
				double cc = Math.min(10000.0, Math.max(0, bb));
				double dd = Math.abs(cc);
				controller.getPlayer(groupId).getWaveformView().seek((int) dd);
			}
		}
	}
}
