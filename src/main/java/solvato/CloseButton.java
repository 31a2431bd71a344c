package solvato;

import javax.swing.AbstractButton;

import org.jdom.Element;

class CloseButton extends ThemedToggleButton {
	final PreviewPlayerPanel owner;

	CloseButton(PreviewPlayerPanel owner) {
		this.owner = owner;
		// Applies the skin now that owner is set, because the call made during superclass
		// construction returned early.
		updateUI();
	}

	@Override
	public void updateUI() {
		// the owner is not yet set while the superclass constructor runs
		if (owner == null || owner.skinManager == null)
			return;

		SkinApplier.apply(owner.skinManager
				.findElement("filearchive/previewplayer/button[@id='close']"),
				(AbstractButton) this);
	}

}
