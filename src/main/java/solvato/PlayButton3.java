/*
 * Play button of the preview player, skinned from the button element with id 'play'; updateUI does
 * nothing while the inherited skinManager is still null.
 */
package solvato;

import javax.swing.AbstractButton;

public class PlayButton3 extends ShortcutButton {
	private PreviewPlayerPanel owner;

	private boolean playingState = false;

	public PlayButton3(PreviewPlayerPanel panel) {
		this.owner = panel;
		updateUI();
	}

	@Override
	public void updateUI() {
		if (skinManager == null) {
			return;
		}

		SkinApplier.apply(skinManager
				.findElement("filearchive/previewplayer/button[@id='play']"),
				(AbstractButton) this);
	}
}
