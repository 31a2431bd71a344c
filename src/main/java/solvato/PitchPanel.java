/*
 * Skinned panel with a deck's pitch controls, where the two pitch-bend buttons swap places
 * according to the pitch slider mode preference. It registers itself as a preference listener
 * while it is built. It re-places the bend buttons when gui.pitchslidermode changes or when the
 * skin is reapplied.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class PitchPanel extends JPanel implements PreferenceChangeListener {
	
	private SkinManager resources;
	private MigLayout layout;
	private SystemPreferences preferences;
	final SoundPlayer owner;

	public PitchPanel(SoundPlayer owner) {
		super();
		this.owner = owner;
		this.resources = SkinManager.getInstance();
		this.setOpaque(false);
		this.preferences = SystemPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
		// The deck lays this panel out at its minimum width, and a skinned button has no minimum
		// of its own: the button column keeps the buttons' width from the skin.
		layout = new MigLayout("insets 0 0 0 0", "[][pref!]", "");
		this.setLayout(layout);
		this.add(owner.pitchSwitchButton, owner.pitchSwitchButton.getLayoutConstraints());
		this.add(owner.playerOverlay, owner.playerOverlay.getComponentparams());
		this.add(owner.pitchSlider, "");
		this.add(owner.pitchUpButton, owner.pitchUpButton.getComponentparams());
		this.add(owner.pitchDownButton, owner.pitchDownButton.getComponentparams());
		this.add(owner.pitchResetButton, owner.pitchResetButton.getComponentparams());
		// This first call adds the bend buttons, which are not yet in any parent.
		rearrangePitchSliders();
	}
	
	/**
	 * Both bend buttons are first detached from whatever parent holds them and then added back
	 * here, so repeated calls never add a button twice.
	 */
	public void rearrangePitchSliders() {
		if (owner.pitchBendUpButton.getParent() != null) {
			owner.pitchBendUpButton.getParent().remove(owner.pitchBendUpButton);
		}
		if (owner.pitchBendDownButton.getParent() != null) {
			owner.pitchBendDownButton.getParent().remove(owner.pitchBendDownButton);
		}
		// In mode 1 each button uses its own constraints. In any other mode each button uses the
		// other's constraints, which swaps their places.
		if (preferences.getPitchSliderMode() == 1) {
			add(owner.pitchBendUpButton, owner.pitchBendUpButton.getComponentparams());
			add(owner.pitchBendDownButton, owner.pitchBendDownButton.getComponentparams());
		} else {
			add(owner.pitchBendUpButton, owner.pitchBendDownButton.getComponentparams());
			add(owner.pitchBendDownButton, owner.pitchBendUpButton.getComponentparams());
		}
		// revalidate makes the layout pick up the re-added buttons.
		this.revalidate();
	}

	@Override
	public void updateUI() {
		super.updateUI();	
		// This is null while the JPanel constructor runs updateUI, which skips both skinning and
		// the rearrange that would read the still-unset owner.
		if(this.resources == null) {
			return;
		}
		SkinApplier.apply(resources.findElement("dualsoundplayer/soundplayer/pitchpanel"), this);
		// The bend buttons are placed again after skinning so their order still follows the
		// current mode.
		this.rearrangePitchSliders();
	}

	public void preferenceChange(PreferenceChangeEvent evt) {
		final String prefKey = evt.getKey();
		// Only the slider mode key matters here; other preference changes are ignored.
		if (prefKey.equals("gui.pitchslidermode")) {
			rearrangePitchSliders();
		}

	}
	

	void stopCueAndResetPitch() {
		owner.stopCueAndResetPitch();
	}

}
