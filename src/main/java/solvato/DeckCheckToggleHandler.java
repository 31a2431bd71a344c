/*
 * Flips the mute toggle of the centre panel's left settings for group 1 and of its right settings
 * for any other group, reading the button's current state each time.
 */
package solvato;

class DeckCheckToggleHandler extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	DeckCheckToggleHandler(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		if (groupId == 1) {
			MuteToggleButton mute = MixerPanel2.getInstance()
					.getCenterPanel().getLeftSettings();
			mute.setSelected(!mute.isSelected());
		} else {
			MuteToggleButton mute = MixerPanel2.getInstance().getCenterPanel().getRightSettings();
			mute.setSelected(!mute.isSelected());
		}
	}
}
