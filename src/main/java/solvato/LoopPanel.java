/*
 * Skinned panel for a deck's loop controls. The beat-left, loop-beat and beat-right buttons sit in
 * the first row, and a nested two-column pane holding the start and end markers spans the row
 * below. Every component comes from the owning SoundPlayer.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

class LoopPanel extends JPanel {

	private SkinManager resources;
	private JPanel loopPane = null;
	private MigLayout layout;
	final SoundPlayer owner;

	public LoopPanel(SoundPlayer owner) {
		super();
		this.owner = owner;		
		this.resources = SkinManager.getInstance();
		setOpaque(false);
		loopPane = new JPanel(new MigLayout("insets 0 0 0 0", 
				"[fill,grow][fill,grow]", 
				"[]"));
		loopPane.setOpaque(false);
		layout = new MigLayout("insets 18 6 4 6 ", "[]2::[fill,grow]2::[]", "[pref!]2::[pref!]");
		setLayout(layout);
		add(owner.loopBeatLeftButton, owner.loopBeatLeftButton.getComponentparams());		
		add(owner.loopBeatButton, owner.loopBeatButton.getLayoutConstraints());
		add(owner.loopBeatRightButton, owner.loopBeatRightButton.getComponentparams());
		loopPane.add(owner.startMarker, owner.startMarker.getComponentparams());
		loopPane.add(owner.endMarker, owner.endMarker.getLayoutConstraints());
		this.add(loopPane, "span 3 0, grow, cell 0 1");
	}

	@Override
	public void updateUI() {	
		// The JPanel constructor calls updateUI before resources and owner are set, so this check
		// skips skinning during construction.
		if(this.resources == null) {
			return;
		}
		// The looppanel skin is applied to the owner's topPanel, not to this panel.
		SkinApplier.apply(resources.findElement("dualsoundplayer/soundplayer/looppanel"), owner.topPanel);
	}

}
