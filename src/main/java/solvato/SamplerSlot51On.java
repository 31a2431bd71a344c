/*
 * Fires the key-mapped sample-player slot 5 on action when the deck is over its threshold,
 * otherwise slot 1 on; data2 is ignored, so every event fires one.
 */
package solvato;

class SamplerSlot51On extends AbstractMidiAction {

	final MidiPadController owner;

	SamplerSlot51On(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionType)
					.actionPerformed(null);
		} else {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionType)
					.actionPerformed(null);
		}
	}

}
