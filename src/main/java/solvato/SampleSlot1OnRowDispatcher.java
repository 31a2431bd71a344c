/*
 * Fires the global sampler slot-on action for column 1 of the deck's selected row; the DP2
 * controller binds it to the slot 5 on action.
 */
package solvato;

import javax.swing.Action;

class SampleSlot1OnRowDispatcher extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleSlot1OnRowDispatcher(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {

        // A deck with no entry in rowSlotIndex gives null here, and unboxing null in the switch
        // throws NullPointerException.
        Integer row = (Integer) controller.rowSlotIndex.get(deck);

        Action action;
        // The global slot is 1 plus four times the row: row 1 gives slot 5 and row 3 gives slot
        // 13; any row outside 0 to 3 falls back to slot 1.
        switch (row) {
            case 0:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.key);
                break;
            case 1:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.key);
                break;
            case 2:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.key);
                break;
            case 3:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.key);
                break;
            default:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.key);
                break;
        }
        // The message is never read, so every call fires the action whatever its velocity; the
        // action gets a null event.
        action.actionPerformed(null);


    }
}
