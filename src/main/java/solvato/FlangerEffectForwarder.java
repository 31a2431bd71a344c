/*
 * Relays an event to the handler mapped to ACTION_MIXER_EFFECTS_FLANGER, calling it for deck 1 and
 * then deck 2, whatever deck it was given.
 */
package solvato;

class FlangerEffectForwarder extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	FlangerEffectForwarder(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		ActionHandler filterHandler = (ActionHandler) mixer.getActionMap().get(ActionType.ACTION_MIXER_EFFECTS_FLANGER);
		filterHandler.handle(event, 1);
		filterHandler.handle(event, 2);
	}


}
