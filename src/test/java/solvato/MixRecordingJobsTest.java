/*
 * Exercises mix recording, its settings dialog, talk-over and track-gain normalisation on the main
 * window while a WAV plays. recorder() switches the toolbar to the master view so the recording
 * panel is showing, and the tests then click its buttons on the event thread through edt. waitFor,
 * borrowed from MixerJobsTest, polls conditions for up to 8 s. The preferences, the test
 * microphone and the toolbar mode are shared singletons, so reset() puts them back after every
 * test and then calls MixerTesting.reset.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvato.MixerJobsTest.waitFor;
import static solvato.MixerTesting.play;
import static solvato.UiDriver.edt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Test;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.mixrecording.MixRecordingPreferencesDialog;

import model.PlayerNative;

/**
 * Mix recording and its settings, talk-over and volume normalisation,
 * behind the gate with a WAV playing.
 */
public class MixRecordingJobsTest {

    /**
     * This is the process-wide preferences object, and changes made through it outlive a test,
     * which is why reset() exists.
     */
    private final SystemPreferences prefs = SystemPreferences.getInstance();

    @After
    public void reset() throws Exception {
        // The level is static: left at 0.8 it would keep automatic talk-over ducking in later
        // tests.
        TestMicrophone.level = 0;
        prefs.setTOVAutoMode(false);
        // The first format in the flags list is taken as the default to restore.
        prefs.master_setMixRecordingOutputFormat(FeatureFlags.getInstance().getMixdownFormats()[0]);
        // Removing the stored name keeps a name set by the dialog test from carrying over into the
        // recording test, which expects a generated mix_ name.
        prefs.getUserPrefs().remove(SystemPreferences.MIX_RECORDING_OUTPUT_NAME_KEY);
        // Back to the mixer view, because recorder() leaves the master view open.
        edt(() -> MainModeToolbar.getInstance().getMixerButton().doClick());
        MixerTesting.reset();
    }

    private MixRecordingPanel recorder() throws Exception {
        // The master button must be clicked first so the recording panel is showing; the panel
        // itself is reached through getEqPanel.
        edt(() -> MainModeToolbar.getInstance().getMasterButton().doClick());
        return MasterEffectsPanel.getInstance().getEqPanel();
    }

    /** The highest sample of the WAV file, 0..1, and its length in ms. */
    private static double[] peakAndLength(File wav) throws Exception {
        // The whole stream is read into memory, so only short test recordings suit this helper.
        AudioInputStream in = AudioSystem.getAudioInputStream(wav);
        byte[] data = in.readAllBytes();
        in.close();
        double peak = 0;
        // Treats the data as 16-bit little-endian samples: the low byte is masked, the high byte
        // keeps its sign through the cast to short, and /32768 scales it to 0..1. For example, the
        // bytes 0x00 then 0x40 give 16384, which is 0.5.
        for (int i = 0; i + 1 < data.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)) / 32768.0));
        }
        // Assumes 4 bytes per frame, that is two 16-bit channels: 176400 bytes at 44100 Hz is
        // 44100 frames, so 1000 ms.
        return new double[] { peak, data.length / 4 * 1000.0 / in.getFormat().getSampleRate() };
    }

    @Test
    public void recordsTheMixToAWavFile() throws Exception {
        // Exactly one mix_ file is expected below, so the recording is deleted at the end to keep
        // reruns passing.
        File dir = new File("target/test-home/recorded");
        prefs.master_setMixRecordingOutputDirectory(dir);
        play(1);
        edt(() -> {
            // Crossfader 0 sends deck 1 through in full, and 5000 of the fader's 10000 halves it,
            // which the 0.35 peak below relies on.
            MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(0);
            MixerPanel2.getInstance().getLeftPanel().getVolumeFader().setScaledValue(5000);
        });
        MixRecordingPanel recorder = recorder();
        edt(() -> recorder.recordButton.doClick());
        assertTrue(recorder.recordButton.isSelected());
        // The label has a leading space; waiting for it ensures at least one second has been
        // recorded.
        waitFor(() -> " 00:00:01".equals(recorder.timeLabel.getText()));
        LevelsSlider bar = BehindTheGate.find(recorder.levelsPanel, LevelsSlider.class, b -> true);
        // The meter reads 1000 at silence, as the master test shows, so above 1000 means sound
        // reaches the recorder.
        waitFor(() -> bar.getValue() > 1000);
        // An array so the lambda on the event thread can hand the stop time back.
        long[] stopped = new long[1];
        edt(() -> {
            stopped[0] = System.currentTimeMillis();
            recorder.recordButton.doClick();
        });
        assertFalse(recorder.recordButton.isSelected());

        File[] files = dir.listFiles((d, name) -> name.startsWith("mix_"));
        assertEquals(1, files.length);
        // Expects mix_, then 8 digits, an underscore, 6 digits and an upper-case .WAV.
        assertTrue(files[0].getName(), files[0].getName().matches("mix_\\d{8}_\\d{6}\\.WAV"));
        double[] wav = peakAndLength(files[0]);
        // the beat's click peaks at 0.69, here at half the fader
        assertEquals(0.35, wav[0], 0.04);
        // The file's length must match the time from the panel's startTime to the stop click,
        // within 300 ms.
        assertEquals(stopped[0] - recorder.startTime, wav[1], 300);
        files[0].delete();
    }

    @Test
    public void settingsDialogSetsFolderNameAndFormat() throws Exception {
        MixRecordingPanel recorder = recorder();
        edt(() -> recorder.configButton.doClick());
        MixRecordingPreferencesDialog dialog = MixRecordingPreferencesDialog.getInstance();
        assertTrue(dialog.isShowing());
        // The first TextField2 found is taken as the folder and the next different one as the
        // name, so this rests on find's search order.
        TextField2 dirField = BehindTheGate.find(dialog, TextField2.class, f -> true);
        TextField2 nameField = BehindTheGate.find(dialog, TextField2.class, f -> f != dirField);
        // The format combo is the one with exactly 3 items.
        SafeComboBox formats = BehindTheGate.find(dialog, SafeComboBox.class, c -> c.getItemCount() == 3);
        edt(() -> {
            dirField.setText(new File("target/test-home/sets").getAbsolutePath());
            nameField.setText("friday.MP3");
            formats.setSelectedIndex(1);
            BehindTheGate.find(dialog, ShortcutComponent.class, b -> "Apply".equals(b.getText())).doClick();
        });
        // Apply both stores the settings and closes the dialog.
        assertFalse(dialog.isShowing());
        MixdownFormat mp3 = prefs.master_getMixRecordingOutputFormat();
        assertEquals("MP3", mp3.getName());
        // The output location joins the chosen folder and name.
        assertEquals(new File("target/test-home/sets/friday.MP3").getAbsoluteFile(), prefs.master_getMixRecordingOutputLocation());

        // the engine writes no MP3: the record toggle goes off again
        edt(() -> recorder.recordButton.doClick());
        assertFalse(recorder.recordButton.isSelected());
    }

    @Test
    public void settingsDialogShowsTheSavedStreamingServerType() throws Exception {
        // Stored before the dialog opens, so the dialog must read the saved type when it shows.
        prefs.master_setStreamingServerType(StreamingServerType.SERVER_ICECAST.getType());
        MixRecordingPanel recorder = recorder();
        edt(() -> recorder.configButton.doClick());
        MixRecordingPreferencesDialog dialog = MixRecordingPreferencesDialog.getInstance();
        try {
            SafeComboBox types = BehindTheGate.find(dialog, SafeComboBox.class, c -> c.getItemAt(0) instanceof StreamingServerType);
            assertEquals(StreamingServerType.SERVER_ICECAST, types.getSelectedItem());
        } finally {
            // This resets to the SHOUTCAST type, not to whatever was saved before the test.
            prefs.master_setStreamingServerType(StreamingServerType.SERVER_SHOUTCAST.getType());
            // Cancel closes the dialog without applying anything.
            edt(() -> BehindTheGate.find(dialog, ShortcutComponent.class, b -> "Cancel".equals(b.getText())).doClick());
        }
    }

    @Test
    public void talkOverDucksTheFaders() throws Exception {
        play(1);
        VolumeFader fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        TovButton talkOver = FadingPanel.getInstance().getTovButton();
        // by hand: held down, the faders go down to the reduced level (20 %), then back
        edt(() -> talkOver.setSelected(true));
        // The fader's scale is 0..10000, so 20 % is 2000.
        waitFor(() -> Math.abs(fader.getScaledValue() - 2000) < 1);
        // the engine gets the fader's last step after it
        waitFor(() -> Math.abs(PlayerNative.deck(1).getVolume() * 2 - 0.2) < 0.01);
        edt(() -> talkOver.setSelected(false));
        waitFor(() -> fader.getScaledValue() == 10000);

        // automatic: while the microphone is louder than the threshold
        int mic = Arrays.asList(FeatureFlags.getRecordingDevices()).indexOf(TestMicrophone.NAME);
        prefs.setTOVSoundDevices(prefs.getTOVOutputDevice(), mic, "");
        prefs.setTOVAutoMode(true);
        Thread.sleep(300);
        // With auto mode on, the click arms automatic talk-over; while the microphone is silent
        // the fader must stay at 10000.
        edt(talkOver::doClick);
        try {
            Thread.sleep(300);
            assertEquals(10000, fader.getScaledValue(), 0);
            // A level of 0.8 is expected to exceed the threshold and duck to 2000, and going back
            // to 0 must restore full.
            TestMicrophone.level = 0.8;
            waitFor(() -> Math.abs(fader.getScaledValue() - 2000) < 1);
            TestMicrophone.level = 0;
            waitFor(() -> fader.getScaledValue() == 10000);
        } finally {
            // A second click switches talk-over off so later tests start with it disarmed.
            edt(talkOver::doClick);
        }
    }

    @Test
    public void volumeNormalisationStoresTheTrackGain() throws Exception {
        BehindTheGate.mainWindow();
        File quiet = TestAudio.wav(new File("target/test-home/music/normalise.wav"), 3, 120);
        FileAddTask add = new FileAddTask(FileArchiveManager.getInstance().getStore().getUnsortedGroup(), new File[] { quiet });
        add.execute();
        // get() blocks until the task has finished, so the track is already in the archive for the
        // lookup below.
        add.get();
        Track3 track = FileArchiveManager.getInstance().getFileByName(quiet.getAbsolutePath());
        PlayListTable table = DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getPlaylistTable();
        // Clearing first makes the added track row 0, which the selection below relies on.
        PlaylistTesting.clear();
        try {
            // the deck playlist's menu item (behind the edition check) normalises the selected rows
            edt(() -> {
                table.getTableModel().addTracks(new ArrayList(Arrays.asList(track)));
                table.setRowSelectionInterval(0, 0);
                PlaylistMenu menu = (PlaylistMenu) table.getComponentPopupMenu();
                // The menu's handler is invoked directly, with the normalise item as the event
                // source.
                menu.actionPerformed(new java.awt.event.ActionEvent(ConfigReader.getInstance().findMenuItem(menu, PlaylistMenu.NORMALIZE_GROUP), 0, ""));
            });
            // Normalising runs in the background, so the test waits for the gain to leave
            // REPLAY_GAIN_UNKNOWN.
            waitFor(() -> FileArchiveManager.getInstance().getFileByName(quiet.getAbsolutePath()).getReplayGain() != Track3.REPLAY_GAIN_UNKNOWN);
        } finally {
            PlaylistTesting.clear();
        }
        double gain = FileArchiveManager.getInstance().getFileByName(quiet.getAbsolutePath()).getReplayGain();
        // Expected gain is the engine's envelope gain plus the reference volume minus 89. A
        // reference of 89 leaves the envelope value unchanged, while 92 adds 3.
        assertEquals(PlayerNative.envelope(quiet.getPath()).replayGain() + prefs.getRGReferenceVolume() - 89, gain, 1e-9);
        // reload reads the archive again, so the next assertion checks the stored gain and not
        // only the one held in memory.
        FileArchiveManager.getInstance().reload();
        assertEquals(gain, FileArchiveManager.getInstance().getFileByName(quiet.getAbsolutePath()).getReplayGain(), 1e-3);
    }
}
