/*
 * Skinned panel that places the deck's track back/forward and seek back/forward buttons in two
 * growing, filling columns, with each button's own constraints deciding its cell.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class SearchPanel extends JPanel {

	private MigLayout layout;
	private SkinManager resources;
	final SoundPlayer owner;

	public SearchPanel(SoundPlayer owner) {
		super();
		this.owner = owner;
		this.resources = SkinManager.getInstance();
		this.setOpaque(false);
		layout = new MigLayout(
				"",
				"[fill,grow]2:2:4[fill,grow]",
				"[]2::[]");
		this.setLayout(layout);
		this.add(owner.trackBackwardButton, 
				owner.trackBackwardButton.getComponentparams());
		this.add(owner.trackForwardButton, 
				owner.trackForwardButton.getComponentparams());
		this.add(owner.seekBackwardButton, 
				owner.seekBackwardButton.getComponentparams());
		this.add(owner.seekForwardButton, 
				owner.seekForwardButton.getComponentparams());
		// The constructor's call from JPanel returned early, so the skin is applied here once
		// resources is set.
		updateUI();
	}

	@Override
	public void updateUI() {
		if(this.resources == null) {
			return;
		}
		SkinApplier.apply(resources.findElement("dualsoundplayer/soundplayer/searchpanel"), this);
	}
}
