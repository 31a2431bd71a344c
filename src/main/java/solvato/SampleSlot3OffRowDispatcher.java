/*
 * Fires the global sampler slot-off action for column 3 of the deck's selected row; the DP2
 * controller binds it to the slot 3 off action.
 */
package solvato;

import javax.swing.Action;

class SampleSlot3OffRowDispatcher extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleSlot3OffRowDispatcher(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {

        // A deck with no entry in rowSlotIndex gives null here, and unboxing null in the switch
        // throws NullPointerException.
        Integer row = (Integer) controller.rowSlotIndex.get(deck);

        Action action;
        // The global slot is 3 plus four times the row: row 1 gives slot 7 and row 3 gives slot
        // 15; any row outside 0 to 3 falls back to slot 3.
        switch (row) {
            case 0:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.key);
                break;
            case 1:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.key);
                break;
            case 2:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.key);
                break;
            case 3:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT15_OFF.key);
                break;
            default:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.key);
                break;
        }
        // The message is never read, so every call fires the action whatever its velocity; the
        // action gets a null event.
        action.actionPerformed(null);


    }
}
