package solvato;

import java.awt.Insets;

/**
 * Compact toolbar button styled from the theme: narrow margins, a tiny bold font, a slate-gray
 * background, white text and no focus outline. It also keeps a reference to its playlist panel.
 */
class ToolbarButton extends Button {

	final PlaylistPanel2 panel;
	
	public ToolbarButton(PlaylistPanel2 panel, String imageFgColor, String imageBgColor) {
		super(imageFgColor, imageBgColor);
		this.panel = panel;
		setMargin(new Insets(1, 2, 1, 2));
		setFont(ThemeManager.getInstance().fontTinyBold);
		setBackground(ThemeManager.colorSlateGray);
		setForeground(ThemeManager.colorWhite);
		setFocusPainted(false);
	}

}
