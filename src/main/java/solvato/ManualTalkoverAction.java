/*
 * Each message sets the talkover button's selection from data2. A value equal to midiCenter counts
 * as off, and one above it counts as on.
 */
package solvato;

/**
 * Talkover on while the control is above the centre, off below.
 */
class ManualTalkoverAction extends ActionHandler {
	final MidiControllerBase controller;

	ManualTalkoverAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		MixerPanel2.getInstance().getCenterPanel().getFadingController().getTalkoverButton()
				.setSelected(event.getData2() > controller.midiCenter);
	}
}
