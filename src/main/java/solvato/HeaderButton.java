/*
 * Header button for the playlist panel: a ShortcutComponent with tight 1x2 margins, the theme's
 * tiny bold font, white text on slate gray, and no focus ring.
 */
package solvato;

import java.awt.Insets;

class HeaderButton extends ShortcutComponent
{

    final PlaylistPanel3 panel;

    public HeaderButton(PlaylistPanel3 playlistpanel3, String s, String s1)
    {
        super(s, s1);
        panel = playlistpanel3;
        setMargin(new Insets(1, 2, 1, 2));
        setFont(ThemeManager.getInstance().fontTinyBold);
        setBackground(ThemeManager.colorSlateGray);
        setForeground(ThemeManager.colorWhite);
        setFocusPainted(false);
    }
}
