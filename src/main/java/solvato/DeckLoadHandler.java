/*
 * When data2 exceeds the press threshold it clicks the group player's track-forward button
 * programmatically with a press time of zero, so the click completes at once.
 */
package solvato;

class DeckLoadHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	DeckLoadHandler(HerculesDeckController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		if (data2 > controller.pressThreshold) {
			controller.getPlayer(groupId).getTrackForwardButton().doClick(0);	
		}
	}
}
