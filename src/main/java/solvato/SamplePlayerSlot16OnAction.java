/*
 * Looks up the ACTION_SAMPLEPLAYER_SLOT16_ON entry in the KeyMappingManager action map and fires
 * it with a null event, synchronously on the calling thread.
 */
package solvato;

class SamplePlayerSlot16OnAction extends AbstractMidiAction {
	final MidiControllerBase controller;

	SamplePlayerSlot16OnAction(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.key).actionPerformed(null);
	}
}
