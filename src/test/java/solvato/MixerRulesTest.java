package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvato.MixerJobsTest.waitFor;
import static solvato.UiDriver.edt;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.agc.AGCSetting;

import model.PlayerNative;

/**
 * The rules the mixer jobs rest on: the crossfader's curves, the units the engine gets from the
 * controls, the reset fade's duration, talk-over's threshold and the preset files of the master
 * equalizer and the AGC.
 */
public class MixerRulesTest {

    @After
    public void reset() throws Exception {
        FadingLineModel.getInstance().setMode(0);
        FadingLineModel.getInstance().setLeftLine(0, 0, 100, 50);
        TestMicrophone.level = 0;
        SystemPreferences.getInstance().setTOVAutoMode(false);
        MixerTesting.reset();
    }

    private static double[] volumesAt(int crossfader) throws Exception {
        edt(() -> MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(crossfader));
        return new double[] { PlayerNative.deck(1).getVolume(), PlayerNative.deck(2).getVolume() };
    }

    @Test
    public void crossfaderCurves() throws Exception {
        BehindTheGate.mainWindow();
        assertArrayEquals(new double[] { 1, 0 }, volumesAt(0), 1e-9);
        assertArrayEquals(new double[] { 0.5, 0.5 }, volumesAt(100), 1e-9);
        assertArrayEquals(new double[] { 0.25, 0.75 }, volumesAt(150), 1e-9);
        assertArrayEquals(new double[] { 0, 1 }, volumesAt(200), 1e-9);
        // the custom curve (mode C, behind hasFeature(10)): full up to the middle, then down
        FadingLineModel.getInstance().setMode(FadingLineModel.MODE_CUSTOM);
        FadingLineModel.getInstance().setLeftLine(50, 0, 100, 50);
        assertArrayEquals(new double[] { 1, 1 }, volumesAt(100), 1e-9);
        assertArrayEquals(new double[] { 0.5, 1 }, volumesAt(150), 1e-9);
        assertArrayEquals(new double[] { 0, 1 }, volumesAt(200), 1e-9);
    }

    @Test
    public void theEngineGetsTheControlsUnits() throws Exception {
        BehindTheGate.mainWindow();
        MixerPanel strip = MixerPanel2.getInstance().getLeftPanel();
        PlayerNative.Deck deck = PlayerNative.deck(1);
        MasterVolumePanel master = MasterEffectsPanel.getInstance().getVolumePanel();
        edt(() -> {
            MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(100);
            strip.getGainKnob().setValue(0);
            strip.getEqMid().setValue(50);
            strip.getPanSlider().setValue(200);
            strip.getMonitorKnob().setValue(100);
            master.getVolumeSlider().setValue(200);
            master.getGainSlider().setValue(100);
        });
        assertEquals(0.0, deck.getGain(), 1e-9);
        assertEquals(0.5, deck.getEq(1), 1e-9);
        assertEquals(1.0, deck.getPan(), 1e-9);
        assertEquals(1.0, deck.getMonitorVolume(), 1e-9);
        assertEquals(1.0, PlayerNative.getMasterVolume(), 1e-9);
        assertEquals(1.0, PlayerNative.getMasterGain(), 1e-9);
    }

    @Test
    public void resetFadeTakesItsShareOfTheFadingTime() throws Exception {
        BehindTheGate.mainWindow();
        SystemPreferences prefs = SystemPreferences.getInstance();
        long fading = prefs.getFadingDurationAsMS();
        prefs.setFadingDuration(2000L);
        CrossfaderPanel centre = MixerPanel2.getInstance().getCenterPanel();
        try {
            edt(() -> centre.getCrossfader().setValue(150));
            long start = System.currentTimeMillis();
            edt(() -> centre.getRightFader().doClick());
            waitFor(() -> centre.getCrossfader().getValue() == 100);
            // a quarter of the range takes a quarter of the fading time
            assertEquals(500, System.currentTimeMillis() - start, 250);
        } finally {
            prefs.setFadingDuration(fading);
        }
    }

    @Test
    public void talkOverDucksOnlyAboveItsThreshold() throws Exception {
        MixerTesting.play(1);
        SystemPreferences prefs = SystemPreferences.getInstance();
        int mic = Arrays.asList(FeatureFlags.getRecordingDevices()).indexOf(TestMicrophone.NAME);
        prefs.setTOVSoundDevices(prefs.getTOVOutputDevice(), mic, "");
        prefs.setTOVAutoMode(true);
        Thread.sleep(300);
        VolumeFader fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        TovButton talkOver = FadingPanel.getInstance().getTovButton();
        edt(talkOver::doClick);
        try {
            // the threshold is 50 % of full scale; the level carries the buffers' offset of 1000
            TestMicrophone.level = 0.4;
            Thread.sleep(400);
            assertEquals(10000, fader.getScaledValue(), 0);
            TestMicrophone.level = 0.6;
            waitFor(() -> fader.getScaledValue() < 10000);
        } finally {
            edt(talkOver::doClick);
        }
    }

    @Test
    public void equalizerPresetsRoundTrip() throws Exception {
        BehindTheGate.mainWindow();
        EqualizerPanel[] eq = new EqualizerPanel[1];
        edt(() -> eq[0] = new EqualizerPanel());
        File file = new File("target/test-home/presets/smile.ups");
        file.getParentFile().mkdirs();
        EqualizerSlider low = BehindTheGate.find(eq[0], EqualizerSlider.class, s -> true);
        edt(() -> low.setValue(8000));
        assertTrue(eq[0].savePreset(file));
        edt(eq[0]::resetBands);
        assertEquals(5000, low.getValue());
        assertTrue(eq[0].loadPreset(file));
        assertEquals(8000, low.getValue());
        assertFalse(eq[0].loadPreset(new File("target/test-home/presets/none.ups")));
    }

    @Test
    public void agcPresetsRoundTrip() throws Exception {
        File file = new File("target/test-home/presets/radio.umAGC");
        file.getParentFile().mkdirs();
        AGCSetting setting = new AGCSetting("Mine", 20f, 300f, -9f, 12f, 800f, 0.02f, 10f, 1.5f);
        assertTrue(AGCSetting.saveToFile(file, setting));
        assertEquals(setting, AGCSetting.loadFromFile(file));
        assertEquals(setting, AGCSetting.parse(setting.serialize()));
        assertEquals(null, AGCSetting.loadFromFile(new File("target/test-home/presets/none.umAGC")));
    }

    @Test
    public void theCompactCrossfaderTellsItsSide() throws Exception {
        BehindTheGate.mainWindow();
        CompactCrossfaderSlider slider = UiDriver.get(CompactCrossfaderSlider::new);
        edt(() -> slider.setScaledValue(150.0));
        assertFalse(slider.isLeftOfCenter());
        edt(() -> slider.setScaledValue(50.0));
        assertTrue(slider.isLeftOfCenter());
        edt(() -> slider.setScaledValue(100.0));
        assertTrue(slider.isCentered());
    }

    @Test
    public void theCrossfaderEqDrivesItsOwnBand() throws Exception {
        BehindTheGate.mainWindow();
        double[] eq = { PlayerNative.deck(1).getEq(0), PlayerNative.deck(2).getEq(0), PlayerNative.deck(1).getEq(2), PlayerNative.deck(2).getEq(2) };
        try {
            CrossfaderEqSlider low = UiDriver.get(() -> new CrossfaderEqSlider(CrossfaderEqSlider.LOW));
            CrossfaderEqSlider high = UiDriver.get(() -> new CrossfaderEqSlider(CrossfaderEqSlider.HIGH));
            edt(() -> low.setScaledValue(30.0));
            assertEquals(7000, PlayerNative.deck(1).getEq(0), 1e-9);
            assertEquals(3000, PlayerNative.deck(2).getEq(0), 1e-9);
            edt(() -> high.setScaledValue(80.0));
            assertEquals(2000, PlayerNative.deck(1).getEq(2), 1e-9);
            assertEquals(8000, PlayerNative.deck(2).getEq(2), 1e-9);
            // a right-click puts it back on the middle of its range, whatever the range's minimum
            edt(() -> low.setMinimumValue(20.0));
            DeckDriver.click(low, 3);
            assertEquals(60.0, UiDriver.get(low::getScaledValue), 0);
        } finally {
            PlayerNative.deck(1).setEq(0, eq[0]);
            PlayerNative.deck(2).setEq(0, eq[1]);
            PlayerNative.deck(1).setEq(2, eq[2]);
            PlayerNative.deck(2).setEq(2, eq[3]);
        }
    }
}
