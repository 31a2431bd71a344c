/*
 * Fires the key-mapped sample-player slot 16 off action when the deck is over its threshold,
 * otherwise slot 12 off, passing a null action event; data2 is ignored, so every event fires one.
 */
package solvato;

class NgSamplerSlot1216Off extends AbstractMidiAction {

	final MidiSamplerController owner;

	NgSamplerSlot1216Off(MidiSamplerController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionType)
					.actionPerformed(null);
		} else {
			KeyMappingManager.getInstance().getActionMap()
					.get(ActionId4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionType)
					.actionPerformed(null);
		}
	}
}
