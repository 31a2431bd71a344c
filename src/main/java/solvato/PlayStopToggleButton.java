/*
 * Play/stop toggle button that takes its look from the skin element 'table_play_stop'; when
 * loading that fails, it uses bundled icons instead: stop when not selected, play when selected.
 */
package solvato;

import javax.swing.SwingConstants;

public class PlayStopToggleButton extends SkinnedComponent {
	public PlayStopToggleButton() {
		updateUI();
		setHorizontalAlignment(SwingConstants.CENTER);
		addMouseListener(new PlayStopMouseListener(this));
	}

	@Override
	public void updateUI() {
		if (skin == null)
			return;

		boolean success = loadSkin("filearchive/previewplayer/togglebutton[@id='table_play_stop']");
		if (!success) {
			final IconToggleUI ui = new IconToggleUI();
			ui.setNormalUrl(getClass().getResource(
					"/res/pics/previewplayer/icon_stop.png"));
			ui.setSelectedUrl(getClass().getResource(
					"/res/pics/previewplayer/icon_play.png"));
			setUI(ui);
		}
	}

	/**
	 * Index 0 selects the button and index 1 deselects it; any other index leaves the state
	 * unchanged.
	 */
	public void setSelectedByIndex(int index) {
		switch (index) {
		case 0:
			setSelected(true);
			break;
		case 1:
			setSelected(false);
			break;
		}
	}

	@Override
	public String getToolTipText() {
		// Returning null means this button never shows a tooltip.
		return null;
	}
}
