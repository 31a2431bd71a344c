/*
 * For an active sampler slot it fires the slot-off action from the key mapping table, slot 6 for
 * group 1 and slot 12 otherwise. For an inactive slot it loads loop range 2, but only if more than
 * 500 ms have passed since the controller's last recorded press.
 */
package solvato;

class SamplerSlotHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	SamplerSlotHandler(HerculesDeckController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		boolean active = (Boolean) controller.slotActive.get(groupId);
		if (active) {
			if (groupId == 1)
				KeyMappingManager
						.getInstance()
						.getActionMap()
						.get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.key)
						.actionPerformed(null);
			else
				KeyMappingManager
						.getInstance()
						.getActionMap()
						.get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.key)
						.actionPerformed(null);
		} else {
			if ((System.currentTimeMillis() - controller.lastPressTime) > 500) {
				controller.loadLoopRange(groupId, 2);
			}
		}
	}
}
