package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public abstract class ParameterControl extends ShortcutButton implements ItemListener {

	protected SoundPlayer owner7;
	
	/**
	 * Uses an empty name, so the key becomes "p" + index + "_", for example "p1_".
	 */
	public ParameterControl(SoundPlayer player, String selector) {
		this(player, selector, "");
	}
	
	/**
	 * No player here, so owner7 stays null and the key is given directly.
	 */
	public ParameterControl(String id, String key) {
		prefKey = key;
		this.addItemListener(this);
		ConfigReader.getInstance().configure(this, id);
	}
	
	public ParameterControl(SoundPlayer player, String paramId, String paramName) {
		super(player.getModel());
		owner7 = player;
		// Example: player index 1 with name "gain" gives "p1_gain".
		prefKey = "p" + player.getIndex() + "_" + paramName;
		owner = player.getModel();
		this.addItemListener(this);
		ConfigReader.getInstance().configure(this, paramId);
	}
	
	/**
	 * Registers no item listener and reads no configuration.
	 */
	public ParameterControl(SoundPlayer player) {
		super(player.getModel());
		owner7 = player;
	}
	
	protected ParameterControl(AudioPlayer owner) {
		super(owner);
	}
	
	public abstract void itemStateChanged(ItemEvent e);

	/** Name of the skin icon the control shows while it is on. */
	protected String onIconName;

	/*
	 * Listeners of the control's light state (the LED of a controller), under the names the
	 * mappings use.
	 */

	/** Tells the listeners the current light state again. */
	public void refreshState() {
		propagateLayer();
	}

}
