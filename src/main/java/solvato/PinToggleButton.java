/*
 * A toggle button that skins itself from the pin button element of the preview player skin, once
 * its owner panel and skin manager are available.
 */
package solvato;

import javax.swing.AbstractButton;

import org.jdom.Element;

class PinToggleButton extends ThemedToggleButton {
		final PreviewPlayerPanel owner;
		PinToggleButton(PreviewPlayerPanel owner) {
			super();
			this.owner = owner;
			updateUI();
		}
		public void updateUI() {
			// the superclass constructor calls updateUI before owner is assigned
			if(owner == null)
				return;
			// Without a skin manager the button keeps its default look.
			if(owner.skinManager == null)
				return;
			SkinApplier.applyTo(
					owner.skinManager.findElement("filearchive/previewplayer/button[@id='pin']")
					, (AbstractButton) this);
		}
	}
