/*
 * Toggle for the waitlist's play order, whose selected state means DJ mode is off. All instances
 * share one static button model, so they show the same state, and only non-interactive instances
 * write that state back to the preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class PlayOrderToggle extends ShortcutButton implements ItemListener {

	private static DefaultButtonModel sharedModel =
			new JToggleButton.ToggleButtonModel();

	private boolean interactive;

	private SkinManager skin;

	public PlayOrderToggle(final boolean interactive) {

		super();
		this.interactive = interactive;
		skin = SkinManager.getInstance();

		setModel(sharedModel);
		addItemListener(this);

		addMouseListener(new PlayOrderMouseListener(this));

		addItemListener(this);
		updateUI();
	}

	public void itemStateChanged(ItemEvent e) {

		if (!interactive) {
			setDjMode(!isSelected());
		}
	}

	public void setDjMode(boolean b) {

		// Turning DJ mode on while auto-DJ is active first refreshes the waitlist.
		if (b && AutoDjController.getInstance().isAutoDjActive()) {
			DualSoundPlayer.getInstance().refreshWaitlist();
		}
		preferences.setPlayOrder_DJ_Mode(b);
	}

	@Override
	public void readState() {

		setSelected(!preferences.isPlayOrder_DJ_Mode());
	}

	@Override
	public void updateUI() {

		super.updateUI();
		// Skinning is skipped until the constructor has set skin.
		if (skin != null) {
			loadSkinByName("dualsoundplayer/waitlist/togglebutton[@id='playorder']");
		}
	}
}
