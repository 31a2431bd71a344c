/*
 * Skinned panel holding only the deck's sync button, centred in a single filling column at a fixed
 * height of 50.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class SyncPanel extends JPanel {

	private SkinManager resources;
	private MigLayout layout = new MigLayout(
			"insets 0 0 0 0,align center, h 50!", 
			"[fill,grow]", 
			"[]");
	final SoundPlayer owner;

	public SyncPanel(SoundPlayer owner) {
		super();
		this.owner = owner;
		this.resources = SkinManager.getInstance();
		this.setLayout(layout);
		this.setOpaque(false);
		this.add(owner.syncButton, owner.syncButton.getComponentparams());
		
	}

	@Override
	public void updateUI() {
		// super.updateUI runs before the null check, so the look and feel is set even during
		// construction, when resources is still null.
		super.updateUI();
		if(this.resources == null) {
			return;
		}
		SkinApplier.apply(resources.findElement("dualsoundplayer/soundplayer/syncpanel"), this);
	}
}
