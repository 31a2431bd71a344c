/*
 * Fires the key-mapped sample-player slot 15 on action when the deck is over its threshold,
 * otherwise slot 11 on; data2 is ignored, so every event fires one.
 */
package solvato;

class SamplerSlot1511On extends AbstractMidiAction {

	final MidiPadController owner;

	SamplerSlot1511On(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionType)
					.actionPerformed(null);
		} else {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionType)
					.actionPerformed(null);
		}
	}
}
