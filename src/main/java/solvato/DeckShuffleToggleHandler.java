/*
 * Toggles the low-kill button of the left mixer channel for group 1 and of the right channel for
 * any other group; the event data is ignored, so every event flips the state once.
 */
package solvato;

class DeckShuffleToggleHandler extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	DeckShuffleToggleHandler(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		if (groupId == 1)
			MixerPanel2.getInstance().getLeftPanel().getLowKillButton().setSelected(
					!MixerPanel2.getInstance().getLeftPanel().getLowKillButton()
							.isSelected());
		else
			MixerPanel2.getInstance().getRightPanel().getLowKillButton()
					.setSelected(
							!MixerPanel2.getInstance()
									.getRightPanel().getLowKillButton()
									.isSelected());
	}
}
