/*
 * Ignores the deck and passes the event's data2 to setScaledValue2 on the volume slider of the
 * master effects panel.
 */
package solvato;

class LibraryNavigationHandler extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	LibraryNavigationHandler(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(event.getData2());
	}

}
