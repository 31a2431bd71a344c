/*
 * A toggle button for one player's cutoff filter. Buttons for the same deck id share a single
 * model through a static map, so they stay in the same state. Each toggle passes the selection and
 * the cutoff slider's updateCursor result to the player's setCutoffEnabled, and switches the skin
 * layer to 1 when selected or 2 when not.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

public class CutoffOnOffButton extends ParameterControl {

	private MixerPanelBase mixerOwner;
	/**
	 * Keyed by deck id; holds the model of the first button built for each deck.
	 */
	private static HashMap sharedModels = new HashMap();

	public CutoffOnOffButton(SoundPlayer source, MixerPanelBase owner) {
		super(source, "mixer,b_cutoff_on_off", "");
		mixerOwner = owner;

		// buttons of the same player share one model
		ButtonModel model = (ButtonModel) sharedModels.get(this.owner.getDeckId());
		if (model == null) {
			// The first button for a deck registers its own model, and later buttons adopt it.
			sharedModels.put(this.owner.getDeckId(), getModel());
		} else {
			setModel(model);
		}
		addMouseListener(new CutoffOnOffMouseListener(this));
		// The key is built from the player index, for example p1_cutoff_on.
		prefKey = "p" + source.getIndex() + "_cutoff_on";
		loadSkinByName("mixer/fxpanel/togglebutton[@id='cutoff_on_off']");
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		// The cutoff setting is read from the cutoff slider on every toggle.
		owner.setCutoffEnabled(ev.getStateChange() == ItemEvent.SELECTED, mixerOwner
				.getCutoffSlider().updateCursor());

		if (isSelected()) {
			setLayer(1);
		} else {
			setLayer(2);
		}
	}

	public void initialize() {
		// Turns cutoff off directly, because setSelected(false) on a button that is already
		// deselected changes nothing.
		owner.setCutoffEnabled(false, mixerOwner.getCutoffSlider().updateCursor());

		setSelected(false);
	}

}
