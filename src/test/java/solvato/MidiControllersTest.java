/*
 * Runs the test once per supported controller class, each under the port name its virtual device
 * is connected by. MidiRig connects the device and makes the port the chosen one. The test presses
 * the mapped play and cue keys and moves each mapped fader or knob from 20 to 110, checking that
 * the deck or mixer control changed. Actions the mapping has no entry for are skipped. The two
 * lists set which controllers are expected to send nothing back and which to leave effect knobs
 * untested.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Playing with each supported controller: its port connected and chosen, the messages its
 * mapping names for play, cue, pitch, each EQ band, volume, gain, the effect knobs and crossfader
 * reach the deck and the mixer control they name, and the controller's lights are sent back to it.
 */
@RunWith(Parameterized.class)
public class MidiControllersTest {

    /** Controllers whose action maps send no lights (their first-commit code has none). */
    private static final List<Class> NO_LIGHTS = Arrays.asList(EksXp10MidiReceiver.class, EksOtusReceiver.class,
            EksOtusRawReceiver.class, VestaxVci100Controller.class, UniversalDevice.class);

    /** Controllers whose mappings name effect knobs that their action maps don't bind (first-commit code). */
    private static final List<Class> NO_EFFECT_KNOBS = Arrays.asList(XponentMidiDevice.class);

    /**
     * Each run is named after its receiver class.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> controllers() {
        // Each row holds a receiver class and the port name its device opens under, and the number
        // of rows sets the number of runs.
        return Arrays.asList(new Object[][] {
            { HerculesDjConsoleReceiver.class, "Hercules DJ Console" }, { HerculesMk2Receiver.class, "DJ Console Mk2" },
            { HerculesDjControlMp3Receiver.class, "DJ Control MP3" }, { HerculesDjControlMp3E2Controller.class, "DJ Control MP3 e2" },
            { HerculesMk4Receiver.class, "DJ Console Mk4" }, { Hercules4mxReceiver.class, "DJ Console 4-Mx" },
            { HerculesDj4SetMidiReceiver.class, "DJ4Set" }, { HerculesRmxMidiDevice.class, "DJ Console Rmx" },
            { HerculesSteelReceiver.class, "DJ Control Steel" }, { BCD2000Receiver.class, "BCD2000" }, { Bcd3000Receiver.class, "BCD3000" },
            { TotalControlDevice.class, "Total Control" }, { MixtrackProDevice.class, "MixTrack Pro" }, { NumarkDj2goController.class, "DJ2GO" },
            { NumarkV7Device.class, "Numark V7" }, { XponentMidiDevice.class, "Xponent" }, { DenonHC4500Receiver.class, "DN-HC4500" },
            { DenonSc2000Receiver.class, "DN-SC2000" }, { DenonMc6000Receiver.class, "MC6000" }, { DenonMc3000Receiver.class, "MC3000" },
            { VestaxVci100Controller.class, "VCI-100" }, { VestaxVci100Receiver.class, "VCI-100MKII" }, { VestaxVci400Receiver.class, "VCI-400" },
            { VestaxTr1Receiver.class, "Vestax TR1" }, { VestaxTyphoonReceiver.class, "Typhoon" }, { AmericanAudioDpReceiver.class, "DP2" },
            { Radius1000Receiver.class, "Radius 1000" }, { Vms4Device.class, "VMS4" }, { ReloopController.class, "Digital Jockey" },
            { EksXp10MidiReceiver.class, "XP10" }, { EksOtusReceiver.class, "Otus" }, { EksOtusRawReceiver.class, "Otus Raw" },
            { BomeMidiTranslater.class, "Bomes Midi Translator 1" }, { SynqDmc2000Receiver.class, "DMC2000" },
            { NovationLaunchpadController.class, "Launchpad" }, { StantonScs1dController.class, "SCS.1d" },
            { UniversalDevice.class, "Universal" },
        });
    }

    private final Class receiver;
    private final String port;

    public MidiControllersTest(Class receiver, String port) {
        this.receiver = receiver;
        this.port = port;
    }

    @Test
    public void itsMessagesReachDecksAndMixerAndItsLightsComeBack() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        MixerPanel2 mixer = MixerPanel2.getInstance();
        int[] cues = new int[1];
        // Counts cue button actions, so the cue press can be checked without knowing what cue does
        // to playback.
        java.awt.event.ActionListener cueCounter = e -> cues[0]++;
        deck.getCueButton().addActionListener(cueCounter);
        VirtualMidiDevice controller = MidiRig.use(receiver, port);
        try {
            // Choosing the port must install this run's receiver class as MidiManager's receiver.
            assertEquals(receiver, MidiManager.getInstance().getReceiver2().getClass());

            MidiEvent play = MidiRig.entry("ACTION_SP_PLAY");
            assertNotNull(play);
            button(controller, play.getKey());
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
            // the playing deck lights the controller (the Typhoon shows its level on its loop lights)
            for (long end = System.currentTimeMillis() + 15000; !NO_LIGHTS.contains(receiver) && controller.sent.isEmpty()
                    && System.currentTimeMillis() < end;) {
                // The wait polls every 50 ms for up to 15 s. For a controller in NO_LIGHTS the
                // condition fails at once, so there is no wait.
                Thread.sleep(50);
            }

            MidiEvent cue = MidiRig.entry("ACTION_SP_CUE");
            // Cue is tried only when the mapping names it.
            if (cue != null) {
                button(controller, cue.getKey());
                assertTrue(cues[0] > 0);
            }

            moves(controller, "ACTION_SP_PITCH_FADER", () -> deck.getPitchSlider().getValue());
            MixerPanel strip = mixer.getLeftPanel();
            moves(controller, "ACTION_MIXER_EQ_HIGH", () -> strip.getEqHigh().getValue());
            moves(controller, "ACTION_MIXER_EQ_MID", () -> strip.getEqMid().getValue());
            moves(controller, "ACTION_MIXER_EQ_LOW", () -> strip.getEqLow().getValue());
            moves(controller, "ACTION_MIXER_VOLUME", () -> strip.getVolumeFader().getValue());
            moves(controller, "ACTION_MIXER_GAIN", () -> strip.getGainKnob().getValue());
            if (!NO_EFFECT_KNOBS.contains(receiver)) {
                moves(controller, "ACTION_MIXER_EFFECTS_FLANGER", () -> strip.getFlangerSlider().getValue());
                moves(controller, "ACTION_MIXER_EFFECTS_CUTOFF", () -> strip.getCutoffSlider().getValue());
                moves(controller, "ACTION_MIXER_EFFECTS_RESONANCE", () -> strip.getResonanceKnob().getValue());
            }
            moves(controller, "ACTION_MIXER_CROSSFADER", () -> mixer.getCenterPanel().getCrossfader().getValue());

            // The check holds both ways: a listed controller must have been sent nothing, and any
            // other must have been sent something.
            assertEquals(NO_LIGHTS.contains(receiver), controller.sent.isEmpty());
        } finally {
            // Removing the counter and releasing the device lets the next run start from a clean
            // deck.
            deck.getCueButton().removeActionListener(cueCounter);
            MidiRig.done(controller);
        }
    }

    /** Press and release; a controller whose mapping lists note-offs releases its keys with one. */
    private static void button(VirtualMidiDevice controller, String key) throws Exception {
        // Keys are "|"-separated fields; a key of four or more fields gets only this press and no
        // release.
        MidiRig.press(controller, key, 127);
        String[] part = key.split("\\|");
        if (part.length < 4) {
            boolean noteOff = false;
            // If any entry in the whole mapping is a NOTE_OFF, a note-on key (second field 144) is
            // released as a note-off: "1|144|60" becomes "1|128|60". Otherwise the same key is
            // pressed again with value 0.
            for (Object entry : ((Map) MidiManager.getInstance().getReceiver2().mapping.mappings).values()) {
                noteOff |= ((MidiEvent) entry).getCommand() == ShortMessage.NOTE_OFF;
            }
            MidiRig.press(controller, noteOff && part[1].equals("144") ? part[0] + "|128|" + part[2] : key, 0);
        }
    }

    /** The fader or knob the mapping names (if it has one) moves the control read by value. */
    private static void moves(VirtualMidiDevice controller, String target, IntSupplier value) throws Exception {
        MidiEvent entry = MidiRig.entry(target);
        if (entry == null) {
            return;
        }
        // The control is read after the press at 20 and again after the press at 110. The values
        // must differ, and target names the action in a failure.
        MidiRig.press(controller, entry.getKey(), 20);
        int low = read(value);
        MidiRig.press(controller, entry.getKey(), 110);
        assertNotEquals(target, low, read(value));
    }

    private static int read(IntSupplier value) throws Exception {
        int[] v = new int[1];
        // The value is read on the event thread, and the array hands it back out of the lambda.
        SwingUtilities.invokeAndWait(() -> v[0] = value.getAsInt());
        return v[0];
    }
}
