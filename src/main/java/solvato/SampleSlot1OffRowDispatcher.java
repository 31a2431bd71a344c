/*
 * Fires the global sampler slot-off action for column 1 of the deck's selected row; the DP2
 * controller binds it to the slot 5 off action.
 */
package solvato;

import javax.swing.Action;

class SampleSlot1OffRowDispatcher extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleSlot1OffRowDispatcher(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {

        // A deck with no entry in rowSlotIndex gives null here, and unboxing null in the switch
        // throws NullPointerException.
        Integer row = (Integer) controller.rowSlotIndex.get(deck);

        Action action;
        // The global slot is 1 plus four times the row: row 0 gives slot 1, row 2 gives slot 9 and
        // row 3 gives slot 13; any other row falls back to slot 1.
        switch (row) {
            case 0:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.key);
                break;
            case 1:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.key);
                break;
            case 2:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.key);
                break;
            case 3:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.key);
                break;
            default:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.key);
                break;
        }
        // The message is never read, so every call fires the action whatever its velocity; the
        // action gets a null event.
        action.actionPerformed(null);


    }
}
