/*
 * Resonance knob for one deck, sharing a single range model among all knobs of that deck, so every
 * knob for a deck shows and changes the same value. Changes are scaled and pushed to the owning
 * player, and the value is reset to zero on creation and on commit.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

public class ResonanceKnob extends AbstractMixerSlider {
	/**
	 * Maps deck id to range model; the first knob built for a deck stores its model and later ones
	 * adopt it.
	 */
	private static HashMap knobModels = new HashMap();

	public ResonanceKnob(AudioPlayer player) {
		super(player);
		BoundedRangeModel model = (BoundedRangeModel) knobModels.get(player.getDeckId());
		if (model == null)
			knobModels.put(player.getDeckId(), getModel());
		else
			setModel(model);
		initialize();
	}

	private void initialize() {
		 setValue(0);
		loadSkinByPath("mixer/fxpanel/knob[@id='resonance']");
		commit();
	}

	@Override
	public void commit() {
		setValue(0); //set value to 0 at start
	}

	public void stateChanged(ChangeEvent e) {
        // The player receives the scaled value, not the raw one.
        owner.setResonance(updateCursor());
	}

	@Override
	public int updateCursor() {
		// A raw value of 4 becomes 200.
		return (this.getValue() * 50);
	}

	public String getToolTipText() {
		return getShortcutString();
	}

	public String getValueString() {
		// Integer halving, so a raw value of 7 reads "3 %".
		int value = this.getValue() / 2;
        String description;
  		description = String.valueOf(value + " %");
 		return description;
	}
	
	public int getCutoffHz() {
		int value = 200-this.getValue();
		// With a raw value of 0 this gives 7500 - 200*200*0.1875 = 0, with 100 it gives 5625, and
		// with 200 it gives 7500.
		return (int) (7500 - ((value * value) * 0.1875));
	}
	
	


    
    @Override
    public void readState() {

    }
    @Override
    public void saveState() {

    }
}
