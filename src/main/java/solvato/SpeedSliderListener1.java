/*
 * Turns changes of deck 1's pitch slider into a control change 45 message carrying 7 from
 * computeJogAcceleration(1), and sends it through the owning StantonActionMap.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class handles speed-slider1 changes 
 */
class SpeedSliderListener1 implements ChangeListener
{

	final PitchSlider slider;
	final StantonActionMap owner;

	SpeedSliderListener1(StantonActionMap owner, PitchSlider slider) {
		this.owner = owner;
		this.slider = slider;
	}

	/**
	 * Maps -max..max onto 0..127 with truncation: with maximum 1000, value 0 gives 63 and value
	 * 1000 gives 127.
	 */
	public void stateChanged(ChangeEvent e)
	{
		// compute midi-value
		int midival = (int) ((((double) slider.getMaximum() + slider.getValue()) / (2.0d * (double) slider.getMaximum())) * 127);
		System.out.println("midival = " + midival);
		System.out.println("speedslider.getValueDouble() = " + slider.getValue());
		System.out.println("(double)speedslider.getMaximum() = " + (double) slider.getMaximum());
		final MidiEvent midiEvent = new MidiEvent(0,  owner.computeJogAcceleration(1), 0xb0, 45, midival);

		// send out midimessage
		owner.sendMessage(midiEvent);
	}
}
