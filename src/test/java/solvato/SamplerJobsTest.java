package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvato.DeckDriver.click;
import static solvato.DeckDriver.deck;
import static solvato.DeckDriver.until;
import static solvato.DeckDriver.wav;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The sampler and the preview player: slots loaded in the slot editor and played with a
 * click, a sample and a playlist track on the preview player. The sampler is shown in the first
 * widget place of the main window, as its widget menu puts it there.
 */
public class SamplerJobsTest {

    private SamplePlayerPanel sampler;
    private WidgetSelectorButton place;
    private WidgetPanel shownBefore;

    @Before
    public void showSampler() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        sampler = PanelRegistry.getInstance().getMasterPanel();
        edt(() -> {
            place = BehindTheGate.find(window, WidgetSelectorButton.class, b -> b.isShowing());
            shownBefore = place.getWidget();
            place.setWidget(sampler);
            place.setSelected(true);
        });
    }

    @After
    public void stopAndHide() throws Exception {
        edt(() -> {
            for (ShortcutButton slot : sampler.getSamplePlayerWidget().getSlotButtons()) {
                slot.setSelected(false);
            }
            if (sampler.previewButton.isSelected()) {
                sampler.previewButton.doClick();
            }
            PreviewPlayerPanel.getInstance().hidePlayer();
            place.setWidget(shownBefore);
            place.setSelected(true);
        });
    }

    @Test
    public void theSlotEditorLoadsASampleIntoTheSlot() throws Exception {
        File file = wav("editor-sample.wav", 1.5, 120);
        SampleSlotPanel editor = openEditor(1, null);
        // the load button's chooser picks the file; it is made and shown on the event thread
        Thread[] shownOn = new Thread[1];
        UiDriver.onDialog(d -> BehindTheGate.find(d, JFileChooser.class, c -> true) != null, dialog -> {
            Thread.getAllStackTraces().forEach((thread, frames) -> {
                for (StackTraceElement frame : frames) {
                    if (frame.getClassName().equals(FileChooserDialog2.class.getName())) {
                        shownOn[0] = thread;
                    }
                }
            });
            JFileChooser chooser = BehindTheGate.find(dialog, JFileChooser.class, c -> true);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        edt(() -> BehindTheGate.find(editor, LoadSampleButton.class, b -> true).doClick());
        until(() -> "editor-sample.wav".equals(BehindTheGate.find(editor, SampleFileField.class, f -> true).getText()));
        assertTrue(shownOn[0] + " showed the chooser", get(() -> shownOn[0] == Thread.currentThread()));
        edt(() -> BehindTheGate.find(editor, OkButton.class, b -> true).doClick());

        ShortcutButton slot = sampler.getSamplePlayerWidget().getSlotButtons()[1];
        edt(() -> {
            assertTrue(slot.isEnabled());
            assertEquals("editor-sample.wav", ((SampleSlotButton) slot).getValueString());
            assertEquals(file.getAbsolutePath(), ((SampleEntry) sampler.getSampleBank().getSamples().get(1)).getSampleFile());
        });
        assertEquals(1500L, FeatureFlags.getSampleLength(1));

        SamplePlayerPopupMenu menu = SamplePlayerPopupMenu.getInstance(sampler);
        edt(() -> ConfigReader.getInstance().findMenuItem(menu, "save_sample_bank").doClick());
        edt(() -> ConfigReader.getInstance().findMenuItem(menu, "reset_sample_bank").doClick());
        assertFalse(get(slot::isEnabled));
        // what the bank menu's load dialog leads to once the saved bank is chosen
        assertTrue(get(() -> sampler.loadBankFile(sampler.sampleBankFile, sampler.getPage())));
        assertTrue(get(slot::isEnabled));
        assertEquals(1500L, FeatureFlags.getSampleLength(1));

        // the editor of an empty slot opens empty, and OK leaves the slot empty
        SampleSlotPanel empty = openEditor(5, null);
        String noSample = ConfigReader.getInstance().getText("middleconsole/sampleplayer/jlabel[@id='no_sample']");
        assertEquals(noSample, get(() -> BehindTheGate.find(empty, SampleFileField.class, f -> true).getText()));
        assertEquals(noSample, get(() -> BehindTheGate.find(empty, NameField.class, f -> true).getText()));
        edt(() -> BehindTheGate.find(empty, OkButton.class, b -> true).doClick());
        assertFalse(get(sampler.getSamplePlayerWidget().getSlotButtons()[5]::isEnabled));
    }

    @Test
    public void aClickedSlotPlaysToItsEndWhileThePlayOverLowersTheDecks() throws Exception {
        File file = wav("click-sample.wav", 1.0, 120);
        SampleSlotPanel editor = openEditor(2, file);
        edt(() -> BehindTheGate.find(editor, OkButton.class, b -> true).doClick());
        openEditor(2, file);
        edt(() -> {
            BehindTheGate.find(editor, PlayOverCheckBox.class, b -> true).setSelected(true);
            editor.volumeSlider.setValue(40);
            BehindTheGate.find(editor, OkButton.class, b -> true).doClick();
        });
        ShortcutButton slot = sampler.getSamplePlayerWidget().getSlotButtons()[2];
        VolumeFader fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        int full = get(fader::getCurrentValue);

        long start = System.currentTimeMillis();
        click(slot, 1);
        until(() -> FeatureFlags.getSlotPosition(2) > 200 && fader.getCurrentValue() < full);
        assertTrue("plays at its speed", FeatureFlags.getSlotPosition(2) <= System.currentTimeMillis() - start + 20);
        assertTrue(get(slot::isSelected));

        until(() -> !slot.isSelected());
        assertEquals(0.0, FeatureFlags.getSlotPosition(2), 0);
        until(() -> fader.getCurrentValue() == full);
    }

    @Test
    public void thePreviewPlayerPlaysASampleAndAPlaylistTrack() throws Exception {
        File file = wav("preview-sample.wav", 3, 120);
        SampleSlotPanel editor = openEditor(3, file);
        edt(() -> BehindTheGate.find(editor, OkButton.class, b -> true).doClick());
        PreviewPlayerPanel preview = PreviewPlayerPanel.getInstance();

        edt(() -> sampler.previewButton.doClick());
        click(sampler.getSamplePlayerWidget().getSlotButtons()[3], 1);
        until(() -> preview.isWindowVisible() && preview.getPlayer().getTimeElapsed() > 200);
        assertEquals(file.getAbsolutePath(), preview.getCurrentTrack().getPath());
        assertEquals(0.0, FeatureFlags.getSlotPosition(3), 0);

        edt(() -> BehindTheGate.find(preview, CloseButton.class, b -> true).doClick());
        assertFalse(get(preview::isWindowVisible));

        File trackFile = wav("preview-track.wav", 20, 120);
        LibraryItem unsorted = FileArchiveManager.getInstance().getStore().getUnsortedGroup();
        FileAddTask add = new FileAddTask(unsorted, new File[] { trackFile });
        add.execute();
        add.get();
        TrackTable table = FilearchivePanel.getInstance().getFilearchiveModel();
        edt(() -> {
            MainModeToolbar.getInstance().archiveButton.doClick();
            FilearchivePanel.getInstance().selectItem(unsorted);
        });
        until(() -> rowOf(table, trackFile) >= 0);
        // the archive's preview key is a licence feature: its action is run from behind the check
        edt(() -> {
            int row = table.convertRowIndexToView(rowOf(table, trackFile));
            table.setRowSelectionInterval(row, row);
            table.getActionMapForTable().get(TrackTable.PREVIEW_TRACK).actionPerformed(null);
        });
        until(() -> trackFile.getAbsolutePath().equals(preview.getCurrentTrack().getPath())
                && preview.getPlayer().getTimeElapsed() > 200);
        assertEquals(PreviewPlayerPanel.STATE_PLAYING, preview.getPlayState());
        assertTrue(get(preview::isWindowVisible));
        assertFalse(deck(2).isActive());
        click(BehindTheGate.find(preview, PlayStopButton.class, b -> true), 1);
        assertEquals(PreviewPlayerPanel.STATE_STOPPED, preview.getPlayState());
        assertFalse(preview.getPlayer().isPlaying());
        edt(() -> BehindTheGate.find(MainModeToolbar.getInstance(), ColoredCheckBox.class,
                b -> "Mixer".equals(b.getToolTipText())).doClick());
    }

    private static int rowOf(TrackTable table, File file) {
        for (Object track : table.getTrackModel().getItems()) {
            if (file.getAbsolutePath().equals(((Track3) track).getPath())) {
                return table.getTrackModel().getItems().indexOf(track);
            }
        }
        return -1;
    }

    /**
     * Right-clicks the slot, which opens its editor (a modal dialog), and picks the file (if any)
     * in it as its file chooser would.
     */
    private SampleSlotPanel openEditor(int slotNr, File file) throws Exception {
        ShortcutButton slot = sampler.getSamplePlayerWidget().getSlotButtons()[slotNr];
        SwingUtilities.invokeLater(() -> slot.dispatchEvent(new MouseEvent(slot, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
        SampleSlotPanel[] editor = new SampleSlotPanel[1];
        until(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    editor[0] = BehindTheGate.find((JDialog) w, SampleSlotPanel.class, p -> true);
                }
            }
            return editor[0] != null;
        });
        if (file != null) {
            edt(() -> editor[0].showFile(file));
        }
        return editor[0];
    }
}
