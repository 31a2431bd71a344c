/*
 * Adds no state or behaviour of its own to MixerPanel3. The constructor copies references to the
 * parent's three slot rows into fields with other names, and each public method forwards to one
 * parent method. Several fields share a component: thirdButton and toneOnButton, for example, both
 * hold slotThreeOnButton.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * The synth test panel (MixerPanel3) under the names its filter and test-tone listeners use:
 * node 1000 is the first row, 1001 the second (frequency) row, 1002 the third row, which also
 * serves as the 440 Hz test tone.
 */
public class FilterControls extends MixerPanel3 {

	JButton firstButton;
	JButton firstControl;
	JSlider firstSlider;
	JTextField firstField;
	JButton secondButton;
	JButton secondControl;
	JSlider secondSlider;
	JTextField secondField;
	JButton thirdButton;
	JButton thirdControl;
	JSlider thirdSlider;
	JTextField thirdField;

	/** The second row's slider. */
	JSlider frequencySlider;

	/** The third row as test tone. */
	JButton toneOnButton;
	JButton toneOffButton;
	JSlider toneSlider;
	JTextField toneField;

	public FilterControls(JFrame frame) {
		// The aliases below read the parent's slot fields once, after super(frame) returns; a
		// later reassignment of those fields in MixerPanel3 is not seen here.
		super(frame);
		firstButton = slotOneOnButton;
		firstControl = slotOneOffButton;
		firstSlider = slotOneSlider;
		firstField = slotOneField;
		secondButton = slotTwoOnButton;
		secondControl = slotTwoOffButton;
		secondSlider = slotTwoSlider;
		secondField = slotTwoField;
		thirdButton = slotThreeOnButton;
		thirdControl = slotThreeOffButton;
		thirdSlider = slotThreeSlider;
		thirdField = slotThreeField;
		frequencySlider = slotTwoSlider;
		toneOnButton = slotThreeOnButton;
		toneOffButton = slotThreeOffButton;
		toneSlider = slotThreeSlider;
		toneField = slotThreeField;
	}

	public void startFilter(float frequency, int node) {
		// Forwards with the same arguments; stopFilter likewise hands the node to freeNode.
		startSynth(frequency, node);
	}

	public void stopFilter(int node) {
		freeNode(node);
	}

	/** Starts the three nodes at 440 Hz. */
	public void resetFilters(int one, int two, int three) {
		startThreeSynths(one, two, three);
	}

	public void setFilterValue(float frequency, int node) {
		// setFilterValue and setFilterFrequency both call setNodeFreq with the same arguments, so
		// they can be used in place of each other.
		setNodeFreq(frequency, node);
	}

	public void setFilterFrequency(float frequency, int node) {
		setNodeFreq(frequency, node);
	}

	/** Shows the frequency of the third row. */
	public void setFrequencyText(float frequency) {
		// This one shows the third row and showFrequency the second, so pick by row, not by name.
		setSlotThreeDisplay(frequency);
	}

	/** Shows the frequency of the second row. */
	public void showFrequency(float frequency) {
		setSlotTwoDisplay(frequency);
	}
}
