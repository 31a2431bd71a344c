package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The rules the MIDI jobs rest on: which port and which table entry belongs to a controller, how
 * a message finds its mapping entry, mapping files, and the recorder's pattern files.
 */
public class MidiRulesTest {

    @Test
    public void controllersAreFoundByUsbIdAndPortName() throws Exception {
        for (MidiDevice2 device : MidiDevice2.getDevices()) {
            if (device.getKey() != null) {
                assertSame(device, MidiDevice2.byKey(device.getKey()));
                if (device != MidiDevice2.MANUAL) {
                    assertNotNull(device.getKey(), MidiManager.getDeviceIds().getProperty(device.getKey()));
                }
            }
        }
        assertEquals("hercules_dj_console_rmx", MidiDevice2.findKeyForDevice("USB\\vid_06f8&pid_b101\\5&2A"));
        assertNull(MidiDevice2.findKeyForDevice("USB\\VID_0000&PID_0000"));
        assertEquals("no_device", MidiManager.getInstance().lookupDeviceId("not_a_controller"));

        VirtualMidiDevice rmx = VirtualMidiDevice.plug("DJ Console Rmx MIDI");
        try {
            assertSame(rmx, MidiManager.getInstance().findInputDevice("hercules_dj_console_rmx"));
            assertNull(MidiManager.getInstance().findInputDevice("hercules_mk2"));
            assertNull(MidiManager.getInstance().findInputDevice("not_a_controller"));
        } finally {
            rmx.unplug();
        }
    }

    @Test
    public void closingAControllersReceiverClosesTheDeviceItOpened() throws Exception {
        MidiRig.decks();
        String[] ports = {"DJ Control MP3", "DJ Console", "DJ Console MK2"};
        AbstractMidiReceiver[] receivers = {new HerculesDjControlMp3Receiver(), new HerculesDjConsoleReceiver(), new HerculesMk2Receiver()};
        for (int i = 0; i < ports.length; i++) {
            VirtualMidiDevice device = VirtualMidiDevice.plug(ports[i]);
            try {
                receivers[i].initMidi();
                assertTrue(ports[i], device.isOpen());
                receivers[i].close();
                assertFalse(ports[i], device.isOpen());
            } finally {
                device.unplug();
            }
        }
    }

    @Test
    public void aMessageFindsTheMostSpecificEntryOfItsMapping() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice radius = MidiRig.use(Radius1000Receiver.class, "Radius 1000");
        try {
            // play is mapped with its value 127: the release does nothing, the press plays
            MidiRig.press(radius, "0|144|42", 0);
            assertEquals(PlayButton2.MODE_PAUSED, deck.getPlayButton().getButtonMode());
            MidiRig.press(radius, "0|144|42", 127);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
            // the pitch bend entry has channel and command only: any value moves the pitch
            MidiRig.press(radius, "0|224", 10);
            int low = deck.getPitchSlider().getValue();
            MidiRig.press(radius, "0|224", 120);
            assertTrue(low != deck.getPitchSlider().getValue());
        } finally {
            MidiRig.done(radius);
        }
    }

    @Test
    public void aControllerWithoutVinylLightsLeavesThePreferenceListenersRunning() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice bome = MidiRig.use(BomeMidiTranslater.class, "Bomes Midi Translator 1");
        SystemPreferences prefs = SystemPreferences.getInstance();
        boolean vinyl = prefs.isVinylMode();
        int range = prefs.getPitchRange();
        try {
            // the vinyl mode, stored again, reaches the controller, which has no vinyl lights to set
            prefs.setVinylMode(vinyl);
            prefs.setPitchRange(range == 16 ? 8 : 16);
            DeckDriver.until(() -> deck.getPitchSlider().getScaledMaximum() == (range == 16 ? 8 : 16));
        } finally {
            prefs.setPitchRange(range);
            MidiRig.done(bome);
        }
    }

    @Test
    public void theUsersMapFileComesBeforeTheProgramsAndSavingNeedsAController() throws Exception {
        MidiRig.decks();
        assertEquals(15, new DeviceMidiMap("pad_grid_controller").mappings.size());
        File user = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "pad_grid_controller.xml");
        Files.writeString(user.toPath(), "<solvato.MidiMapData><name>pad_grid_controller</name><entries><midimessage>"
                + "<key>0|144|1</key><index>2</index><target class=\"solvato.ActionName\">ACTION_SP_CUE</target>"
                + "</midimessage></entries></solvato.MidiMapData>");
        try {
            DeviceMidiMap map = new DeviceMidiMap("pad_grid_controller");
            assertEquals(1, map.mappings.size());
            MidiEvent entry = map.getMapping(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 1, 127)));
            assertEquals(ActionName.ACTION_SP_CUE, entry.getTarget());
            assertEquals(2, entry.getIndex());
        } finally {
            user.delete();
        }

        com.solvato.preferences.midi.MidiPreferences.getInstance().setMidiMapping(null);
        MidiManager.getInstance().refreshController();
        File none = new File("target/test-home/no-controller-map.xml");
        new MidiMapSaver().save(MidiDevice2.SYNC_DMC2000, none);
        assertFalse(none.exists());
    }

    @Test
    public void aRecordedPatternKeepsItsMessagesAndTimesInItsFile() throws Exception {
        MidiEvent press = new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 11, 127));
        press.setMessage(0, ShortMessage.CONTROL_CHANGE, 11, 127);
        press.setTimestamp(1000L);
        MidiEvent release = new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 11, 0));
        release.setMessage(0, ShortMessage.CONTROL_CHANGE, 11, 0);
        release.setTimestamp(1250L);
        ArrayList pattern = new ArrayList();
        pattern.add(press);
        pattern.add(release);

        File file = File.createTempFile("pattern", ".xml");
        PatternStore store = new PatternStoreAdapter(new MidiRecorderPanel());
        try {
            assertTrue(store.save(pattern, file));
            ArrayList back = (ArrayList) store.load(file);
            assertEquals(2, back.size());
            MidiEvent first = (MidiEvent) back.get(0);
            MidiEvent second = (MidiEvent) back.get(1);
            assertEquals("0|176|11|127", first.getKey());
            assertEquals(127, first.getMessage().getData2());
            assertEquals(0, second.getMessage().getData2());
            assertEquals(250L, second.getTimestamp() - first.getTimestamp());
        } finally {
            file.delete();
        }
    }

    @Test
    public void theLoopRangeKeysShrinkAndGrowTheLoop() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice tr1 = MidiRig.use(VestaxTr1Receiver.class, "Vestax TR1");
        LoopBeatButton loop = deck.getLoopBeatButton();
        LoopRange range = loop.getRange();
        try {
            // note 68 is the deck's loop decrease, 69 its loop increase
            MidiRig.press(tr1, "0|144|68", 127);
            assertTrue(loop.getRange().factor < range.factor);
            MidiRig.press(tr1, "0|144|69", 127);
            assertEquals(range, loop.getRange());
        } finally {
            SwingUtilities.invokeAndWait(() -> loop.setRange(range));
            MidiRig.done(tr1);
        }
    }

    @Test
    public void theScratchControllerLightsTheStoredCuesAtStartUp() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        long cue = deck.getTrack().getCuePoint(0);
        deck.getTrack().addCuePoint(0, 1000L);
        VirtualMidiDevice sc2000 = MidiRig.use(DenonSc2000Receiver.class, "DN-SC2000");
        try {
            MidiRig.settle();
            // deck 1's first cue pad: light 17 shows a stored cue, its pair 18 shows none
            int last = 0;
            for (ShortMessage m : new ArrayList<>(sc2000.sent)) {
                if (m.getChannel() == 0 && m.getData1() == 74 && (m.getData2() == 17 || m.getData2() == 18)) {
                    last = m.getData2();
                }
            }
            assertEquals(17, last);
        } finally {
            deck.getTrack().addCuePoint(0, cue);
            MidiRig.done(sc2000);
        }
    }

    @Test
    public void deckOnesTempoResetZeroesTheTempoOrInModeOneThePitch() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        SwingUtilities.invokeAndWait(() -> {
            MidiControllerBase console = new HerculesConsoleReceiver2(null, 1);
            deck.getPitchSwitchButton().setPitchMode(PitchSwitchButton.STATE_UP);
            new Deck1TempoResetListener(console).actionPerformed(null);
            deck.getPitchSwitchButton().setPitchMode(PitchSwitchButton.STATE_OFF);
            deck.getModel().setTempo(5.0D);
            new Deck1TempoResetListener(console).actionPerformed(null);
            assertEquals(0.0D, deck.getModel().getTempo(), 0.0D);
        });
    }

    @Test
    public void theSearchBackwardLightsFollowTheirButtonsPressedStateAsTheForwardOnesDo() throws Exception {
        MidiRig.decks();
        VirtualMidiDevice rmx = MidiRig.use(HerculesRmxMidiDevice.class, "DJ Console Rmx MIDI");
        try {
            // no shipped controller names these two lights: a console with them on notes 40 and 41
            MidiControllerBase console = UiDriver.get(() -> new HerculesDeckController(rmx.getReceiver(), 1));
            console.searchBackwardLedLeft = new MidiEvent(0, ShortMessage.NOTE_ON, 40);
            console.searchBackwardLedRight = new MidiEvent(0, ShortMessage.NOTE_ON, 41);
            for (int n = 1; n <= 2; n++) {
                javax.swing.ButtonModel button = DualSoundPlayer.getInstance().getPlayer(n).getSeekBackwardButton().getModel();
                int light = 39 + n;
                // held down as a button's UI holds it, then let go
                UiDriver.edt(() -> {
                    button.setArmed(true);
                    button.setPressed(true);
                });
                assertEquals(127, lastValue(rmx, light));
                UiDriver.edt(() -> {
                    button.setPressed(false);
                    button.setArmed(false);
                });
                assertEquals(0, lastValue(rmx, light));
            }
        } finally {
            MidiRig.done(rmx);
        }
    }

    private static int lastValue(VirtualMidiDevice device, int note) {
        int value = -1;
        for (ShortMessage m : new ArrayList<>(device.sent)) {
            if (m.getCommand() == ShortMessage.NOTE_ON && m.getData1() == note) {
                value = m.getData2();
            }
        }
        return value;
    }
}
