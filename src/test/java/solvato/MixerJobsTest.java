/*
 * Tries the mixer strips, the crossfader with its fade buttons, play next and the fading modes,
 * the EQ, filter and flanger, the special-effects widget and the master section. Most tests start
 * a WAV on a deck through MixerTesting.play and move a control on the event thread with edt. They
 * then check both the value the engine holds, read through PlayerNative, and the level peak reads
 * from the meters. The control positions are shared across tests, so resetMixer runs
 * MixerTesting.reset after each test. waitFor, also used by MixRecordingJobsTest, polls for
 * effects that take time, and collect gathers buttons in component order for the effects widget.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvato.MixerTesting.peak;
import static solvato.MixerTesting.play;
import static solvato.UiDriver.edt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

import model.PlayerNative;

/**
 * The mixer strips, the crossfader, play next and the fading modes, the
 * special effects and the master volume, tried on the main window behind the gate with a WAV
 * playing; the levels are the ones the meters read from the engine.
 */
public class MixerJobsTest {

    @After
    public void resetMixer() throws Exception {
        // Runs after every test so fader, knob and crossfader positions don't leak into the next
        // one.
        MixerTesting.reset();
    }

    private static MixerPanel left() {
        return MixerPanel2.getInstance().getLeftPanel();
    }

    private static CrossfaderPanel centre() {
        return MixerPanel2.getInstance().getCenterPanel();
    }

    @Test
    public void channelFaderSetsTheDeckLevel() throws Exception {
        AudioPlayer deck = play(1);
        // Crossfader 0 gives deck 1 the whole output, so the deck's own fader alone sets its
        // level.
        edt(() -> centre().getCrossfader().setValue(0));
        int full = peak(deck::getLevels);
        edt(() -> left().getVolumeFader().setScaledValue(5000));
        int half = peak(deck::getLevels);
        // A full level above 8000 keeps the halving measurable: for example, a full of 9000
        // expects a half of 4500 ± 450.
        assertTrue("full " + full, full > 8000);
        assertEquals(full / 2.0, half, full * 0.05);
        // The fader's 5000 of 10000 reaches the engine as 0.5.
        assertEquals(0.5, PlayerNative.deck(1).getVolume(), 1e-9);
        edt(() -> left().getVolumeFader().setScaledValue(0));
        assertEquals(0, peak(deck::getLevels));
    }

    @Test
    public void faderStartPressesThePlayButton() throws Exception {
        BehindTheGate.mainWindow();
        SoundPlayer deck = DualSoundPlayer.getInstance().getPlayer(1);
        // get() waits for the load to finish before fader start is switched on.
        deck.loadSong(new Track(MixerTesting.track())).get();
        SystemPreferences.getInstance().mixer_setUseFaderStart(true);
        try {
            // Pause so the loaded deck and the preference have settled before the fader moves.
            Thread.sleep(500);
            edt(() -> left().getVolumeFader().setScaledValue(0));
            // A fader already at 0 leaves a loaded deck stopped.
            assertEquals(PlayButton2.MODE_STOPPED, deck.getPlayButton().getButtonMode());
            edt(() -> left().getVolumeFader().setScaledValue(6000));
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
            // down again pauses the deck, and up again plays it again
            edt(() -> left().getVolumeFader().setScaledValue(0));
            // Pulling the fader down after playing pauses the deck rather than stopping it.
            assertEquals(PlayButton2.MODE_PAUSED, deck.getPlayButton().getButtonMode());
            edt(() -> left().getVolumeFader().setScaledValue(6000));
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
            assertTrue(deck.getModel().isPlaying());
        } finally {
            SystemPreferences.getInstance().mixer_setUseFaderStart(false);
            // Unloading on the event thread leaves deck 1 empty for later tests.
            edt(deck::unloadSong);
        }
    }

    @Test
    public void crossfaderAndItsFadeButtons() throws Exception {
        AudioPlayer one = play(1);
        AudioPlayer two = play(2);
        CrossfaderSlider crossfader = centre().getCrossfader();
        // The crossfader runs from 0 to 200. At 50, deck 1 gets 1 - 50/200 = 0.75 and deck 2 gets
        // 0.25.
        edt(() -> crossfader.setValue(50));
        assertEquals(0.75, PlayerNative.deck(1).getVolume(), 1e-9);
        assertEquals(0.25, PlayerNative.deck(2).getVolume(), 1e-9);
        // Both decks play the same track, so the level ratio follows 0.75 / 0.25 = 3, within 0.3.
        assertEquals(3.0, peak(one::getLevels) / (double) peak(two::getLevels), 0.3);

        SystemPreferences prefs = SystemPreferences.getInstance();
        long fading = prefs.getFadingDurationAsMS();
        // A 600 ms fade keeps every wait well inside waitFor's 8 s limit; the old duration is
        // restored in finally.
        prefs.setFadingDuration(600L);
        try {
            edt(() -> centre().getFxFader().doClick());
            // The fx fade runs to 200, the deck 2 end, and its button deselects by itself when
            // done; deck 1 is then silent.
            waitFor(() -> crossfader.getValue() == 200 && !centre().getFxFader().isSelected());
            assertEquals(0, peak(one::getLevels));
            edt(() -> centre().getRightFader().doClick());
            // The right fade button moves the crossfader from 200 to 100.
            waitFor(() -> crossfader.getValue() == 100 && !centre().getRightFader().isSelected());
            edt(() -> centre().getLeftFader().doClick());
            // The left fade button moves it to 0, the deck 1 end, which silences deck 2.
            waitFor(() -> crossfader.getValue() == 0);
            assertEquals(0, peak(two::getLevels));
        } finally {
            prefs.setFadingDuration(fading);
        }
    }

    @Test
    public void playNextFadesOverAndTheModesSelectTheCurve() throws Exception {
        BehindTheGate.mainWindow();
        SoundPlayer one = DualSoundPlayer.getInstance().getPlayer(1);
        SoundPlayer two = DualSoundPlayer.getInstance().getPlayer(2);
        one.loadSong(new Track(MixerTesting.track())).get();
        // Deck 2 gets its own generated WAV, and the sleep lets both loaded decks settle before
        // the fade.
        two.loadSong(new Track(TestAudio.wav(new java.io.File("target/test-home/music/next.wav"), 20, 100))).get();
        Thread.sleep(500);
        SystemPreferences prefs = SystemPreferences.getInstance();
        long fading = prefs.getFadingDurationAsMS();
        prefs.setFadingDuration(600L);
        try {
            edt(() -> centre().getCrossfader().setValue(0));
            one.getModel().play();
            edt(() -> FadingPanel.getInstance().getPlayNextButton().doClick());
            // Play next fades from deck 1 to the deck 2 end, 200, and stops deck 1 once there.
            waitFor(() -> centre().getCrossfader().getValue() == 200 && !one.getModel().isPlaying());
            // each press fades to the other deck: the next-track key fades back to deck 1
            edt(() -> UiDriver.pressKey(ActionId4.ACTION_NEXT_TRACK.actionID));
            waitFor(() -> centre().getCrossfader().getValue() == 0 && one.getModel().isPlaying() && !two.getModel().isPlaying());
        } finally {
            prefs.setFadingDuration(fading);
            edt(() -> {
                one.unloadSong();
                two.unloadSong();
            });
        }

        FadingPanel fading2 = FadingPanel.getInstance();
        edt(() -> fading2.getTfadeButton().doClick());
        // The T-fade button sets mode 1 in the fading model and also stores it in the preferences.
        assertEquals(1, FadingLineModel.getInstance().getMode());
        assertEquals(1, prefs.getMixerFadingMode());
        // The X-fade button returns the model to mode 0.
        edt(() -> fading2.getFadingXButton().doClick());
        assertEquals(0, FadingLineModel.getInstance().getMode());
    }

    @Test
    public void draggingTheFadingSliderStoresTheDuration() throws Exception {
        BehindTheGate.mainWindow();
        SystemPreferences prefs = SystemPreferences.getInstance();
        long fading = prefs.getFadingDurationAsMS();
        FadingDurationSlider slider = FadingPanel.getInstance().fadingSlider;
        // The thumb's rectangle is read through UiDriver.get, and the drag starts from its centre.
        Rectangle thumb = UiDriver.get(() -> ((SkinnedSliderUI) slider.getUI()).getThumbRect());
        int x = (int) thumb.getCenterX(), y = (int) thumb.getCenterY();
        try {
            // a drag of the thumb up and right, then the release: the duration is the one shown
            DeckDriver.mouse(slider, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
            DeckDriver.mouse(slider, MouseEvent.MOUSE_DRAGGED, x + 20, y - 20, InputEvent.BUTTON1_DOWN_MASK);
            DeckDriver.mouse(slider, MouseEvent.MOUSE_RELEASED, x + 20, y - 20, 0);
            int shown = UiDriver.get(slider::getValue);
            // The drag must change the value, or the check below would pass without proving
            // anything.
            assertTrue("value " + shown, shown != fading / 100);
            // The slider shows tenths of a second: a value of 12 stores 1200 ms.
            assertEquals(shown * 100L, prefs.getFadingDurationAsMS());
        } finally {
            prefs.setFadingDuration(fading);
            // readState makes the slider show the restored duration again.
            edt(slider::readState);
        }
    }

    @Test
    public void eqBandsAndKills() throws Exception {
        AudioPlayer deck = play(1);
        edt(() -> centre().getCrossfader().setValue(0));
        // Deck 1 alone sets the reference level for every comparison below.
        int plain = peak(deck::getLevels);
        // the beat's click is at 60 Hz, under the low band's edge
        edt(() -> left().getLowKillButton().doClick());
        // Index 0 is the low band.
        assertTrue(PlayerNative.deck(1).isKilled(0));
        int lowKilled = peak(deck::getLevels);
        // The low kill alone must more than halve the level.
        assertTrue(plain + " " + lowKilled, lowKilled < plain / 2);
        edt(() -> {
            left().getMidKillButton().doClick();
            left().getHighKillButton().doClick();
        });
        // With all three bands killed, under a twentieth of the plain level may remain.
        assertTrue(peak(deck::getLevels) < plain / 20);
        edt(() -> {
            // Each kill button toggles, so clicking them again turns all three off before the low
            // EQ is raised.
            left().getLowKillButton().doClick();
            left().getMidKillButton().doClick();
            left().getHighKillButton().doClick();
            left().getEqLow().setValue(200);
        });
        // The EQ scale is value / 100: 200 reaches the engine as 2.0.
        assertEquals(2.0, PlayerNative.deck(1).getEq(0), 1e-9);
        // Raising the band that holds the click must lift the level by more than 30 %.
        assertTrue(peak(deck::getLevels) > plain * 1.3);
    }

    @Test
    public void gainPanMonitorAndMute() throws Exception {
        AudioPlayer deck = play(1);
        edt(() -> {
            centre().getCrossfader().setValue(0);
            // With the fader at half, doubling the gain still fits under full scale.
            left().getVolumeFader().setScaledValue(5000);
        });
        int plain = peak(deck::getLevels);
        edt(() -> left().getGainKnob().setValue(200));
        // Gain uses the same /100 scale, and it doubles the peak within 10 %.
        assertEquals(2.0, PlayerNative.deck(1).getGain(), 1e-9);
        assertEquals(plain * 2.0, peak(deck::getLevels), plain * 0.1);
        edt(() -> {
            left().getGainKnob().setValue(100);
            // Gain goes back to 100, that is 1.0, before the pan slider moves.
            left().getPanSlider().setValue(0);
        });
        // Pan slider 0 is fully left, -1.0 in the engine.
        assertEquals(-1.0, PlayerNative.deck(1).getPan(), 1e-9);
        // The level buffer from its second entry on reads 0, while the whole buffer keeps the
        // plain peak.
        assertEquals(0, peak(() -> deck.getLevels().position(1).slice()));
        assertEquals(plain, peak(deck::getLevels), plain * 0.05);

        edt(() -> left().getMonitorKnob().setValue(50));
        // The monitor knob's 50 reaches the engine as 0.5.
        assertEquals(0.5, PlayerNative.deck(1).getMonitorVolume(), 1e-9);
        MonitorToggleButton monitor = centre().getLeftState();
        edt(() -> monitor.setSelected(false));
        assertFalse(PlayerNative.deck(1).isMonitorOn());
        edt(() -> monitor.setSelected(true));
        assertTrue(PlayerNative.deck(1).isMonitorOn());
        // The monitor signal has its own level buffer, wrapped here so peak can read it.
        assertTrue(peak(() -> java.nio.IntBuffer.wrap(PlayerNative.deck(1).monitorLevels())) > 0);

        edt(() -> centre().getLeftSettings().doClick());
        // The left settings button is what mutes deck 1, and muting brings its level to 0.
        assertTrue(PlayerNative.deck(1).isMuted());
        assertEquals(0, peak(deck::getLevels));
    }

    @Test
    public void flangerCutoffAndResonance() throws Exception {
        AudioPlayer deck = play(1);
        edt(() -> centre().getCrossfader().setValue(0));
        int plain = peak(deck::getLevels);
        edt(() -> left().getFlangerSlider().setValue(200));
        // Moving the slider alone changes nothing in the engine until the flanger button is on.
        assertEquals(0.0, PlayerNative.deck(1).getFlanger(), 0);
        edt(() -> left().getFlangerButton().doClick());
        // With the slider at 200 and the button on, the engine gets 1.0, which is value / 200.
        assertEquals(1.0, PlayerNative.deck(1).getFlanger(), 1e-9);
        assertTrue(peak(deck::getLevels) < plain * 0.8);
        edt(() -> left().getFlangerButton().doClick());
        // Turning the flanger off brings the engine value back to 0.
        assertEquals(0.0, PlayerNative.deck(1).getFlanger(), 0);

        // above the middle the cutoff is a high pass: at 190 only what is above 9 kHz passes
        edt(() -> {
            left().getCutoffSlider().setValue(190);
            left().getCutoffButton().doClick();
        });
        assertTrue(PlayerNative.deck(1).isFilterOn());
        // The cutoff also scales as value / 200: 190 gives 0.95.
        assertEquals(0.95, PlayerNative.deck(1).getFilterFrequency(), 1e-9);
        assertTrue(peak(deck::getLevels) < plain / 20);
        edt(() -> {
            left().getResonanceKnob().setValue(100);
            left().getResonanceButton().doClick();
        });
        // Resonance 100 gives 0.5 on the same scale.
        assertEquals(0.5, PlayerNative.deck(1).getFilterResonance(), 1e-9);
        edt(() -> {
            // Turning both off must give back the plain level within 5 %.
            left().getCutoffButton().doClick();
            left().getResonanceButton().doClick();
        });
        assertFalse(PlayerNative.deck(1).isFilterOn());
        assertEquals(plain, peak(deck::getLevels), plain * 0.05);
    }

    @Test
    public void specialEffectsWidget() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        SoundPlayer deck = DualSoundPlayer.getInstance().getPlayer(1);
        deck.loadSong(new Track(MixerTesting.track())).get();
        AudioPlayer player = deck.getModel();
        // Playing from 20 s at rate 1.0 leaves room for the backward jump and the reverse play
        // below.
        player.setPosition(20000);
        player.play();
        player.setRate(1.0);
        SpecialEffectsPanel widget = PanelRegistry.getInstance().getSettingsPanel();
        WidgetSelectorButton selector = BehindTheGate.find(window.getRootPane(), WidgetSelectorButton.class, Component::isShowing);
        // The widget shown before the test is kept so finally can put it back.
        WidgetPanel before = selector.getWidget();
        try {
            edt(() -> {
                selector.setWidget(widget);
                selector.setSelected(true);
            });
            List<AbstractButton> buttons = new ArrayList<>();
            // Buttons come in depth-first component order, and the assertions below rest on that
            // order; index 4 is checked to be "Speed Up" first.
            collect((Container) widget.getEffectsPane().getEffectUnit(1), buttons);
            assertEquals("Speed Up", buttons.get(4).getText());
            assertTrue(buttons.get(4).isShowing());

            edt(() -> buttons.get(0).doClick());
            waitFor(() -> player.getTempoPercent() < 50);
            // The first effect lowers the tempo below 50 % and then returns it to 100 %,
            // deselecting its own button.
            waitFor(() -> player.getTempoPercent() == 100 && !buttons.get(0).isSelected());

            long position = player.getPosition();
            edt(() -> buttons.get(1).doClick());
            // The second effect jumps the position back by more than 2 s.
            waitFor(() -> player.getPosition() < position - 2000);

            edt(() -> buttons.get(3).doClick());
            long reversing = player.getPosition();
            Thread.sleep(300);
            assertTrue(player.isPlaying());
            // While the fourth button is on, the deck keeps playing but its position falls, by
            // more than 200 ms in 300 ms; a second click turns it off.
            assertTrue(player.getPosition() < reversing - 200);
            edt(() -> buttons.get(3).doClick());

            edt(() -> buttons.get(4).doClick());
            Thread.sleep(300);
            // Speed-up lifts the tempo above 110 % while held on, and turning it off returns
            // exactly 100 %.
            assertTrue(player.getTempoPercent() > 110);
            edt(() -> buttons.get(4).doClick());
            assertEquals(100.0, player.getTempoPercent(), 0.01);
        } finally {
            edt(() -> {
                selector.setWidget(before);
                selector.setSelected(true);
                deck.unloadSong();
            });
        }
    }

    @Test
    public void masterVolumeGainMuteAndMeter() throws Exception {
        play(1);
        edt(() -> {
            centre().getCrossfader().setValue(0);
            // The master view must be showing for the volume panel and its meter.
            MainModeToolbar.getInstance().getMasterButton().doClick();
        });
        MasterVolumePanel master = MasterEffectsPanel.getInstance().getVolumePanel();
        LevelsSlider bar = BehindTheGate.find(master.getMeter(), LevelsSlider.class, b -> true);
        try {
            assertTrue(master.isShowing());
            int full = peak(FeatureFlags::getMasterLevels);
            assertTrue(bar.getValue() > 1000);
            edt(() -> master.getVolumeSlider().setValue(100));
            // The master volume slider scales as value / 200: 100 is 0.5, which halves the level.
            assertEquals(0.5, PlayerNative.getMasterVolume(), 1e-9);
            assertEquals(full / 2.0, peak(FeatureFlags::getMasterLevels), full * 0.05);
            edt(() -> master.getGainSlider().setValue(200));
            assertEquals(2.0, PlayerNative.getMasterGain(), 1e-9);
            // Gain 200 is 2.0 and makes up for the halved volume, so the level is back to full.
            assertEquals(full, peak(FeatureFlags::getMasterLevels), full * 0.05);
            edt(() -> master.muteButton.doClick());
            assertEquals(0, peak(FeatureFlags::getMasterLevels));
            // When muted, the meter shows 1000, its reading for silence.
            assertEquals(1000, bar.getValue());
            edt(() -> master.muteButton.doClick());
            // Unmuting restores the volume that was set before, 0.5.
            assertEquals(1.0, PlayerNative.getMasterVolume() * 2, 1e-9);
        } finally {
            edt(() -> {
                // doClick toggles, so the button is clicked only if it is still muted; the sliders
                // and the mixer view are then restored.
                if (master.muteButton.isSelected()) {
                    master.muteButton.doClick();
                }
                master.getVolumeSlider().setValue(200);
                master.getGainSlider().setValue(100);
                MainModeToolbar.getInstance().getMixerButton().doClick();
            });
        }
    }

    /**
     * Walks the tree depth-first and adds each button before its children; buttons are Containers
     * too, so their children are searched as well.
     */
    static void collect(Container c, List<AbstractButton> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton) {
                out.add((AbstractButton) k);
            }
            if (k instanceof Container) {
                collect((Container) k, out);
            }
        }
    }

    /**
     * Polls every 20 ms and fails with "timed out" after 8 s. A condition that is already true
     * returns without sleeping. The condition runs on the calling thread, not the event thread.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
