/*
 * A timer-driven bridge from the mixer's two volume sliders to a MIDI controller. Each event reads
 * both sliders through MixerPanel2 and scales them with toMidi. It then sends a control change for
 * each side whose value differs from the previous tick, keeping the last values in two fields.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;

/**
 * Every tick it reads the volume faders of the two mixer channels and sends each, scaled to
 * 0..127, to channel 3, controls 0x14 (deck 1) and 0x15 (deck 2), only when the value changed.
 */
class SliderToMidiListener implements ActionListener {
	final MidiDeckMapping controller;
	final AudioPlayer player1Model;
	final AudioPlayer player2Model;
	/**
	 * -1 lies outside 0..127, so the first event always sends both values.
	 */
	int lastLeftValue = -1;
	int lastRightValue = -1;

	SliderToMidiListener(MidiDeckMapping controller, AudioPlayer player1Model, AudioPlayer player2Model) {
		this.controller = controller;
		this.player1Model = player1Model;
		this.player2Model = player2Model;
	}

	public void actionPerformed(ActionEvent event) {
		int left = toMidi(MixerPanel2.getInstance().getLeftPanel().getVolumeFader());
		int right = toMidi(MixerPanel2.getInstance().getRightPanel().getVolumeFader());
		if (left != lastLeftValue) {
			MidiMessage2 midiMessage = new MidiMessage2();
			midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x14, left);
			controller.sendMessage(midiMessage);
		}
		if (right != lastRightValue) {
			MidiMessage2 midiMessage = new MidiMessage2();
			midiMessage.setMessage(3, MidiMapStore.CONTROL_CHANGE_STATUS, 0x15, right);
			controller.sendMessage(midiMessage);
		}
		lastLeftValue = left;
		lastRightValue = right;
	}

	/**
	 * Scales against the slider's maximum with integer division: value 50 of maximum 100 gives 50
	 * × 127 / 100 = 63. A maximum of zero or less returns 0 instead of dividing by zero.
	 */
	private int toMidi(JSlider slider) {
		int max = slider.getMaximum();
		if (max <= 0) {
			return 0;
		}
		return Math.min(127, Math.max(0, slider.getValue() * 127 / max));
	}
}
