/*
 * Requests keyboard focus for the right deck's playlist view when data2 is above 64; values of 64
 * or less are ignored.
 */
package solvato;

class MasterBrowseAltHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	MasterBrowseAltHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		if (data2 > 64) {
			controller.getRightDeck().getPlaylist().getView().requestFocusInWindow();
		}
	}
}
