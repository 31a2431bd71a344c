/*
 * Checks the playlist filter against real files made on disk: an .m3u file passes, an .mp3 does
 * not, and a folder passes only when the filter is built with true.
 */
package solvato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The playlist file choosers show .m3u files, and folders only when asked.
 */
public class M3uFileFilterTest {

    /**
     * A fresh folder is made before each test and removed after it, so the three files really
     * exist when accept looks at them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void acceptsPlaylistsAndFoldersOnlyWhenAsked() throws Exception {
        File playlist = folder.newFile("set.m3u");
        File track = folder.newFile("track.mp3");
        File dir = folder.newFolder("music");

        M3uFileFilter withFolders = new M3uFileFilter(true);
        assertTrue(withFolders.accept(playlist));
        assertFalse(withFolders.accept(track));
        assertTrue(withFolders.accept(dir));

        assertFalse(new M3uFileFilter(false).accept(dir));
    }
}
