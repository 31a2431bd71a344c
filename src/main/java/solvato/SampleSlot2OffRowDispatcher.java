/*
 * Fires the global sampler slot-off action for column 2 of the deck's selected row; the DP2
 * controller binds it to the slot 6 off action.
 */
package solvato;

import javax.swing.Action;

class SampleSlot2OffRowDispatcher extends AbstractMidiAction {

    final DP2MixerController controller;

    SampleSlot2OffRowDispatcher(DP2MixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {

        // A deck with no entry in rowSlotIndex gives null here, and unboxing null in the switch
        // throws NullPointerException.
        Integer row = (Integer) controller.rowSlotIndex.get(deck);

        Action action;
        // The global slot is 2 plus four times the row: row 0 gives slot 2, row 2 gives slot 10
        // and row 3 gives slot 14; any other row falls back to slot 2.
        switch (row) {
            case 0:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.key);
                break;
            case 1:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.key);
                break;
            case 2:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.key);
                break;
            case 3:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.key);
                break;
            default:
                action = KeyMappingManager.getInstance().getActionMap().get(GlobalActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.key);
                break;
        }
        // The message is never read, so every call fires the action whatever its velocity; the
        // action gets a null event.
        action.actionPerformed(null);


    }
}
