package solvato;

class SampleSlotToggleAction extends AbstractMidiAction {
	final HerculesDeckController owner;

	SampleSlotToggleAction(HerculesDeckController parent) {
		owner = parent;
	} 

	// An active slot fires a sample player action, otherwise the press sets the loop in point.
	@Override
	public void onMidiMessage(MidiMessage2 event, int selectedSlot) {
		if ((Boolean) owner.slotActive.get(selectedSlot)) {
			// Slot 1 fires the slot-1 sample action; every other active slot fires the slot-7
			// action, so only slots 1 and 7 have distinct sounds.
			if (selectedSlot == 1)
				KeyMappingManager.getInstance()
						.getActionMap()
						.get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id)
						.actionPerformed(null);
			else
				KeyMappingManager.getInstance()
						.getActionMap()
						.get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.id)
						.actionPerformed(null);
		} else
			((AbstractMidiAction) owner.getActionMap().get(ActionName.ACTION_SP_SET_LOOP_IN))
					.onMidiMessage(event, selectedSlot);
	}
}
