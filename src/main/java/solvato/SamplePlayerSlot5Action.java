/*
 * Fires the sample player's slot 5 action from the key mapping action map on every event, ignoring
 * its data and id and passing a null ActionEvent.
 */
package solvato;

class SamplePlayerSlot5Action extends ActionHandler {

    final MidiControllerBase controller;

    SamplePlayerSlot5Action(MidiControllerBase controller) {
        this.controller = controller;
    }

    @Override
    public void handle(MidiEvent e, int id) {
       KeyMappingManager.getInstance().getActionMap().get(ActionId4.ACTION_SAMPLEPLAYER_SLOT5_ON.id).actionPerformed(null);
    }

}
