/*
 * Knob for one equalizer band of a deck, with range 0–200 and 100 as the neutral start. The band
 * chosen at construction picks the skin, the two shortcut setting keys, the player setter and the
 * preference slot. A change sends getValue()*50 to setEqLow, setEqMid or setEqHigh, and
 * readState/saveState copy the raw value from and to per-deck preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Custom slider used to adjust eq.
 */
public class EqSlider extends AbstractMixerSlider {
	public static final int BAND_LOW = 0;

	public static final int BAND_MID = 1;

	public static final int BAND_HIGH = 2;

	/**
	 * Any other band value is treated as low by stateChanged. It is ignored by readState and
	 * saveState, and initBand only gives it a fixed 60x60 size with no skin.
	 */
	private int band = BAND_LOW;

	public EqSlider(AudioPlayer player, int band) {
		super(player);
		setMinimum(0);
		setMaximum(200);
		setMinorTickSpacing(1);
		setMajorTickSpacing(10);

		// Must be set before initBand, whose switch reads it.
		this.band = band;
		initBand();
	}

	public String getValueString() {
		// A value of 150 is passed to the formatter as 1.5.
		return SkinKeyProvider.formatValue(getValue() / 100.0);
	}

	public String getToolTipText() {
		String text = getValueString();
		String shortCut = getShortcutString();
		if (shortCut != null) {
			text += " (" + shortCut + ")";
		}
		return text;
	}

	public void commit() {
		setValue(100);
	}

	private void initBand() {
		switch (band) {
		case BAND_LOW:
			loadSkinByPath("mixer/eqpanel/eq[@id='low']");
			// The key ending in "_up" goes to the secondary key and the one ending in "_down" to
			// the primary key, the reverse of GainSlider.
			secondarySettingKey = "p" + owner.getDeckId()
					+ "_eq_low_up";
			primarySettingKey = "p" + owner.getDeckId()
					+ "_eq_low_down";
			break;
		case BAND_MID:
			loadSkinByPath("mixer/eqpanel/eq[@id='mid']");
			secondarySettingKey = "p" + owner.getDeckId()
					+ "_eq_mid_up";
			primarySettingKey = "p" + owner.getDeckId()
					+ "_eq_mid_down";
			break;
		case BAND_HIGH:
			loadSkinByPath("mixer/eqpanel/eq[@id='high']");
			secondarySettingKey = "p" + owner.getDeckId()
					+ "_eq_high_up";
			primarySettingKey = "p" + owner.getDeckId()
					+ "_eq_high_down";
			break;
		default:
			setSize(60, 60);
			break;
		}
		// Resets to 100 after the skin and keys are set, for every band.
		commit();
	}

	/**
	 * Called when a slider's state changes.
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void stateChanged(ChangeEvent e) {
		int value = updateCursor();
		switch (band) {
		case BAND_LOW:
		// Unknown bands fall through to the low band.
		default:
			owner.setEqLow(value);
			break;
		case BAND_MID:
			owner.setEqMid(value);
			break;
		case BAND_HIGH:
			owner.setEqHigh(value);
			break;
		}
	}

	/**
	 * Maps 0..200 onto 0..10000, so 100 gives 5000.
	 */
	public int updateCursor() {
		return getValue() * 50;
	}

	public void readState() {
		switch (band) {
		case BAND_LOW:
			setValue(preferences.getMixerEQLow(owner.getDeckId()));

			break;
		case BAND_MID:
			setValue(preferences.getMixerEQMid(owner.getDeckId()));
			break;
		case BAND_HIGH:
			setValue(preferences.getMixerEQHigh(owner.getDeckId()));
			break;
		}
	}

	public void saveState() {
		switch (band) {
		case BAND_LOW:
			preferences.setMixerEQLow(owner.getDeckId(), getValue());
			break;
		case BAND_MID:
			preferences.setMixerEQMid(owner.getDeckId(), getValue());
			break;
		case BAND_HIGH:
			preferences.setMixerEQHigh(owner.getDeckId(), getValue());
			break;
		}
	}

	
	public void resetCursor() {
		commit();
	}

}
