/*
 * Stores the event's group as the page index that DeckPlayToggleHandler reads. It lights the
 * deck-one LED for group 1 or the deck-two LED for any other group, turning the other LED off.
 */
package solvato;

class DeckSideHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	DeckSideHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		controller.pageIndex = groupId;
		if (controller.pageIndex == 1) {
			controller.setLed(controller.deckOneLed, true);
			controller.setLed(controller.deckTwoLed, false);
		} else {
			controller.setLed(controller.deckOneLed, false);
			controller.setLed(controller.deckTwoLed, true);
		}
	}
}
