/*
 * Sets up and clears the shared state the MIDI tests need. decks loads one generated track onto
 * both decks once per run and pauses them. use and started plug a virtual port and make it the
 * chosen input and mapping, and done undoes both choices and unplugs. press turns a mapping key
 * into a message from the virtual device, then settle waits out the event thread; entry finds the
 * active receiver's entry for a target.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.io.File;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * What the MIDI tests share: the main window behind the gate with a track on both decks, a
 * virtual controller connected and chosen as the user's controller, and MIDI started once.
 */
final class MidiRig {

    /**
     * Set by the first started call. That method is synchronized, so the check and the set stay
     * together and MidiManager.start runs once per run.
     */
    private static boolean started;

    /** A keyboard connected for the whole run, so every device list shows it. */
    static final VirtualMidiDevice STUDIO_KEYS = VirtualMidiDevice.plug("Studio Keys");

    private MidiRig() {
    }

    /** Deck 1 and deck 2 hold a tagged track, paused. */
    static SoundPlayer decks() throws Exception {
        BehindTheGate.mainWindow();
        DualSoundPlayer decks = DualSoundPlayer.getInstance();
        // Loads only while deck 1 is empty, so the track is added once and later calls just pause.
        if (decks.getPlayer1().getTrack() == null) {
            File wav = TestAudio.wav(new File("target/test-home/music/midi.wav"), 20, 120);
            FileAddTask add = new FileAddTask(FileArchiveManager.getInstance().getStore().getUnsortedGroup(), new File[] { wav });
            // get blocks until the add task is done, so the lookup by absolute path finds the
            // track.
            add.execute();
            add.get();
            Track3 track = FileArchiveManager.getInstance().getFileByName(wav.getAbsolutePath());
            track.setTitle("Clicks");
            // This artist is what the Denon display test expects to see.
            track.setArtist("Metronome");
            decks.getPlayer1().loadSongFromInfo(track).get();
            decks.getPlayer2().loadSongFromInfo(track).get();
        }
        pause();
        return decks.getPlayer1();
    }

    /** Both decks paused: a playing deck's play button is pressed (cue() alone only shows the button paused). */
    static void pause() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (SoundPlayer deck : new SoundPlayer[] { DualSoundPlayer.getInstance().getPlayer1(), DualSoundPlayer.getInstance().getPlayer2() }) {
                if (deck.getModel().isPlaying()) {
                    deck.getPlayButton().togglePlay();
                }
                deck.getPlayButton().cue();
            }
        });
    }

    /** Connects a controller with that port name and makes the receiver class the user's choice. */
    static VirtualMidiDevice use(Class receiver, String portName) throws Exception {
        decks();
        VirtualMidiDevice device = VirtualMidiDevice.plug(portName);
        // Both preferences are written before refreshController, so it builds the receiver for
        // this class and port.
        MidiPreferences.getInstance().setMidiMapping(receiver);
        MidiPreferences.getInstance().setMidiInputDevice(device);
        MidiManager.getInstance().refreshController();
        return device;
    }

    /** MIDI as the launch starts it (once per run): the Rmx connected and chosen. */
    static synchronized VirtualMidiDevice started() throws Exception {
        decks();
        VirtualMidiDevice device = VirtualMidiDevice.plug("DJ Console Rmx MIDI");
        MidiPreferences.getInstance().setMidiMapping(HerculesRmxMidiDevice.class);
        MidiPreferences.getInstance().setMidiInputDevice(device);
        if (!started) {
            started = true;
            MidiManager.getInstance().start();
        } else {
            MidiManager.getInstance().refreshController();
        }
        return device;
    }

    /** Disconnects the controller and chooses none, with both decks paused. */
    static void done(VirtualMidiDevice device) throws Exception {
        MidiPreferences.getInstance().setMidiMapping(null);
        MidiPreferences.getInstance().setMidiInputDevice(null);
        SwingUtilities.invokeAndWait(() -> MidiManager.getInstance().refreshController());
        // STUDIO_KEYS stays connected for the whole run; every other device is unplugged here.
        if (device != STUDIO_KEYS) {
            device.unplug();
        }
        pause();
    }

    /** The controller sends the message of the mapping key "channel|command|data1[|data2]". */
    static void press(VirtualMidiDevice device, String key, int data2) throws Exception {
        // For example, "0|176|11" with data2 127 sends command 176 on channel 0 with data1 11 and
        // data2 127. A two-part key such as "0|224" sends data2 as both data bytes, and a fourth
        // part overrides data2.
        String[] part = key.split("\\|");
        // a key of channel and command only (a pitch bend): the value in both data bytes
        device.press(Integer.parseInt(part[1]), Integer.parseInt(part[0]), part.length > 2 ? Integer.parseInt(part[2]) : data2,
                part.length > 3 ? Integer.parseInt(part[3]) : data2);
        settle();
    }

    /** Lets the actions queued on the event thread run. */
    static void settle() throws Exception {
        // Sleeps 150 ms for delivery. The empty invokeAndWait then returns only after everything
        // queued before it on the event thread has run.
        Thread.sleep(150);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** The entry of the controller's mapping for the target, for deck 1 or both decks. */
    static MidiEvent entry(String target) throws Exception {
        try {
            return entryOf(target);
        } catch (java.util.ConcurrentModificationException stillFilling) {
            settle();
            return entryOf(target);
        }
    }

    private static MidiEvent entryOf(String target) {
        MidiEvent found = null;
        // Among entries for the target with an index of at most 1, the one whose key sorts first
        // as a string wins, whatever the map's order. Returns null when none matches.
        for (Object value : ((Map) MidiManager.getInstance().getReceiver2().mapping.mappings).values()) {
            MidiEvent event = (MidiEvent) value;
            if (String.valueOf(event.getTarget()).equals(target) && event.getIndex() <= 1
                    && (found == null || event.getKey().compareTo(found.getKey()) < 0)) {
                found = event;
            }
        }
        return found;
    }
}
