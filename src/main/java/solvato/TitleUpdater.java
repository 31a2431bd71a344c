/*
 * Runnable that sets the preview player's track label from its current track.
 */
package solvato;

import org.apache.commons.io.FilenameUtils;

/**
 * Small class which updates the player's song title.
 */
class TitleUpdater implements Runnable
{
    final PreviewPlayerPanel player;

    TitleUpdater(PreviewPlayerPanel previewplayerpanel)
    {
        player = previewplayerpanel;
    }

    public void run()
    {
        String s = player.currentTrack.getTitle();
        // A missing or empty title falls back to the file's base name, e.g. /music/song.mp3 gives
        // "song".
        if (s == null || s.length() <= 0)
        {
            s = FilenameUtils.getBaseName(player.currentTrack.getFile().getAbsolutePath());
        }
        // A non-empty artist is appended after a spaced dash, e.g. "song   -   Artist".
        if (player.currentTrack.getArtist() != null && player.currentTrack.getArtist().length() > 0)
        {
            s = s + "   -   " + player.currentTrack.getArtist();
        }
        player.trackLabel.setText(s);
    }
}
