/*
 * On/off button for a deck's resonance filter, sharing one button model per deck like the knob
 * does. Turning it on or off passes the state and the knob's current scaled value to the player
 * and swaps the button's layer.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

public class ResonanceToggle extends ParameterControl {

	private MixerPanelBase deck;
	
	
	private static HashMap toggleModels = new HashMap();

	public ResonanceToggle(SoundPlayer player, MixerPanelBase mixerPanel) {
		super(player, "mixer,b_resonance_on_off", "");
		this.deck = mixerPanel;
		ButtonModel model = (ButtonModel)toggleModels.get(owner.getDeckId());
		if(model==null) {
			// The first toggle for a deck registers its model; later toggles for the same deck
			// adopt it and stay in sync.
			toggleModels.put(owner.getDeckId(),getModel());
		}
		else {
			setModel(model);
		}
		addMouseListener(new ResonanceToggleMouseListener(this));
		prefKey = "p"+player.getIndex()+"_resonance_on";
		loadSkinByName("mixer/fxpanel/togglebutton[@id='resonance_on_off']");
	}

	public void itemStateChanged(ItemEvent e) {
		//update the filter state
		owner.setResonanceEnabled(e.getStateChange() == ItemEvent.SELECTED, deck.getResonanceKnob().updateCursor());
		if(isSelected()) {
			setLayer(1);
		}
		else {
			setLayer(2);
		}
	}
	
	
	public void initialize() {
		// Also called at startup to force the filter off with the knob's current value.
		owner.setResonanceEnabled(false, deck.getResonanceKnob().updateCursor());
		setSelected(false);
	}
}
