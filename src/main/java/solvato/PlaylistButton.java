/*
 * Gives a playlist shortcut button tight margins, the theme's tiny bold font, white text on slate
 * gray and no focus ring.
 */
package solvato;

import java.awt.Insets;

class PlaylistButton extends ShortcutComponent
{
	final PlaylistPanel panel;

	public PlaylistButton(PlaylistPanel panel, String props, String property)
	{
		super(props, property);
		this.panel = panel;
		setMargin(new Insets(1, 2, 1, 2));
		setFont(ThemeManager.getInstance().fontTinyBold);
		setBackground(ThemeManager.colorSlateGray);
		setForeground(ThemeManager.colorWhite);
		setFocusPainted(false);
	}
}
