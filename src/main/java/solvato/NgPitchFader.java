/*
 * Combines data2 and data1 into a pitch slider position 0..10000, or commits the slider when data1
 * is 0 and data2 equals midiCenter.
 */
package solvato;

class NgPitchFader extends AbstractMidiAction {
	final MidiSamplerController owner;

	NgPitchFader(MidiSamplerController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (event.getData1() == 0x00 && event.getData2() == owner.midiCenter) {
			owner.getDeck(deck).getPitchSlider().commit();
		} else {
			if (event.getData1() <= 0x7f) {
				double scaledValue;

				// 127 * data2 + data1 over 16129 spans 0..10000: data2 127 with data1 0 gives
				// 10000, and data2 64 with data1 0 gives 5039.
				scaledValue = (0x7f * event.getData2() + event
						.getData1()) * 10000.0 / 16129.0;
				// treat the value as unsigned and discard negative values
				scaledValue = Math.abs(Math.min(10000.0, Math.max(0.0, scaledValue)));

				owner.getDeck(deck).getPitchSlider().setPitchFromSlider((int) scaledValue);
			}
		}
	}

}
