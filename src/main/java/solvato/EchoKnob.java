/*
 * Knob that sets the echo delay of a player to fifty times its position; it starts at 0 through
 * commit.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public class EchoKnob extends AbstractMixerSlider {
	
	public EchoKnob(AudioPlayer e){
		super(e);
		initialize();
	}
	
	private void initialize(){
		// The knob skin is applied only when feature flag 1 is on; otherwise the default look
		// stays.
		if(FeatureFlags.isEnabled(1)){
			this.setKnobMode(0);
			this.loadSkinById("mixer,knob", "echo");
		}
		commit();
	}

	@Override
	public void commit() {
		this.setValue(0);
	}

	@Override
	public String getValueString() {
		return this.getValue()+"";
	}	

	@Override
	public void stateChanged(ChangeEvent evt){
		owner.setEchoDelay(updateCursor());
	}
	
	@Override
	public int updateCursor(){
		// Example: position 4 gives an echo delay of 200.
		return this.getValue() * 50;
	}

	@Override
	public void readState() {
	}

	@Override
	public void saveState() {
	}
	
	
}
