/*
 * Does the same for deck 2's pitch slider, sending controller 45 (0x2d) with 8 from
 * computeJogAcceleration(2).
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class handles speed-slider2 changes
 */
class SpeedSliderListener2 implements ChangeListener
{

	final PitchSlider slider;
	final StantonActionMap owner;

	SpeedSliderListener2(StantonActionMap owner, PitchSlider slider) {
		this.owner = owner;
		this.slider = slider;
	}

	/**
	 * Value -500 on a slider of maximum 1000 gives (1000 - 500) / 2000 × 127 = 31.75, truncated to
	 * 31.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// compute midi-value
		int midival = (int) ((((double) slider.getMaximum() + slider.getValue()) / (2.0d * (double) slider.getMaximum())) * 127);
		System.out.println("speedslider.getValueDouble() = " + slider.getValue());
		System.out.println("(double)speedslider.getMaximum() = " + (double) slider.getMaximum());
		final MidiEvent midiEvent = new MidiEvent(0, owner.computeJogAcceleration(2), 0xb0, 45, midival);

		// send out midimessage
		owner.sendMessage(midiEvent);
	}
}
