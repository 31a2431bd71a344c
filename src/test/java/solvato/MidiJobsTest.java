package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The MIDI jobs as a user runs them, with a virtual controller connected. Where the
 * edition check refuses (MIDI at launch, the MIDI page's apply and device lights, the MIDI
 * widget), the test calls what the check guards.
 */
public class MidiJobsTest {

    private static final String RMX_PLAY = "0|176|11";

    private static void pressPlay(VirtualMidiDevice device, String key) throws Exception {
        MidiRig.press(device, key, 127);
        MidiRig.press(device, key, 0);
    }

    private static MidiOptionsPanel midiPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> PreferencesPanel2.getInstance().showSetup(PreferencesPanel2.MIDI_ID, null));
        for (int i = 0; i < 100; i++) {
            MidiOptionsPanel[] page = new MidiOptionsPanel[1];
            SwingUtilities.invokeAndWait(() -> page[0] = BehindTheGate.find(PreferencesPanel2.getInstance().getFrame().getContentPane(),
                    MidiOptionsPanel.class, p -> p.isShowing() && p.deviceComboBox != null));
            if (page[0] != null) {
                return page[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("MIDI page not shown");
    }

    private static void closeSetup() throws Exception {
        SwingUtilities.invokeAndWait(() -> PreferencesPanel2.getInstance().getFrame().setVisible(false));
    }

    @Test
    public void launchStartsMidiWithTheConnectedController() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice rmx = MidiRig.started();
        try {
            assertTrue(MidiManager.getInstance().getRunning());
            assertTrue(MidiManager.getInstance().getReceiver2() instanceof HerculesRmxMidiDevice);
            pressPlay(rmx, RMX_PLAY);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
        } finally {
            MidiRig.done(rmx);
        }
    }

    @Test
    public void choosingAControllerOnTheMidiPageDrivesTheDecks() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice rmx = VirtualMidiDevice.plug("DJ Console Rmx MIDI");
        MidiOptionsPanel page = midiPage();
        try {
            SwingUtilities.invokeAndWait(() -> {
                page.deviceComboBox.setSelectedItem(MidiDevice2.HERCULES_RMX);
                // the licensed page attaches the connected port whose name fits the entry's pattern
                String pattern = MidiManager.getInstance().lookupDeviceId(MidiDevice2.HERCULES_RMX.getKey());
                for (Object in : MidiManager.getInputDevices()) {
                    if (Pattern.matches(pattern, MidiManager.getInstance().deviceName((MidiDevice) in))) {
                        MidiDevice2.HERCULES_RMX.getIcons().setDevice((MidiDevice) in);
                    }
                }
                // what OK and Apply run through applySelection
                new MidiApplyTask(page).run();
            });
            assertEquals(HerculesRmxMidiDevice.class.getName(), MidiPreferences.getInstance().getMidiMapping());
            assertEquals(MidiDevice2.HERCULES_RMX.ordinal(), MidiPreferences.getInstance().midi_getMidiDeviceIndex());
            assertEquals("DJ Console Rmx MIDI", MidiPreferences.getInstance().getMidiInputDevice().getDeviceInfo().getName());
            pressPlay(rmx, RMX_PLAY);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
        } finally {
            MidiDevice2.HERCULES_RMX.getIcons().setDevice(null);
            closeSetup();
            MidiRig.done(rmx);
        }
    }

    /** Picks "other device" with the port and mapping given, and applies. */
    private static void chooseOtherDevice(MidiOptionsPanel page, String port, MidiDevice2 mapping) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page.deviceComboBox.setSelectedItem(MidiDevice2.MANUAL);
            assertTrue(page.manualDeviceComboBox.isShowing());
            for (int i = 0; i < page.manualDeviceComboBox.getItemCount(); i++) {
                if (((MidiDeviceEntry) page.manualDeviceComboBox.getItemAt(i)).getDevice().getDeviceInfo().getName().equals(port)) {
                    page.manualDeviceComboBox.setSelectedIndex(i);
                }
            }
            page.manualMappingComboBox.setSelectedItem(mapping);
            new MidiApplyTask(page).run();
        });
    }

    @Test
    public void otherDeviceTakesTheChosenInputAndMapping() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice keys = MidiRig.STUDIO_KEYS;
        MidiOptionsPanel page = midiPage();
        try {
            chooseOtherDevice(page, "Studio Keys", MidiDevice2.HERCULES_RMX);
            assertEquals(HerculesRmxMidiDevice.class.getName(), MidiPreferences.getInstance().getMidiMapping());
            assertEquals(MidiDevice2.HERCULES_RMX.ordinal(), MidiPreferences.getInstance().midi_getManualMidiMapIndex());
            assertEquals("Studio Keys", MidiPreferences.getInstance().getMidiInputDevice().getDeviceInfo().getName());
            pressPlay(keys, RMX_PLAY);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
        } finally {
            closeSetup();
            MidiRig.done(keys);
        }
    }

    @Test
    public void eachControllerShowsItsOptionsAndTheyAreApplied() throws Exception {
        MidiRig.decks();
        MidiOptionsPanel page = midiPage();
        int offset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (MidiDevice2 device : MidiDevice2.getDevices()) {
                    page.deviceComboBox.setSelectedItem(device);
                    if (device.getHelperClass() != null) {
                        assertEquals(device.getHelperClass(), page.mappingPanel.getClass());
                        assertTrue(page.mappingPanel.isShowing());
                    }
                }
                page.deviceComboBox.setSelectedItem(MidiDevice2.HERCULES_RMX);
                BehindTheGate.find(page.mappingPanel, NumberSpinner.class, s -> true).setValue(offset + 7);
                new MidiApplyTask(page).run();
            });
            assertEquals(offset + 7, MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset());
        } finally {
            MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingOffset(offset);
            closeSetup();
            MidiPreferences.getInstance().setMidiMapping(null);
            SwingUtilities.invokeAndWait(() -> MidiManager.getInstance().refreshController());
        }
    }

    @Test
    public void mappingFilesLoadFromTheUserFolderAndTheProgram() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        File userMap = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "other_midi_device.xml");
        Files.writeString(userMap.toPath(), "<solvato.MidiMapData><name>other_midi_device</name><entries><midimessage>"
                + "<key>3|144|60</key><index>1</index><target class=\"solvato.ActionName\">ACTION_SP_PLAY</target>"
                + "</midimessage></entries></solvato.MidiMapData>");
        VirtualMidiDevice keys = MidiRig.STUDIO_KEYS;
        MidiOptionsPanel page = midiPage();
        try {
            chooseOtherDevice(page, "Studio Keys", MidiDevice2.MANUAL);
            assertTrue(MidiManager.getInstance().getReceiver2() instanceof OtherMidiReceiver);
            MidiRig.press(keys, "3|144|60", 127);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
        } finally {
            userMap.delete();
            closeSetup();
            MidiRig.done(keys);
        }
        VirtualMidiDevice synq = MidiRig.use(SynqDmc2000Receiver.class, "DMC2000");
        try {
            assertEquals(15, MidiManager.getInstance().getReceiver2().mapping.mappings.size());
            MidiRig.press(synq, MidiRig.entry("ACTION_SP_PLAY").getKey(), 127);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());
        } finally {
            MidiRig.done(synq);
        }
    }

    @Test
    public void theControllerPanelSwitchesMidiAndEqMode() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        VirtualMidiDevice rmx = MidiRig.use(HerculesRmxMidiDevice.class, "DJ Console Rmx MIDI");
        WidgetChooserPanel chooser = BehindTheGate.find(window, WidgetChooserPanel.class, c -> c.isShowing());
        WidgetPanel before = chooser.getWidget();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // what choosing the MIDI widget does (it is listed only with the edition's feature)
                chooser.setWidget(PanelRegistry.getInstance().getOptionalPanel(), true);
                MidiPanel panel = MidiManager.getInstance().getSender();
                assertTrue(panel instanceof PlaylistFocusPanel && panel.isShowing());
                BehindTheGate.find(panel, JComboBox.class, c -> true).setSelectedIndex(1);
                assertEquals(1, MidiPreferences.getInstance().getConsoleMidiMode());
                BehindTheGate.find(panel, AbstractButton.class, b -> "Fx".equals(b.getText())).doClick();
                assertTrue(!MidiPreferences.getInstance().isEqMode());
                BehindTheGate.find(panel, AbstractButton.class, b -> "Eq".equals(b.getText())).doClick();
                BehindTheGate.find(panel, JComboBox.class, c -> true).setSelectedIndex(0);
                assertTrue(MidiPreferences.getInstance().isEqMode());
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> chooser.setWidget(before, true));
            MidiRig.done(rmx);
        }
    }

    @Test
    public void deckStateLightsTheControllerAndItsDisplay() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice rmx = MidiRig.use(HerculesRmxMidiDevice.class, "DJ Console Rmx MIDI");
        try {
            rmx.sent.clear();
            pressPlay(rmx, RMX_PLAY);
            assertTrue(lit(rmx, 11, 127));
            rmx.sent.clear();
            SwingUtilities.invokeAndWait(() -> deck.getPlayButton().cue());
            assertTrue(lit(rmx, 11, 0));
        } finally {
            MidiRig.done(rmx);
        }
        VirtualMidiDevice denon = MidiRig.use(DenonHC4500Receiver.class, "DN-HC4500");
        try {
            // the display shows the deck's artist, letter by letter
            LcdCharMapping m = LcdCharMapping.forChar('M');
            assertTrue(lit(denon, -1, m.upperBits) && lit(denon, -1, m.lowerBits));
        } finally {
            MidiRig.done(denon);
        }
    }

    @Test
    public void theAutoDjOnAndOffButtonsSwitchAutoDj() throws Exception {
        MidiRig.decks();
        VirtualMidiDevice vci = MidiRig.use(VestaxVci400Receiver.class, "VCI-400");
        AbstractButton autoDj = MixerPanel2.getInstance().getCenterPanel().getFadingController().getAutoDjToggle();
        try {
            pressPlay(vci, MidiRig.entry("ACTION_MIXER_AUTODJ_ON").getKey());
            assertTrue(autoDj.isSelected());
            pressPlay(vci, MidiRig.entry("ACTION_MIXER_AUTODJ_OFF").getKey());
            assertTrue(!autoDj.isSelected());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                autoDj.setSelected(false);
                MixerPanel2.getInstance().getCenterPanel().stopTransitions();
                MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(100);
            });
            MidiRig.done(vci);
        }
    }

    @Test
    public void theJogEnableControlSwitchesTheJogWheelsOffAndOn() throws Exception {
        MidiRig.decks();
        SoundPlayer deck = DualSoundPlayer.getInstance().getPlayer2();
        VirtualMidiDevice vms4 = MidiRig.use(Vms4Device.class, "VMS4");
        SystemPreferences prefs = SystemPreferences.getInstance();
        boolean vinyl = prefs.isVinylMode();
        try {
            // CD mode: deck 2's jog wheel (controllers 51 and 50) seeks; note 99 mapped as the jog enable key
            prefs.setVinylMode(false);
            MidiManager.getInstance().getReceiver2().mapping.putMapping(new MidiMessage2(1, 0, ShortMessage.NOTE_ON, 99), ActionName.ACTION_MIDI_JOGWHEEL_ENABLE);
            MidiRig.press(vms4, "0|144|99", 0);
            long before = deck.getModel().getTimeElapsed();
            turnJog(vms4);
            assertEquals(before, deck.getModel().getTimeElapsed());
            MidiRig.press(vms4, "0|144|99", 127);
            turnJog(vms4);
            assertTrue(deck.getModel().getTimeElapsed() > before);
        } finally {
            prefs.setVinylMode(vinyl);
            MidiRig.done(vms4);
        }
    }

    private static void turnJog(VirtualMidiDevice vms4) throws Exception {
        MidiRig.press(vms4, "0|176|51", 64);
        for (int i = 0; i < 10; i++) {
            MidiRig.press(vms4, "0|176|50", i * 10);
        }
    }

    @Test
    public void aSevenBitPitchFaderMovesThePitch() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice reloop = MidiRig.use(ReloopController.class, "Digital Jockey");
        try {
            // data1 0: the fader's position comes in data2 alone
            String key = MidiRig.entry("ACTION_SP_PITCH_FADER").getKey() + "|0";
            MidiRig.press(reloop, key, 20);
            double low = UiDriver.get(() -> deck.getPitchSlider().getPitch());
            MidiRig.press(reloop, key, 110);
            double high = UiDriver.get(() -> deck.getPitchSlider().getPitch());
            assertTrue(low + " to " + high, low != high);
            MidiRig.press(reloop, key, 64);
        } finally {
            MidiRig.done(reloop);
        }
    }

    /** A control change to the controller (any controller number for -1) with that value. */
    private static boolean lit(VirtualMidiDevice device, int controller, int value) {
        for (ShortMessage m : new ArrayList<>(device.sent)) {
            if (m.getCommand() == ShortMessage.CONTROL_CHANGE && (controller < 0 || m.getData1() == controller) && m.getData2() == value) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void midiLearnTheMappingTableAndTheMonitor() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice rmx = MidiRig.use(HerculesRmxMidiDevice.class, "DJ Console Rmx MIDI");
        MidiOptionsPanel page = midiPage();
        try {
            MappingTablePanel[] table = new MappingTablePanel[1];
            MidiMonitorTable[] monitor = new MidiMonitorTable[1];
            SwingUtilities.invokeAndWait(() -> {
                BehindTheGate.find(page, AbstractButton.class, b -> "MIDI mapping".equals(b.getText())).doClick();
                table[0] = BehindTheGate.find(page, MappingTablePanel.class, t -> t.isShowing());
                monitor[0] = BehindTheGate.find(page, MidiMonitorTable.class, t -> t.isShowing());
                assertEquals(MidiManager.getInstance().getReceiver2().mapping.mappings.size(), table[0].getRowCount());
                assertEquals(33, monitor[0].getRowCount());
                for (int row = 0; row < table[0].getRowCount(); row++) {
                    if (RMX_PLAY.equals(table[0].getValueAt(row, 0))) {
                        table[0].setRowSelectionInterval(row, row);
                    }
                }
            });
            // learn: the selected entry takes the next message
            MidiRig.press(rmx, "0|144|100", 127);
            MidiEvent learned = MidiManager.getInstance().getReceiver2().mapping.getMapping(new MidiEvent(0, ShortMessage.NOTE_ON, 100));
            assertEquals(ActionName.ACTION_SP_PLAY, learned.getTarget());
            MidiRig.press(rmx, "0|144|100", 127);
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());

            // monitor: the controller number comes into the selected MIDI EVENT cell, on the event thread
            int[] onEventThread = new int[2];
            SwingUtilities.invokeAndWait(() -> {
                monitor[0].changeSelection(0, 1, false, false);
                monitor[0].paint(new BufferedImage(monitor[0].getWidth(), monitor[0].getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
                monitor[0].getModel().addTableModelListener(e -> onEventThread[SwingUtilities.isEventDispatchThread() ? 1 : 0]++);
            });
            Object function = monitor[0].getValueAt(0, 0);
            MidiRig.press(rmx, "1|176|77", 64);
            assertEquals(0, onEventThread[0]);
            assertTrue(onEventThread[1] > 0);
            boolean shown = false;
            for (int row = 0; row < monitor[0].getRowCount(); row++) {
                shown |= function.equals(monitor[0].getValueAt(row, 0)) && String.valueOf(monitor[0].getValueAt(row, 1)).endsWith("|77");
            }
            assertTrue(shown);

            // a SysEx from the controller (its identity reply) passes the monitor and learn by
            Throwable[] thrown = new Throwable[1];
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
            try {
                SysexMessage identity = new SysexMessage(new byte[] { (byte) 0xF0, 0x7E, 0x7F, 0x06, 0x02, (byte) 0xF7 }, 6);
                for (Transmitter t : rmx.getTransmitters()) {
                    if (t.getReceiver() != null) {
                        t.getReceiver().send(identity, -1);
                    }
                }
                MidiRig.settle();
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }
            assertNull(thrown[0]);
        } finally {
            closeSetup();
            MidiRig.done(rmx);
        }
    }

    @Test
    public void aSavedMappingIsTheControllersMappingNextTime() throws Exception {
        MidiRig.decks();
        File saved = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), "dual_deck_controller.xml");
        VirtualMidiDevice synq = MidiRig.use(SynqDmc2000Receiver.class, "DMC2000");
        try {
            MidiManager.getInstance().getReceiver2().mapping.putMapping(new MidiMessage2(2, 2, ShortMessage.NOTE_ON, 99), ActionName.ACTION_SP_CUE);
            new MidiMapSaver().save(MidiDevice2.SYNC_DMC2000, saved);
            MidiManager.getInstance().refreshController();
            MidiEvent entry = MidiManager.getInstance().getReceiver2().mapping.getMapping(new MidiEvent(2, ShortMessage.NOTE_ON, 99));
            assertEquals(ActionName.ACTION_SP_CUE, entry.getTarget());
            assertEquals(2, entry.getIndex());
            assertEquals(16, MidiManager.getInstance().getReceiver2().mapping.mappings.size());
        } finally {
            saved.delete();
            MidiRig.done(synq);
        }
    }

    @Test
    public void theRecorderRecordsExportsImportsAndPlaysBack() throws Exception {
        SoundPlayer deck = MidiRig.decks();
        VirtualMidiDevice rmx = MidiRig.use(HerculesRmxMidiDevice.class, "DJ Console Rmx MIDI");
        MidiRecorderPanel[] recorder = new MidiRecorderPanel[1];
        File pattern = new File("target/test-home/midi-pattern.xml");
        try {
            SwingUtilities.invokeAndWait(() -> {
                recorder[0] = new MidiRecorderPanel();
                recorder[0].showWindow();
                button(recorder[0], "Record").doClick();
            });
            pressPlay(rmx, RMX_PLAY);
            SwingUtilities.invokeAndWait(() -> button(recorder[0], "Record").doClick());
            assertEquals(2, MidiManager.getInstance().getReceiver2().getRecorded().size());

            chooseLater(pattern);
            SwingUtilities.invokeAndWait(() -> button(recorder[0], "Export").doClick());
            MidiManager.getInstance().getReceiver2().setRecorded(new ArrayList());
            chooseLater(pattern);
            SwingUtilities.invokeAndWait(() -> button(recorder[0], "Import").doClick());
            assertEquals(2, MidiManager.getInstance().getReceiver2().getRecorded().size());

            MidiRig.pause();
            SwingUtilities.invokeAndWait(() -> button(recorder[0], "Play").doClick());
            waitUnselected(button(recorder[0], "Play"));
            assertEquals(PlayButton2.MODE_PLAYING, deck.getPlayButton().getButtonMode());

            // one click plays the pattern once
            int[] sent = new int[1];
            AbstractMidiReceiver counter = new OtherMidiReceiver() {
                @Override
                public void send(MidiMessage message, long timestamp) {
                    sent[0]++;
                }
            };
            counter.setRecorded(MidiManager.getInstance().getReceiver2().getRecorded());
            recorder[0].recorder = counter;
            SwingUtilities.invokeAndWait(() -> button(recorder[0], "Play").doClick());
            waitUnselected(button(recorder[0], "Play"));
            Thread.sleep(300);
            assertEquals(2, sent[0]);
        } finally {
            pattern.delete();
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(recorder[0]).dispose());
            MidiRig.done(rmx);
        }
    }

    private static AbstractButton button(MidiRecorderPanel panel, String text) {
        return BehindTheGate.find(panel, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static void waitUnselected(AbstractButton button) throws Exception {
        for (int i = 0; i < 50 && button.isSelected(); i++) {
            Thread.sleep(100);
        }
        MidiRig.settle();
    }

    /** Picks the file in the next file chooser that opens. */
    private static void chooseLater(File file) {
        Thread chooser = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    JFileChooser c = w.isShowing() && w instanceof JDialog ? BehindTheGate.find((JDialog) w, JFileChooser.class, x -> true) : null;
                    if (c != null) {
                        SwingUtilities.invokeLater(() -> {
                            c.setSelectedFile(file);
                            c.approveSelection();
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        chooser.setDaemon(true);
        chooser.start();
    }

    @Test
    public void aPlayedBackPatternKeepsTheGapsBetweenItsMessages() throws Exception {
        BehindTheGate.mainWindow();
        ArrayList<Long> sent = new ArrayList<Long>();
        AbstractMidiReceiver timer = new OtherMidiReceiver() {
            @Override
            public synchronized void send(MidiMessage message, long timestamp) {
                sent.add(System.currentTimeMillis());
            }
        };
        ArrayList pattern = new ArrayList();
        for (long time : new long[] { 1000, 1400, 1500 }) {
            MidiEvent event = new MidiEvent(new ShortMessage());
            event.setTimestamp(time);
            pattern.add(event);
        }
        timer.setRecorded(pattern);
        MidiRecorderPanel[] recorder = new MidiRecorderPanel[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                recorder[0] = new MidiRecorderPanel();
                recorder[0].showWindow();
                recorder[0].recorder = timer;
                button(recorder[0], "Play").doClick();
            });
            waitUnselected(button(recorder[0], "Play"));
            synchronized (timer) {
                assertEquals(3, sent.size());
                assertEquals(400, sent.get(1) - sent.get(0), 150);
                assertEquals(100, sent.get(2) - sent.get(1), 80);
            }
        } finally {
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(recorder[0]).dispose());
        }
    }
}
