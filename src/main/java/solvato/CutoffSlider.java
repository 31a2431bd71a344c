/*
 * Knob for a deck's filter cutoff. Each instance shares one range model per deck id, starts at
 * 100, and on each change passes getValue()*50 to the owner's setCutoff.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

public class CutoffSlider extends AbstractMixerSlider {
	/**
	 * Holds the first range model built for each deck id, so later sliders for the same deck move
	 * together.
	 */
	private static HashMap modelCache = new HashMap();

	public CutoffSlider(AudioPlayer player) {
		super(player);
		BoundedRangeModel model = (BoundedRangeModel) modelCache.get(player
				.getDeckId());
		// The first slider for a deck keeps its own model and later ones adopt the cached one, so
		// the init commit below resets the shared position to 100.
		if (model == null) {
			modelCache.put(player.getDeckId(), getModel());
		} else {
			setModel(model);
		}
		init();
	}

	private void init() {
		setArcDegrees(1);
		loadSkinByPath("mixer/fxpanel/knob[@id='cutoff']");
		commit();
	}

	public void commit() {
		setValue(100);
	}

	public int updateCursor() {
		return getValue() * 50;
	}

	/**
	 * With v = 200 - value the result is 10000 - v²/4: value 0 gives 0, 100 gives 7500 and 200
	 * gives 10000. It is used only by updateFilter.
	 */
	public int getCutoffFrequency() {
		int val = 200 - getValue();
		return (int) (10000 - (val * val) * 0.25);
	}

	public void stateChanged(ChangeEvent e) {
		owner.setCutoff(updateCursor());
	}

	public String getToolTipText() {
		return getShortcutString();
	}

	/**
	 * Values 130, 100 and 70 show as "+30 %", "0 %" and "-30 %".
	 */
	public String getValueString() {
		// recenter the scale's min/max values to -100/100
		int val = this.getValue() - 100;
		String avalue;
		if (val > 0 && val != 0) {
			avalue = String.valueOf("+" + val);
		} else {
			avalue = String.valueOf(val);
		}
		return avalue + " %";
	}

	public void updateFilter(ChangeEvent e) {
		owner.setCutoff(getCutoffFrequency());
	}

	public void readState() {
	}

	public void saveState() {
	}
	
	
}
