/*
 * Plays a WAV on deck 1, measures the master peak, then works the master equalizer, the AGC and
 * the compressor window through their own controls. Each test checks both the settings that reach
 * PlayerNative and the change in the measured master level against the plain peak. Each test picks
 * its own fader level in quietDeck: low for the boosts, so a rise can show, and high for the
 * compressor, so a drop can show. closeAndReset disposes what a test opened and resets the mixer.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static solvato.MixerTesting.peak;
import static solvato.MixerTesting.play;
import static solvato.UiDriver.edt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

import model.PlayerNative;

/**
 * The master equalizer and the AGC (both behind the edition check
 * isEnabled(9), so they are built here as MasterEffectsPanel would build them past it) and the
 * compressor window of the main menu, with a WAV playing on deck 1.
 */
public class MasterEffectsJobsTest {

    /**
     * Windows a test opened, disposed after each test so none carry over.
     */
    private final List<Window> opened = new ArrayList<>();

    @After
    public void closeAndReset() throws Exception {
        edt(() -> opened.forEach(Window::dispose));
        MixerTesting.reset();
    }

    /**
     * A depth-first walk collecting every component of the type in component order; the tests
     * index the result (band 5, slider 4), so that order matters.
     */
    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                out.add(type.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(all((Container) c, type));
            }
        }
        return out;
    }

    /** Deck 1 alone on the master, its fader at level. */
    private static void quietDeck(double level) throws Exception {
        play(1);
        edt(() -> {
            MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(0);
            MixerPanel2.getInstance().getLeftPanel().getVolumeFader().setScaledValue(level);
        });
    }

    @Test
    public void masterEqualizerBandsOnOffAndReset() throws Exception {
        quietDeck(2000);
        // Peak with no effect applied; the later checks compare against multiples of it.
        int plain = peak(FeatureFlags::getMasterLevels);
        EqualizerPanel[] eq = new EqualizerPanel[1];
        // The one-element array carries the panel built inside the lambda back out.
        edt(() -> eq[0] = new EqualizerPanel());
        List<EqualizerSlider> bands = all(eq[0], EqualizerSlider.class);
        assertEquals(31, bands.size());
        MasterEqOnOffButton onOff = BehindTheGate.find(eq[0], MasterEqOnOffButton.class, b -> true);
        edt(() -> {
            onOff.doClick();
            // Bands 4 to 6 are pushed to 10000, and band 5 arrives in PlayerNative as gain 15.0;
            // after reset, 5000 reads as 0.0, so 5000 is the flat middle.
            for (int band = 4; band <= 6; band++) {
                bands.get(band).setValue(10000);
            }
        });
        assertTrue(PlayerNative.isMasterEqEnabled());
        assertEquals(15.0, PlayerNative.getBandGain(5), 1e-9);
        // the bands of 50 to 80 Hz lift the beat's 60 Hz click
        assertTrue(peak(FeatureFlags::getMasterLevels) > plain * 2);

        // The reset item sits in the equalizer's own popup menu and is found there by name.
        JMenuItem reset = ConfigReader.getInstance().findMenuItem(EqualizerPopupMenu.getInstance(eq[0]), "reset_equalizer");
        edt(reset::doClick);
        assertEquals(5000, bands.get(5).getValue());
        assertEquals(0.0, PlayerNative.getBandGain(5), 1e-9);
        edt(onOff::doClick);
        assertFalse(PlayerNative.isMasterEqEnabled());
    }

    @Test
    public void agcPresetsSettingsDialogAndTarget() throws Exception {
        quietDeck(1000);
        int plain = peak(FeatureFlags::getMasterLevels);
        AgcPanel[] agc = new AgcPanel[1];
        edt(() -> {
            agc[0] = new AgcPanel();
            // the panel hides itself while isFeatureEnabled(1) refuses
            agc[0].setVisible(true);
            // The panel gets its own frame so it can show; the frame is recorded for disposal.
            JFrame frame = new JFrame("AGC");
            frame.add(agc[0]);
            frame.setSize(300, 200);
            frame.setVisible(true);
            opened.add(frame);
        });
        AgcPresetPopupMenu presets = new AgcPresetPopupMenu(agc[0]);
        // The "reset.4" preset puts 120 into settings[2] and -10 into settings[3].
        JMenuItem radio = ConfigReader.getInstance().findMenuItem(presets, "reset.4");
        edt(radio::doClick);
        double[] settings = PlayerNative.getAgcSettings();
        assertEquals(120.0, settings[2], 1e-6);
        assertEquals(-10.0, settings[3], 1e-6);

        AgcOnOffButton onOff = agc[0].getOnOffButton();
        edt(onOff::doClick);
        assertTrue(PlayerNative.isAgcEnabled());
        AgcSettingsPanel dialog = AgcSettingsPanel.getInstance(agc[0]);
        // The dialog's window is recorded so it is disposed after the test.
        edt(dialog::show);
        opened.add(javax.swing.SwingUtilities.getWindowAncestor(dialog));
        // the normalizer's fade time, the fifth slider, at its shortest
        edt(() -> all(dialog, ScaledSlider2.class).get(4).setValue(100));
        assertEquals(100.0, PlayerNative.getAgcSettings()[5], 1e-6);
        // With AGC on and the short fade, the master peak must exceed three times the plain level.
        assertTrue(peak(FeatureFlags::getMasterLevels) > plain * 3);

        AgcTargetKnob target = BehindTheGate.find(agc[0], AgcTargetKnob.class, k -> true);
        // A knob value of 500 arrives as 0.5 in settings[0], so the target is the knob value
        // divided by 1000.
        edt(() -> target.setValue(500));
        assertEquals(0.5, PlayerNative.getAgcSettings()[0], 1e-6);
        edt(onOff::doClick);
        assertFalse(PlayerNative.isAgcEnabled());
    }

    @Test
    public void compressorWindowCompressesTheChosenPlayer() throws Exception {
        quietDeck(10000);
        int plain = peak(FeatureFlags::getMasterLevels);
        edt(() -> MainModeToolbar.getInstance().getPreferencesButton().doClick());
        JMenuItem item = ConfigReader.getInstance().findMenuItem(ToolSwitchMenu.getInstance(null), "create_effects_compressor");
        edt(item::doClick);
        JFrame frame = null;
        // The compressor window is found by its title ending in "COMPRESSOR"; when several match,
        // the last one wins.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().endsWith("COMPRESSOR")) {
                frame = (JFrame) w;
            }
        }
        assertNotNull(frame);
        opened.add(frame);
        CompressorPanel panel = BehindTheGate.find(frame.getContentPane(), CompressorPanel.class, p -> true);
        List<CompressorParamSlider> sliders = all(panel, CompressorParamSlider.class);
        edt(() -> {
            // Sliders 0 and 1 at 200 arrive as -60 and 21 in the deck's compressor settings;
            // ticking the check box switches the compressor on.
            sliders.get(0).setValue(200);
            sliders.get(1).setValue(200);
            sliders.get(4).setValue(0);
            BehindTheGate.find(panel, ColoredCheckBox.class, b -> true).doClick();
        });
        double[] compressor = PlayerNative.deck(1).getCompressor();
        assertNotNull(compressor);
        assertEquals(-60.0, compressor[0], 1e-6);
        assertEquals(21.0, compressor[1], 1e-6);
        // Compression must bring the peak below a third of the plain level.
        assertTrue(peak(FeatureFlags::getMasterLevels) < plain / 3);
        edt(() -> BehindTheGate.find(panel, ColoredCheckBox.class, b -> true).doClick());
        // Unticking removes the compressor entirely, so the deck reports null.
        assertEquals(null, PlayerNative.deck(1).getCompressor());
    }
}
