/*
 * Fires the key-mapped sample-player slot 16 on action when the deck is over its threshold,
 * otherwise slot 12 on; data2 is ignored, so every event fires one.
 */
package solvato;

class SamplerSlot1216On extends AbstractMidiAction {

	final MidiPadController owner;

	SamplerSlot1216On(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionType)
					.actionPerformed(null);
		} else {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionType)
					.actionPerformed(null);
		}
	}

}
