package solvato;

import javax.swing.event.ChangeEvent;

/**
 * Custom scale to set stereo position.
 */
public class PanSlider extends AbstractMixerSlider {

    /**
     * 
     * @param player
     *            The player instance the constructed scale is for.
     */
    public PanSlider(AudioPlayer player) {
        super(player);
        init();
    }
    
	private void init() {
		loadSkinByPath("mixer/eqpanel/knob[@id='pan']");
		commit();
	}
	
	public void commit() {
		// Starts centred.
		setValue(getMaximum() / 2);
	}
	
	public String getToolTipText() {
		// Shows only the shortcut, not the value.
		return getShortcutString();
	}

	public String getValueString() {
		// shows the left/right balance in percent
		int val = this.getValue() / 2;
		// Value 60 shows "30 % / 70 %".
		return val + " % / " + (100 - val) + " %";
	}

	/**
	 * Called when a slider's state changes.
	 * 
	 * @param e
	 *            ChangeEvent
	 */
	public void stateChanged(ChangeEvent e) {
			owner.setPan(updateCursor());
	}

	public int updateCursor() {
		// Value 100 gives 5000.
		return getValue() * 50;
	}

	public void readState() {
		setValue(preferences.getMixerPan(owner.getDeckId()));
	}

	public void saveState() {
		preferences.setMixerPan(owner.getDeckId(), getValue());
	}

}
