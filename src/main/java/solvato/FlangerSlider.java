/*
 * Knob for a deck's flanger delay. Instances share one range model per deck id, like the cutoff
 * knob, and start at 0. Each change turns the position into a delay and passes it to the owner's
 * setDelay.
 */
package solvato;

import java.util.HashMap;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;

public class FlangerSlider extends AbstractMixerSlider {
	/**
	 * Appears in both the numerator and the denominator of computeDelay, so it cancels out.
	 */
	private double depth = 0.7;

	private static HashMap modelCache = new HashMap();


	public FlangerSlider(AudioPlayer player) {
		super(player);
		BoundedRangeModel model = (BoundedRangeModel) modelCache.get(player
				.getDeckId());
		if (model == null) {
			modelCache.put(player.getDeckId(), getModel());
		} else {
			setModel(model);
		}
		init();
	}

	private void init() {
		setArcDegrees(0);
		loadSkinByPath("mixer/fxpanel/knob[@id='flanger']");
		commit();
	}

	public void commit() {
		setValue(0);		
	}
	
	public String getToolTipText() {
		String text = getValueString();
		String shortCut = getShortcutString();
		if (shortCut != null) {
			text += " (" + shortCut + ")";
		}
		return text;
	}

	public String getValueString() {
		// Half the raw value, so 150 shows as "75 %". Both branches format the same way.
		int val = this.getValue() / 2;
		String avalue;
		if (val > 0) {
			avalue = String.valueOf(val);
		} else {
			avalue = String.valueOf(val);
		}
		return avalue + " %";
	}

	/**
	 * Called when a slider's state changes.
	 * 
	 * @param e
	 *            ChangeEvent
	 * 
	 */
	public void stateChanged(ChangeEvent e) {
		owner.setDelay(computeDelay());
	}

	/**
	 * After depth cancels, the delay is 10000 - v²/4 with v = 200 - value: value 0 gives 0, 100
	 * gives 7500 and 200 gives 10000, truncated by the int cast.
	 */
	public int computeDelay() {
		int val = 200 - getValue();
		int delay = (int) (10000 - (depth * val * val * 10000 / (4 * 10000 * depth)));
		return delay;
	}

	/**
	 * stateChanged sends computeDelay instead of this value.
	 */
	public int updateCursor() {
		return getValue() * 50;
	}

	public void readState() {
	}

	public void saveState() {
	}
	
	
}
