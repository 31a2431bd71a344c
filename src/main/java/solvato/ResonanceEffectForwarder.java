/*
 * Relays an event to the handler mapped to ACTION_MIXER_EFFECTS_RESONANCE, calling it for deck 1
 * and then deck 2, whatever deck it was given.
 */
package solvato;

class ResonanceEffectForwarder extends ActionHandler {
	
	final VestaxConsoleDevice mixer;
	
	ResonanceEffectForwarder(VestaxConsoleDevice mixer) {
		this.mixer = mixer;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		ActionHandler filterHandler = (ActionHandler) mixer.getActionMap().get(ActionType.ACTION_MIXER_EFFECTS_RESONANCE);
		filterHandler.handle(event, 1);
		filterHandler.handle(event, 2);
	}


}
