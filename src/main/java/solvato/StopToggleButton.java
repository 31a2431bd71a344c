/*
 * Stop button of the preview player, skinned from the button element with id 'stop', that starts
 * selected and stops playback whenever it becomes selected.
 */
package solvato;

import javax.swing.AbstractButton;

public class StopToggleButton extends ShortcutButton {
	private PreviewPlayerPanel owner;

	public StopToggleButton(PreviewPlayerPanel panel) {
		this.owner = panel;
		// It is selected before the listener is added, so this first selection does not call
		// stopPlayback.
		setSelected(true);
		addItemListener(new StopToggleListener(this, panel));
		updateUI();
	}

	@Override
	public void updateUI() {
		if (skinManager == null)
			return;

		SkinApplier
				.apply(skinManager
						.findElement("filearchive/previewplayer/button[@id='stop']"),
						(AbstractButton) this);
	}

}
