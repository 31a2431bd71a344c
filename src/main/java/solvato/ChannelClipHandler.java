package solvato;

import javax.swing.SwingUtilities;

/**
 * Applies deck i's controller value to the high EQ slider, or to the flanger slider when eqMode is
 * not 0, using the left panel when i is 1 and the right panel for any other i.
 */
class ChannelClipHandler extends ActionHandler {

	final MidiConsoleBinding mixer;

	ChannelClipHandler(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		AbstractMixerSlider slider;
		if (1 == i) {
			if (MidiConsoleBinding.eqMode == 0) {
				slider = MixerPanel2.getInstance().getLeftPanel().getEqHigh();
			} else {
				slider = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
			}
		} else {
			if (MidiConsoleBinding.eqMode == 0) {
				slider = MixerPanel2.getInstance().getRightPanel().getEqHigh();
			} else {
				slider = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
			}
		}
		// Swing components should be changed on the event dispatch thread, so the update is queued
		// there; the slider is chosen now, by the eqMode read at this moment.
		SwingUtilities.invokeLater(new ChannelClipTask(this, slider, event));
	}
}
