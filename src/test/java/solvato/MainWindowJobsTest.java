package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.menuItem;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's own jobs, tried from its toolbar, its main menu and its keys.
 */
public class MainWindowJobsTest {

    private static MainWindow window;

    @BeforeClass
    public static void start() throws Exception {
        window = BehindTheGate.mainWindow();
    }

    private static AbstractButton toolbarButton(String text) {
        return BehindTheGate.find(MainModeToolbar.getInstance(), ColoredCheckBox.class, b -> text.equals(b.getText()));
    }

    @Test
    public void toolbarSwitchesTheMainMode() throws Exception {
        edt(() -> {
            MainModeToolbar toolbar = MainModeToolbar.getInstance();
            toolbar.getMasterButton().doClick();
            assertTrue(MasterEffectsPanel.getInstance().isShowing());
            assertFalse(MixerPanel2.getInstance().isShowing());
            assertEquals(MainMode.MAINMODE_MASTER_EFFECTS, SystemPreferences.getInstance().gui_getMainMode());

            toolbar.getArchiveButton().doClick();
            assertTrue(FilearchivePanel.getInstance().isShowing());
            assertFalse(MasterEffectsPanel.getInstance().isShowing());
            assertEquals(MainMode.MAINMODE_FILEARCHIVE, SystemPreferences.getInstance().gui_getMainMode());

            toolbar.getMixerButton().doClick();
            assertTrue(MixerPanel2.getInstance().isShowing());
            assertFalse(FilearchivePanel.getInstance().isShowing());
            assertEquals(MainMode.MAINMODE_MIXER, SystemPreferences.getInstance().gui_getMainMode());
        });
    }

    @Test
    public void waitlistViewPutsTheWaitlistBesideTheArchive() throws Exception {
        edt(() -> {
            WaitListPanel waitlist = PanelRegistry.getInstance().getFileArchivePanel();
            toolbarButton("Waitlist").doClick();
            assertTrue(SystemPreferences.getInstance().isWaitlistMode());
            assertEquals("waitlist_mixer", MainModeToolbar.getInstance().getPlaylistKey());

            MainModeToolbar.getInstance().getArchiveButton().doClick();
            assertTrue(waitlist.isShowing());

            toolbarButton("2-Playlists").doClick();
            assertFalse(SystemPreferences.getInstance().isWaitlistMode());
            assertFalse(waitlist.isShowing());
            MainModeToolbar.getInstance().getMixerButton().doClick();
        });
    }

    @Test
    public void archiveUndocksIntoItsOwnWindowAndDocksWhenClosed() throws Exception {
        edt(() -> {
            MainModeToolbar.getInstance().getArchiveArrowButton().doClick();
            JPopupMenu popup = TrackPopupMenu2.getInstance(FilearchivePanel.getInstance());
            assertTrue(popup.isShowing());
            ConfigReader.getInstance().findMenuItem(popup, "undock").doClick();

            AppFrame archiveFrame = window.getContentPanel().getFileArchiveFrame();
            assertTrue(archiveFrame.isShowing());
            assertSame(archiveFrame, SwingUtilities.getWindowAncestor(FilearchivePanel.getInstance()));
            assertTrue(FilearchivePanel.getInstance().isShowing());

            for (WindowListener l : archiveFrame.getWindowListeners()) {
                l.windowClosing(new WindowEvent(archiveFrame, WindowEvent.WINDOW_CLOSING));
            }
            assertFalse(archiveFrame.isShowing());
            assertTrue(window.getContentPanel().isFileArchiveDocked());
            assertSame(window, SwingUtilities.getWindowAncestor(FilearchivePanel.getInstance()));
            MainModeToolbar.getInstance().getMixerButton().doClick();
            WidgetChooserPanel thirdWidget = BehindTheGate.find(window, WidgetChooserPanel.class,
                    c -> WidgetChooserPanel.WIDGET_MC_3.equals(c.getKey()));
            assertTrue(thirdWidget.isShowing());
        });
    }

    @Test
    public void fullscreenFromTheMenuAndBack() throws Exception {
        edt(() -> {
            JMenuItem item = menuItem(ToolSwitchMenu.FULLSCREEN_NAME);
            item.doClick();
            assertTrue(window.isFullscreen());
            assertTrue(window.isUndecorated());
            assertTrue(window.isShowing());
            assertTrue(SystemPreferences.getInstance().g_getFullscreen());
            assertTrue(item.isSelected());

            menuItem(ToolSwitchMenu.FULLSCREEN_NAME).doClick();
            assertFalse(window.isFullscreen());
            assertFalse(window.isUndecorated());
            assertTrue(window.isShowing());
            assertFalse(SystemPreferences.getInstance().g_getFullscreen());
        });
    }

    @Test
    public void waveformFromTheToolbarButtonAndTheMenu() throws Exception {
        edt(() -> {
            WaveformPanel waveform = window.getContentPanel().getWaveformPanel();
            AbstractButton button = BehindTheGate.find(MainModeToolbar.getInstance(), TexturedButton.class, b -> true);
            assertTrue(button.isShowing());
            assertTrue(waveform.isShowing());
            button.doClick();
            assertFalse(waveform.isShowing());
            assertFalse(SystemPreferences.getInstance().gui_isWaveformEnabled());
            button.doClick();
            assertTrue(waveform.isShowing());

            menuItem(ToolSwitchMenu.WAVEFORM_NAME).doClick();
            assertFalse(waveform.isShowing());
            menuItem(ToolSwitchMenu.WAVEFORM_NAME).doClick();
            assertTrue(waveform.isShowing());
            assertTrue(SystemPreferences.getInstance().gui_isWaveformEnabled());
        });
    }

    @Test
    public void shortcutOverlayFromTheMenu() throws Exception {
        edt(() -> {
            menuItem(ToolSwitchMenu.SHOW_SHORTCUTS_NAME).doClick();
            assertTrue(window.getOverlay() instanceof ShortcutOverlay);
            assertTrue(window.getOverlay().isVisible());

            menuItem(ToolSwitchMenu.SHOW_SHORTCUTS_NAME).doClick();
            assertFalse(window.getOverlay() instanceof ShortcutOverlay && window.getOverlay().isVisible());
        });
    }

    @Test
    public void minimizeToTrayAndBackFromTheTrayIcon() throws Exception {
        edt(() -> {
            menuItem("minimize_to_tray").doClick();
            assertFalse(window.isShowing());
        });
        edt(() -> {
            TrayController tray = new TrayController();
            assertNotNull(tray.trayIcon);
            new TrayIconClickListener(tray).actionPerformed(new ActionEvent(tray.trayIcon, ActionEvent.ACTION_PERFORMED, ""));
            assertTrue(window.isShowing());
        });
    }

    @Test
    public void miniModeFromTheTrayMenuAndBackToTheFullWindow() throws Exception {
        edt(() -> {
            menuItem("minimize_to_tray").doClick();
            assertFalse(window.isShowing());
            TrayController tray = new TrayController();
            new TrayMenuListener(tray).actionPerformed(new ActionEvent(tray.trayIcon, ActionEvent.ACTION_PERFORMED, "switch_to_minimode"));
            MiniModeWindow mini = null;
            for (Window w : Window.getWindows()) {
                if (w instanceof MiniModeWindow && w.isShowing()) {
                    mini = (MiniModeWindow) w;
                }
            }
            assertNotNull("the mini mode window shows", mini);
            mini.restoreMainWindow();
            assertFalse(mini.isShowing());
            assertTrue(window.isShowing());
        });
    }

    private static java.awt.image.BufferedImage shoot(MarqueeWindow marquee) {
        java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(marquee.getWidth(), marquee.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = shot.getGraphics();
        marquee.paintMarquee(g);
        g.dispose();
        return shot;
    }

    @Test
    public void theMarqueeDrawsItsStripeImageAndStopsOnceClosed() throws Exception {
        MarqueeWindow marquee = UiDriver.get(MarqueeWindow::new);
        try {
            edt(() -> {
                java.awt.image.BufferedImage shot = shoot(marquee);
                int yellow = 0;
                for (int x = 0; x < shot.getWidth(); x++) {
                    if (shot.getRGB(x, 0) == java.awt.Color.YELLOW.getRGB()) {
                        yellow++;
                    }
                }
                // each column of the stripes is a yellow bar of random height from the top
                assertTrue("yellow columns: " + yellow, yellow > shot.getWidth() / 2);
            });
        } finally {
            edt(marquee::dispose);
        }
        // once closed, its timer stops: the stripes no longer move
        int[] before = UiDriver.get(() -> shoot(marquee).getRGB(0, 100, marquee.getWidth(), 1, null, 0, marquee.getWidth()));
        Thread.sleep(200);
        int[] after = UiDriver.get(() -> shoot(marquee).getRGB(0, 100, marquee.getWidth(), 1, null, 0, marquee.getWidth()));
        assertTrue(java.util.Arrays.equals(before, after));
    }

    @Test
    public void aboutCompressorAndDebugConsoleFromTheMenu() throws Exception {
        edt(() -> {
            StartupSplashPanel splash = StartupSplashPanel.getInstance();
            splash.closeSplash();
            menuItem(ToolSwitchMenu.ABOUT_NAME).doClick();
            Window about = SwingUtilities.getWindowAncestor(splash);
            assertTrue(about.isShowing());
            for (MouseListener l : splash.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            }
            assertFalse(about.isShowing());

            menuItem("create_effects_compressor").doClick();
            JFrame compressor = null;
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f instanceof JFrame && UiDriver.find((JFrame) f, CompressorPanel.class) != null) {
                    compressor = (JFrame) f;
                }
            }
            assertNotNull(compressor);
            compressor.dispose();

            AbstractButton prefs = MainModeToolbar.getInstance().getPreferencesButton();
            MouseEvent shiftRightClick = new MouseEvent(prefs, MouseEvent.MOUSE_CLICKED, 0,
                    InputEvent.BUTTON3_MASK | InputEvent.SHIFT_MASK, 5, 5, 1, false, MouseEvent.BUTTON3);
            for (MouseListener l : prefs.getMouseListeners()) {
                l.mouseClicked(shiftRightClick);
            }
            DebugConsole console = DebugConsole.getInstance();
            assertTrue(console.isShowing());
            console.inputArea.setText("SetReverse(1,false)");
            UiDriver.button(console, "Debug").doClick();
            assertEquals("OK", console.outputArea.getText());
            console.dispose();
        });
    }

    @Test
    public void quitAsksFirstAndNoKeepsTheProgramRunning() throws Exception {
        edt(() -> SystemPreferences.getInstance().setShowConfirmationOnQuit(true));
        try {
            java.util.concurrent.atomic.AtomicReference<String> asked = UiDriver.answerLater("No");
            edt(() -> menuItem(ToolSwitchMenu.QUIT_NAME).doClick());
            assertTrue(asked.get().contains(Translator.getBundle().getString("main/quit_confirmation/message")));
            edt(() -> {
                assertTrue(window.isShowing());
                assertTrue(window.isEnabled());
            });
        } finally {
            edt(() -> SystemPreferences.getInstance().setShowConfirmationOnQuit(false));
        }
    }
}
