/*
 * Skinned panel with the deck's cue, play and cue-start buttons in one row. The first two columns
 * grow to share the width, and the third keeps its preferred size.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Holds the cue button, play button and cue start button in one row.
 */
class PlayPanel extends JPanel {

	private SkinManager resources;
	private MigLayout layout;
	final SoundPlayer owner;

	public PlayPanel(SoundPlayer owner) {
		super();
		this.owner = owner;
		this.resources = SkinManager.getInstance();
		this.setOpaque(false);
		layout = new MigLayout("insets 0 0 0 0", "[fill,grow][fill,grow][]",
				"[]");
		this.setLayout(layout);
		this.add(owner.cueButton, owner.cueButton.getComponentparams());
		this.add(owner.playButton, owner.playButton.getComponentparams());
		this.add(owner.cueStartButton, owner.cueStartButton.getLayoutConstraints());
	}

	@Override
	public void updateUI() {
		// This is null only while the JPanel constructor calls updateUI, so skinning waits for a
		// later call.
		if(this.resources == null) {
			return;
		}
		SkinApplier.apply(resources.findElement("dualsoundplayer/soundplayer/playpanel"), this);
	}
}
