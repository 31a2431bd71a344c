/*
 * Relays an event to the handler mapped to ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, calling it for
 * deck 1 and then deck 2, whatever deck it was given.
 */
package solvato;

class ResonanceOnOffForwarder extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	ResonanceOnOffForwarder(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		ActionHandler filterHandler = (ActionHandler) mixer.getActionMap().get(ActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		filterHandler.handle(event, 1);
		filterHandler.handle(event, 2);
	}


}
