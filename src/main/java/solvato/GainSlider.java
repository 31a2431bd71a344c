/*
 * Knob for a deck's gain, with range 0–200 starting at the midpoint. Each change sends
 * getValue()*50 to setGain, the tooltip shows value/100 plus any shortcut, and the raw value is
 * stored per deck in preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Custom scale used to adjust the gain.
 */
public class GainSlider extends AbstractMixerSlider {
	public GainSlider(AudioPlayer player) {
		super(player);
		setMinimum(0);
		setMaximum(200);
		init();
		// The key ending in "_up" is primary and the one ending in "_down" is secondary. Both are
		// set after init has already run commit.
		this.primarySettingKey = "p" + player.getDeckId() + "_"
				+ "gain_up";
		this.secondarySettingKey = "p" + player.getDeckId() + "_"
				+ "gain_down";
	}

	private void init() {
		loadSkinByPath("mixer/eqpanel/knob[@id='gain']");
		commit();
	}

	public void commit() {
		// With the maximum of 200 this is 100.
		setValue(this.getMaximum() / 2); // initialize at default value
	}	

	/**
	 * Called when a slider's state changes.
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void stateChanged(ChangeEvent e) {
		owner.setGain(updateCursor());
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
		// A value of 100 shows as the formatted 1.0.
		final double level = getValue() / 100.0;
		return SkinKeyProvider.formatValue(level);
	}

	public int updateCursor() {
		return getValue() * 50;
	}

	public void readState() {
		// Restores the raw 0–200 position saved by saveState.
		setValue(preferences.getMixerGain(owner.getDeckId()));
	}

	public void saveState() {
		preferences.setMixerGain(owner.getDeckId(), getValue());
	}
	
}
