/*
 * Opens the main window behind the licence gate and checks that both decks, the mixer, the archive
 * group tree and the main menu show. It then adds a generated WAV to the archive, reloads the
 * archive and finds the track again with its length.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The main window opens behind the licence gate with its panels, and the file archive keeps
 * what is added to it.
 */
public class MainWindowTest {

    @Test
    public void showsDecksMixerArchiveAndMainMenu() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        // An assertion failing inside invokeAndWait reaches the test wrapped in an
        // InvocationTargetException, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(window.isShowing());
            assertTrue(DualSoundPlayer.getInstance().getPlayer1().isShowing());
            assertTrue(DualSoundPlayer.getInstance().getPlayer2().isShowing());
            assertTrue(MixerPanel2.getInstance().isShowing());

            MainModeToolbar toolbar = MainModeToolbar.getInstance();
            toolbar.archiveButton.doClick();
            assertTrue(FilearchivePanel.getInstance().getGroupTree().isShowing());
            // The mixer switch is found by its tool tip, and clicking it returns from the archive
            // to the mixer view.
            BehindTheGate.find(toolbar, ColoredCheckBox.class, b -> "Mixer".equals(b.getToolTipText())).doClick();
            assertTrue(MixerPanel2.getInstance().isShowing());

            // The preferences button opens the main menu as a popup; the second click closes it
            // again.
            toolbar.getPreferencesButton().doClick();
            ToolSwitchMenu menu = ToolSwitchMenu.getInstance(null);
            assertTrue(menu.isShowing());
            JMenuItem quit = ConfigReader.getInstance().findMenuItem(menu, ToolSwitchMenu.QUIT_NAME);
            assertEquals("Quit", quit.getText());
            toolbar.getPreferencesButton().doClick();
        });
    }

    @Test
    public void archiveKeepsAnAddedFileAcrossARestart() throws Exception {
        BehindTheGate.mainWindow();
        File track = TestAudio.wav(new File("target/test-home/music/kept.wav"), 2, 120);
        FileAddTask add = new FileAddTask(FileArchiveManager.getInstance().getStore().getUnsortedGroup(), new File[] { track });
        // get waits for the task that execute started, so the file is in the store before reload
        // reads it back.
        add.execute();
        add.get();
        FileArchiveManager archive = FileArchiveManager.getInstance();
        // reload rereads the archive as a restart would; the track is then looked up by its
        // absolute path and must have length 2000.
        archive.reload();
        Track3 kept = archive.getFileByName(track.getAbsolutePath());
        assertNotNull(kept);
        assertEquals(2000L, kept.getLength());
    }
}
