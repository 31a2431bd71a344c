package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.DeckDriver.clearDecks;
import static solvato.DeckDriver.click;
import static solvato.DeckDriver.deck;
import static solvato.DeckDriver.key;
import static solvato.DeckDriver.load;
import static solvato.DeckDriver.mouse;
import static solvato.DeckDriver.until;
import static solvato.DeckDriver.wav;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.solvato.waveformcontrol.WaveformCache;

/**
 * The decks: each job as a user runs it from the main window behind the gate, on WAV tracks
 * with a click on every beat.
 */
public class DeckJobsTest {

    @After
    public void unloadDecks() throws Exception {
        clearDecks();
    }

    @Test
    public void theLoadKeyLoadsTheSelectedPlaylistTrack() throws Exception {
        SoundPlayer p1 = deck(1);
        Track track = new Track(wav("keyload.wav", 20, 120));
        // the deck holds a track, so the list does not load its first row when the track is added
        load(p1, wav("keyload-before.wav", 10, 125));
        PlayListTable table = p1.getPlaylist().getPlaylistTable();
        edt(() -> {
            table.addTrack(track);
            table.selectRow(table.getItemIndex(track), false);
        });
        key("control P");
        until(() -> track.equals(p1.getTrack()) && Math.abs(p1.getLcdScreenPanel().getBpm() - 120.0) < 0.01);
        until(() -> "-00:20:00".equals(p1.getLcdScreenPanel().getMinusTime()));
        assertEquals(120.0, p1.getLcdScreenPanel().getBpm(), 0.01);
        assertEquals(20000L, p1.getModel().getLengthMillis());
    }

    @Test
    public void aTrackLoadedAgainAfterAnotherShowsItsOwnBpmAndBeatGrid() throws Exception {
        SoundPlayer p1 = deck(1);
        File first = wav("again120.wav", 20, 120);
        File second = wav("again125.wav", 20, 125);
        WaveformCache.deleteCache(first);
        WaveformCache.deleteCache(second);
        Track track = new Track(first);
        Track other = new Track(second);
        PlayListTable table = p1.getPlaylist().getPlaylistTable();
        edt(() -> {
            table.addTrack(track);
            table.addTrack(other);
        });
        load(p1, track);
        load(p1, other);
        click(p1.getTrackBackwardButton(), 1);
        until(() -> track.equals(p1.getTrack()));
        until(() -> {
            WaveformCache cache = WaveformCache.load(first.getPath(), 0);
            return cache != null && !cache.isEmpty();
        });

        // the file once more, as a file dropped on the deck: its BPM and grid come from its beats
        edt(p1::unloadSong);
        load(p1, first);
        assertEquals(120.0, (double) get(() -> p1.getLcdScreenPanel().getBpm()), 0.5);
        BeatGridRenderer top = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(1);
        assertEquals(1000L, (long) get(() -> top.findBeatBetween(900, 0)));
        // and it stays past the waveform bar's next poll
        Thread.sleep(1200);
        assertEquals(1000L, (long) get(() -> top.findBeatBetween(900, 0)));
    }

    @Test
    public void playStartsTheDeckAtNormalSpeedAndPauses() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("play.wav", 20, 120));
        click(p1.getPlayButton(), 1);
        until(() -> p1.getModel().getTimeElapsed() > 500);
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);
        until(() -> !"00:00:00".equals(p1.getLcdScreenPanel().getPlusTime()));

        click(p1.getPlayButton(), 1);
        long paused = get(() -> p1.getModel().getTimeElapsed());
        Thread.sleep(300);
        assertEquals(paused, (long) get(() -> p1.getModel().getTimeElapsed()));
        assertEquals(PlayButton2.MODE_PAUSED, (int) get(() -> p1.getPlayButton().getButtonMode()));
    }

    @Test
    public void theCueKeyPlaysWhileHeldAndCueReturnsToTheCuePoint() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("cue.wav", 20, 120));
        edt(() -> p1.loadCuePoint(3000));
        key("control pressed 1");
        until(() -> p1.getModel().getTimeElapsed() > 3300);
        key("control released 1");
        until(() -> p1.getModel().getTimeElapsed() == 3000 && !p1.getModel().isPlaying());

        key("control released 3");
        until(() -> p1.getModel().getTimeElapsed() > 3300);
        key("control released 2");
        until(() -> p1.getModel().getTimeElapsed() == 3000 && !p1.getModel().isPlaying());

        // waiting at the cue point after CUE: the cue key and the cue-start button play from it
        key("control pressed 1");
        until(() -> p1.getModel().getTimeElapsed() > 3300);
        key("control released 1");
        until(() -> p1.getModel().getTimeElapsed() == 3000 && !p1.getModel().isPlaying());
        click(p1.getCueStartButton(), 1);
        until(() -> p1.getModel().getTimeElapsed() > 3300);
    }

    @Test
    public void aSavedCuePointIsKeptInTheArchiveAndLoadedFromTheMenu() throws Exception {
        SoundPlayer p1 = deck(1);
        File file = wav("savedcue.wav", 20, 120);
        FileAddTask add = new FileAddTask(FileArchiveManager.getInstance().getStore().getUnsortedGroup(), new File[] { file });
        add.execute();
        add.get();
        load(p1, Track.fromTrack(FileArchiveManager.getInstance().getFileByName(file.getAbsolutePath())));
        edt(() -> p1.getModel().setCuePosition(4000));

        edt(() -> menuItem(new CueLoopMenu(p1, 0), "save_cue_point.0").doClick());
        edt(() -> p1.getWaveformView().seek(50));
        assertEquals(10000L, (long) get(() -> p1.getModel().getTimeElapsed()));
        edt(() -> menuItem(new CueLoopMenu(p1, 0), "load_cue_point.0").doClick());

        assertEquals(4000L, (long) get(() -> p1.getModel().getTimeElapsed()));
        FileArchiveManager.getInstance().reload();
        Track3 stored = FileArchiveManager.getInstance().getFileByName(file.getAbsolutePath());
        assertEquals(Long.valueOf(4000), FileArchiveManager.getInstance().getTags(stored).get(0));

        edt(() -> {
            p1.getModel().setPosition(6000);
            p1.getLoopIn().doClick(0);
            p1.getModel().setPosition(8000);
            p1.getLoopOut().doClick(0);
            menuItem(new CueLoopMenu(p1, 3), "save_loop_range.0").doClick();
            p1.getLoopOut().doClick(0);
        });
        assertFalse(p1.getModel().isLooping());
        edt(() -> menuItem(new CueLoopMenu(p1, 3), "load_loop_range.0").doClick());
        assertEquals(6000L, p1.getModel().getLoopStart());
        assertEquals(8000L, p1.getModel().getLoopEnd());
        assertTrue(p1.getModel().isLooping());
    }

    @Test
    public void theBarSeeksTheSearchButtonsAndKeysStep() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("seek.wav", 20, 120));
        WaveformSeekBar bar = p1.getWaveformView();
        int width = get(bar::getWidth);
        mouse(bar, MouseEvent.MOUSE_PRESSED, width / 4, 5, InputEvent.BUTTON1_DOWN_MASK);
        long pos = get(() -> p1.getModel().getTimeElapsed());
        assertEquals(20000.0 * (width / 4) / width, pos, 20);
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);

        click(p1.getSeekForwardButton(), 1);
        assertEquals(pos + FeatureFlags.SEARCH_STEP_MS, (long) get(() -> p1.getModel().getTimeElapsed()));
        key("control pressed 5");
        assertEquals(pos, (long) get(() -> p1.getModel().getTimeElapsed()));
        key("control RIGHT");
        assertEquals(pos + 1000, (double) get(() -> p1.getModel().getTimeElapsed()), 20);
    }

    @Test
    public void thePitchSliderAndKeysSetTheTempoShownOnTheLcd() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("pitch.wav", 20, 120));
        edt(() -> p1.getPitchSlider().setScaledValue(4.0));
        assertEquals(104.0, p1.getModel().getTempoPercent(), 1e-9);
        assertEquals(124.8, (double) get(() -> p1.getLcdScreenPanel().getDisplayedBpm()), 1e-9);

        // default slider mode: pitch up (the upper button, its key) raises the tempo, pitch down lowers it
        click(p1.getPitchUpButton(), 1);
        assertEquals(104.05, p1.getModel().getTempoPercent(), 1e-9);
        key("control 8");
        assertEquals(104.1, p1.getModel().getTempoPercent(), 1e-9);
        click(p1.getPitchDownButton(), 1);
        key("control 7");
        assertEquals(104.0, p1.getModel().getTempoPercent(), 1e-9);
        // held (left button: fine steps, right button: fast steps), each goes on the way its first step went
        for (PitchValueButton button : new PitchValueButton[] { p1.getPitchUpButton(), p1.getPitchDownButton() }) {
            double sign = button == p1.getPitchUpButton() ? 1 : -1;
            for (int b : new int[] { MouseEvent.BUTTON1, MouseEvent.BUTTON3 }) {
                double from = get(() -> p1.getModel().getTempoPercent());
                edt(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.getMaskForButton(b), 5, 5, 1, false, b)));
                double first = get(() -> p1.getModel().getTempoPercent());
                assertTrue(first + " after " + from, sign * (first - from) > 0);
                until(() -> sign * (p1.getModel().getTempoPercent() - first) > 0.1);
                mouse(button, MouseEvent.MOUSE_RELEASED, 5, 5, 0);
            }
        }
        key("control pressed MINUS");
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);
        assertEquals(120.0, (double) get(() -> p1.getLcdScreenPanel().getDisplayedBpm()), 1e-9);

        // the reset button, at the size of its skin element
        PitchResetButton reset = p1.getPitchResetButton();
        assertEquals(SkinApplier.readSize(SkinManager.getInstance().getElementWithId(
                "dualsoundplayer,soundplayer,pitchpanel,button", "pitchreset")), get(reset::getSize));
        edt(() -> p1.getPitchSlider().setScaledValue(4.0));
        click(reset, 1);
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);

        // the pitch/tempo switch is a licence feature: the tempo mode it switches on is set here
        edt(() -> {
            p1.getPitchSwitchButton().setPitchMode(PitchSwitchButton.STATE_UP);
            p1.getPitchSlider().setScaledValue(-2.0);
        });
        assertEquals(98.0, p1.getModel().getTempo(), 1e-9);
        assertEquals(98.0, p1.getModel().getTempoPercent(), 1e-9);
        edt(() -> p1.getPitchSwitchButton().setPitchMode(PitchSwitchButton.STATE_OFF));
    }

    @Test
    public void pitchBendNudgesTheTempoWhileHeld() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("bend.wav", 20, 120));
        key("control pressed 0");
        until(() -> p1.getModel().getTempoPercent() > 100.5);
        key("control released 0");
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);

        key("control pressed 9");
        until(() -> p1.getModel().getTempoPercent() < 99.5);
        key("control released 9");
        assertEquals(100.0, p1.getModel().getTempoPercent(), 1e-9);
    }

    @Test
    public void syncMatchesTheOtherDecksTempoAndBeats() throws Exception {
        SoundPlayer p1 = deck(1);
        SoundPlayer p2 = deck(2);
        load(p1, wav("sync125.wav", 30, 125));
        load(p2, wav("sync120.wav", 30, 120));
        edt(() -> {
            p1.getPlayButton().togglePlay();
            p2.getPlayButton().togglePlay();
        });
        Thread.sleep(700);
        key("shift pressed S");
        assertEquals(4.17, p2.getPitch(), 1e-9);
        Thread.sleep(1500);
        edt(() -> {
            assertEquals(p1.getModel().getTempoPercent() * 125, p2.getModel().getTempoPercent() * 120, 120 * 0.01);
            double phase1 = p1.getModel().getTimeElapsed() % 480 / 480.0;
            double phase2 = p2.getModel().getTimeElapsed() % 500 / 500.0;
            double off = Math.abs(phase1 - phase2);
            assertTrue("beats apart by " + off, Math.min(off, 1 - off) < 0.03);
        });
    }

    @Test
    public void loopInAndOutSnapToBeatsAndPlaybackWraps() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("loop.wav", 20, 120));
        edt(() -> {
            p1.getModel().setPosition(4120);
            p1.getPlayButton().togglePlay();
        });
        edt(() -> p1.getLoopIn().doClick());
        until(() -> p1.getModel().getTimeElapsed() > 5300);
        edt(() -> p1.getLoopOut().doClick());
        edt(() -> {
            assertEquals(4000L, p1.getModel().getLoopStart());
            assertEquals(5500L, p1.getModel().getLoopEnd());
        });
        Thread.sleep(1000);
        long pos = get(() -> p1.getModel().getTimeElapsed());
        assertTrue(pos + " in the loop", pos >= 4000 && pos < 5500);

        edt(() -> p1.getLoopOut().doClick());
        edt(() -> p1.getLoopBeatButton().doClick());
        edt(() -> p1.getLoopBeatLeftButton().doClick());
        long start = get(() -> p1.getModel().getLoopStart());
        assertEquals(start + 1000, (long) get(() -> p1.getModel().getLoopEnd()));
        assertEquals(0, start % 500);
    }

    @Test
    public void loopOutWithoutLoopInLoopsTheBeatButtonsLengthBeforeIt() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("loopout.wav", 20, 120));
        edt(() -> p1.loadCuePoint(6000));
        click(p1.getPlayButton(), 1);
        click(p1.getCueButton(), 1);
        until(() -> p1.getModel().getTimeElapsed() == 6000 && !p1.getModel().isPlaying());
        edt(() -> p1.getLoopOut().doClick());
        assertEquals(4000L, p1.getModel().getLoopStart());
        assertEquals(6000L, p1.getModel().getLoopEnd());

        click(p1.getPlayButton(), 1);
        until(() -> p1.getModel().getTimeElapsed() < 5000);
        long pos = get(() -> p1.getModel().getTimeElapsed());
        assertTrue(pos + " in the loop", pos >= 4000 && pos < 6000);
    }

    @Test
    public void hotCueButtonsJumpToTheBeatsOfTheBar() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("hotcue.wav", 20, 120));
        edt(() -> p1.getModel().setPosition(5300));
        edt(() -> {
            WidgetPanel hotCues = PanelRegistry.getInstance().findPanelByName(HotCueWidget.HOT_CUE);
            BehindTheGate.find(hotCues, ActionButton.class, b -> "Reset".equals(b.getText())).doClick();
            BehindTheGate.find(hotCues, ActionButton.class, b -> "Hot Cue 3".equals(b.getText())).doClick();
        });
        assertEquals(5000L, (long) get(() -> p1.getModel().getTimeElapsed()));
        assertEquals(5000L, p1.getModel().getCuePosition());
    }

    @Test
    public void theBpmMenuDoublesHalvesRecalculatesAndSaves() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("bpmmenu.wav", 20, 120));
        edt(() -> bpmItem(p1, BpmPopupMenu.ADJUST_DOUBLE).doClick());
        assertEquals(240.0, (double) get(() -> p1.getLcdScreenPanel().getBpm()), 0.01);
        edt(() -> bpmItem(p1, BpmPopupMenu.ADJUST_HALF).doClick());
        edt(() -> bpmItem(p1, BpmPopupMenu.ADJUST_HALF).doClick());
        assertEquals(60.0, (double) get(() -> p1.getLcdScreenPanel().getBpm()), 0.01);
        edt(() -> bpmItem(p1, BpmPopupMenu.RECALCULATE).doClick());
        until(() -> p1.getLcdScreenPanel().getBpm() == 120.0);
        edt(() -> bpmItem(p1, BpmPopupMenu.SAVE).doClick());
        assertEquals(120.0, p1.getTrack().getBpm(), 0.01);

        SwingUtilities.invokeLater(() -> bpmItem(p1, BpmPopupMenu.TAPPER).doClick());
        BpmTapDialog[] tapper = new BpmTapDialog[1];
        until(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof BpmTapDialog) {
                    tapper[0] = (BpmTapDialog) w;
                }
            }
            return tapper[0] != null;
        });
        for (int i = 0; i < 5; i++) {
            mouse(tapper[0].content, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(400);
        }
        edt(() -> BehindTheGate.find(tapper[0], ActionButton.class, b -> true).doClick());
        double tapped = get(() -> p1.getLcdScreenPanel().getBpm());
        assertTrue(tapped + " tapped", tapped > 130 && tapped < 160);
        assertEquals(tapped, p1.getTrack().getBpm(), 0.01);
    }

    @Test
    public void theWaveformsShowTheLoadedTrack() throws Exception {
        SoundPlayer p1 = deck(1);
        File file = wav("waveform.wav", 20, 120);
        load(p1, file);
        WaveformBarUI bar = (WaveformBarUI) get(() -> p1.getWaveformView().getUI());
        until(bar::isIdle);
        BeatGridRenderer top = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(1);
        assertEquals(file.getAbsolutePath(), get(top::getCurrentPath));
        assertTrue(top.getWaveformHandle() != 0);
        assertEquals(1000L, top.findBeatBetween(900, 0));
        // the beats' tempo is no progress: the bar draws no progress line for it
        Field percent = WaveformBarUI.class.getDeclaredField("percent");
        percent.setAccessible(true);
        assertEquals(0.0, (double) get(() -> percent.getDouble(bar)), 0);
    }

    @Test
    public void aDragOnTheWaveformScratchesTheDeck() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("scratch.wav", 20, 120));
        edt(() -> p1.getModel().setPosition(5000));
        Component view = WaveformPanel.getInstance();
        double msPerPixel = get(() -> {
            WaveformPanel2 panel = WaveformPanel.getInstance().getWaveformView().getWaveform();
            return panel.getZoom() * panel.getChannel(1).getZoom();
        });
        mouse(view, MouseEvent.MOUSE_PRESSED, 300, 5, InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 3; i++) {
            Thread.sleep(20);
            mouse(view, MouseEvent.MOUSE_DRAGGED, 300 - 50 * i, 5, InputEvent.BUTTON1_DOWN_MASK);
        }
        mouse(view, MouseEvent.MOUSE_RELEASED, 150, 5, 0);
        long expected = 5000 + Math.round(150 * msPerPixel);
        assertEquals(expected, (double) get(() -> p1.getModel().getTimeElapsed()), msPerPixel * 50 + 1);
        assertTrue(p1.getModel().isRunningAndPaused());

        // on a playing deck the track plays on from where the drag let go
        click(p1.getPlayButton(), 1);
        mouse(view, MouseEvent.MOUSE_PRESSED, 300, 5, InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 3; i++) {
            Thread.sleep(20);
            mouse(view, MouseEvent.MOUSE_DRAGGED, 300 - 50 * i, 5, InputEvent.BUTTON1_DOWN_MASK);
        }
        mouse(view, MouseEvent.MOUSE_RELEASED, 150, 5, 0);
        long released = get(() -> p1.getModel().getTimeElapsed());
        until(() -> p1.getModel().getTimeElapsed() > released + 300);
        assertTrue(p1.isPlaying());
    }

    @Test
    public void reverseAndUnload() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("reverse.wav", 20, 120));
        edt(() -> {
            p1.getModel().setPosition(10000);
            p1.getPlayButton().togglePlay();
            WidgetPanel userPanel = PanelRegistry.getInstance().findPanelByName(UserPanel.DEFAULT_NAME);
            BehindTheGate.find(userPanel, SelectionColorButton.class, b -> "Reverse1".equals(b.getText())).doClick();
        });
        until(() -> p1.getModel().getTimeElapsed() < 9700);
        edt(() -> {
            WidgetPanel userPanel = PanelRegistry.getInstance().findPanelByName(UserPanel.DEFAULT_NAME);
            BehindTheGate.find(userPanel, SelectionColorButton.class, b -> "Reverse1".equals(b.getText())).doClick();
        });
        long back = get(() -> p1.getModel().getTimeElapsed());
        until(() -> p1.getModel().getTimeElapsed() > back + 200);

        edt(() -> ConfigReader.getInstance().findMenuItem(new TickerPopupMenu(p1.getLcdScreenPanel()), "unload_player").doClick());
        edt(() -> {
            assertNull(p1.getTrack());
            assertNull(p1.getModel().getFile());
            assertFalse(p1.isActive());
            assertEquals("00:00:00", p1.getLcdScreenPanel().getPlusTime());
        });
    }

    @Test
    public void theMiniModePlayAndCueButtonsLightTheDecksPlayLedInLedMode() throws Exception {
        SoundPlayer p1 = deck(1);
        load(p1, wav("mini.wav", 20, 120));
        MiniModeWindow mini = get(MiniModeWindow::new);
        try {
            edt(() -> {
                mini.setVisible(true);
                p1.firePlayerEvent(new PlayerEvent(p1, 1, p1.getTrack()));
                // mode 1: the button shows its state on the deck's play LED (nothing here sets it)
                mini.getProgressControl().mode = 1;
            });
            edt(mini.getProgressControl()::doClick);
            assertTrue(get(() -> p1.getPlayLedButton().isSelected()));
            edt(mini.getVolumeControl()::doClick);
            assertFalse(get(() -> p1.getPlayLedButton().isSelected()));
        } finally {
            edt(mini::dispose);
        }
    }

    @Test
    public void theStutterOfATrackWithoutTempoRepeatsHalfSecondBeats() throws Exception {
        SoundPlayer p2 = deck(2);
        // three seconds are too short for the beat tracker: the LCD keeps a tempo of 0
        Track track = new Track(wav("notempo.wav", 3, 120));
        boolean[] silenceDone = new boolean[1];
        PlayerStateListener listener = e -> silenceDone[0] |= e.getType() == 12 && track.equals(e.getTrack());
        PlayerStateBroadcaster.getInstance().addListener(listener, 0);
        try {
            p2.loadTrack(track, false).get();
            until(() -> silenceDone[0]);
        } finally {
            PlayerStateBroadcaster.getInstance().removeListener(listener);
        }
        assertEquals(0.0, (double) get(() -> p2.getLcdScreenPanel().getBpm()), 0);
        edt(() -> p2.getModel().setPosition(1000));
        // the effects widget's BeatGrid button of deck 2
        edt(() -> PanelRegistry.getInstance().getSettingsPanel().getEffectsPane().beatGridButton.doClick());
        long pos = get(() -> p2.getModel().getTimeElapsed());
        assertTrue(pos + " after the stutter", pos >= 2500 && pos < 2900);
    }

    private static JMenuItem menuItem(CueLoopMenu menu, String command) {
        menu.popupMenuWillBecomeVisible(null);
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenu) {
                for (Component item : ((JMenu) c).getMenuComponents()) {
                    if (command.equals(((JMenuItem) item).getActionCommand())) {
                        return (JMenuItem) item;
                    }
                }
            }
        }
        return null;
    }

    private static JMenuItem bpmItem(SoundPlayer deck, String id) {
        return ConfigReader.getInstance().findMenuItem(new BpmPopupMenu(deck.getLcdScreenPanel()), id);
    }
}
