/*
 * Picks the left volume fader for group 1 or the right one otherwise and hands it, with the event,
 * to a SliderStepTask on the Swing event thread, which performs the step.
 */
package solvato;

import javax.swing.SwingUtilities;

class SliderStepHandler extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	SliderStepHandler(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		VolumeFader slider = null;
		if (groupId == 1)
			slider = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
		else
			slider = MixerPanel2.getInstance().getRightPanel().getVolumeFader();

		final MidiEvent evt = event;
		final VolumeFader slide = slider;
		SwingUtilities.invokeLater(new SliderStepTask(this, evt, slide));

	}
}
