/*
 * Requests keyboard focus for the left deck's playlist view when data2 is above 64; values of 64
 * or less are ignored.
 */
package solvato;

class MasterBrowseHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	MasterBrowseHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		if (data2 > 64) {
			controller.getLeftDeck().getPlaylist().getView().requestFocusInWindow();
		}
	}
}
