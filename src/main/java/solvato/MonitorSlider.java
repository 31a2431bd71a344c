/*
 * Knob for a deck's monitor volume, with range 0–100 starting at full. Each change sends
 * getValue()*100 to setMonitorVolume, and the raw value is stored per deck in preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Custom scale to set monitor volume.
 */
public class MonitorSlider extends AbstractMixerSlider {
	/**
	 * 
	 * @param player
	 *            The player instance the constructed scale is for.
	 */
	public MonitorSlider(AudioPlayer player) {
		super(player);
		setMinimum(0);
		setMaximum(100);
		init();
	}

	private void init() {
		// Unlike the other sliders, the value is set before the arc and skin are loaded.
		commit();
		setArcDegrees(0);
		loadSkinByPath("mixer/eqpanel/knob[@id='mon']");
	}

	public void commit() {
		setValue(this.getMaximum());
	}	

	public String getToolTipText() {
		String text = getValueString();
		String shortCut = getShortcutString();
		// An empty shortcut string is left off as well as a null one.
		if ( shortCut != null && shortCut.length()>0 ) {
			text += " (" + shortCut + ")";
		}
		return text;
	}

	public String getValueString() {
		final double level = getValue() / 100.0;
		return   SkinKeyProvider.formatValue(level);
	}
	
	public void stateChanged(ChangeEvent e) {
		owner.setMonitorVolume(updateCursor());
	}
	
	public int updateCursor() {
		// Scaled by 100 so full volume gives 10000, the same top as the 0–200 knobs that multiply
		// by 50.
		return getValue() * 100;
	}

	public void readState() {
		setValue(preferences.getMixerMonitorVolume(owner.getDeckId()));
	}

	public void saveState() {
		preferences.setMixerMonitorVolume(owner.getDeckId(), getValue());
	}
	
	
}
