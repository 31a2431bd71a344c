/*
 * Clicks the play button of the deck selected by the controller's page index, which
 * DeckSideHandler sets, rather than the event's group, whenever data2 exceeds the press threshold.
 */
package solvato;

class DeckPlayToggleHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	DeckPlayToggleHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		if (data2 > controller.pressThreshold) {
			if (controller.getPlayer(controller.pageIndex).isPlaying()) {
				controller.getPlayer(controller.pageIndex).getPlayButton().doClick(0);
			} else {
				controller.getPlayer(controller.pageIndex).getPlayButton().doClick(0);
			}
		}
	}

}
