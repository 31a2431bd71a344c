/*
 * Picks the left gain knob for group 1 or the right one otherwise and hands it, with the event, to
 * a FaderStepTask on the Swing event thread, which performs the step.
 */
package solvato;

import javax.swing.SwingUtilities;

class FaderStepHandler extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	FaderStepHandler(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		AbstractMixerSlider slider = null;
		if (groupId == 1)
			slider = MixerPanel2.getInstance().getLeftPanel().getGainKnob();
		else
			slider = MixerPanel2.getInstance().getRightPanel().getGainKnob();
		final MidiEvent evt = event;
		final AbstractMixerSlider slide = slider;
		SwingUtilities.invokeLater(new FaderStepTask(this, evt, slide));
	}

}
