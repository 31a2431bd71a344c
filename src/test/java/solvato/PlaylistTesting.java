package solvato;

import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.filechooser.FileFilter;

import com.solvato.preferences.SystemPreferences;

/**
 * What the playlist tests share: tracks in the library, the file dialogs and popup menus the
 * playlist controls open, and empty lists and decks before and after each test.
 */
final class PlaylistTesting {

    private static File[] tracks;

    private PlaylistTesting() {
    }

    /** Six tracks (6 to 11 seconds) added to the library's "unsorted" group once per run. */
    static synchronized File[] tracks() throws Exception {
        if (tracks == null) {
            BehindTheGate.mainWindow();
            tracks = new File[6];
            for (int i = 0; i < tracks.length; i++) {
                tracks[i] = TestAudio.wav(new File("target/test-home/music/playlist/pl" + i + ".wav"), 6 + i, 120);
            }
            FileAddTask add = new FileAddTask(FileArchiveManager.getInstance().getStore().getUnsortedGroup(), tracks);
            add.execute();
            add.get();
        }
        return tracks;
    }

    /** Waits up to 15 seconds for the condition, checked on the event thread. */
    static void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!(boolean) UiDriver.get(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(50);
        }
    }

    /**
     * The drag as a drop target receives it: AWT hands a drag of these flavors
     * (application/x-java-serialized-object) over serialized, so each flavor's data is written
     * and read back.
     */
    static Transferable received(Transferable dragged) {
        return new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return dragged.getTransferDataFlavors();
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return dragged.isDataFlavorSupported(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(dragged.getTransferData(flavor));
                }
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                    return in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    static SoundPlayer deck(int n) {
        return DualSoundPlayer.getInstance().getPlayer(n);
    }

    /** The file names of the table's rows, top to bottom. */
    static List<String> rows(PlayListTable table) throws Exception {
        return UiDriver.get(() -> {
            List<String> names = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add(new File(table.getItemAt(table.convertRowIndexToModel(row)).getPath()).getName());
            }
            return names;
        });
    }

    /** The file names of the tracks, in order. */
    static List<String> names(List tracks) {
        List<String> names = new ArrayList<>();
        for (Object t : tracks) {
            names.add(new File(((Track3) t).getPath()).getName());
        }
        return names;
    }

    static String name(Track3 track) {
        return track == null ? null : new File(track.getPath()).getName();
    }

    /** Clicks the button on the event thread and returns the popup menu it shows. */
    static JPopupMenu popupOf(AbstractButton button) throws Exception {
        UiDriver.edt(button::doClick);
        return UiDriver.get(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof RootPaneContainer) {
                    JPopupMenu menu = BehindTheGate.find(((RootPaneContainer) w).getLayeredPane(), JPopupMenu.class, JPopupMenu::isShowing);
                    if (menu != null) {
                        return menu;
                    }
                }
            }
            return null;
        });
    }

    /** Clicks the menu's item with the id, as the user picks it. */
    static void pick(JPopupMenu menu, String id) throws Exception {
        assertNotNull(menu);
        UiDriver.edt(() -> {
            JMenuItem item = ConfigReader.getInstance().findMenuItem(menu, id);
            assertNotNull(id, item);
            item.doClick();
            menu.setVisible(false);
        });
    }

    /** Answers the file dialog that opens next with the files, in the filter named by format. */
    static void choose(String format, File... files) throws Exception {
        JDialog dialog = null;
        long end = System.currentTimeMillis() + 15000;
        while (dialog == null && System.currentTimeMillis() < end) {
            dialog = UiDriver.get(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && BehindTheGate.find((JDialog) w, JFileChooser.class, c -> true) != null) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            Thread.sleep(50);
        }
        assertNotNull("file dialog", dialog);
        JFileChooser chooser = BehindTheGate.find(dialog, JFileChooser.class, c -> true);
        UiDriver.edt(() -> {
            if (format != null) {
                for (FileFilter f : chooser.getChoosableFileFilters()) {
                    if (f instanceof javax.swing.filechooser.FileNameExtensionFilter
                            && ((javax.swing.filechooser.FileNameExtensionFilter) f).getExtensions()[0].equals(format)) {
                        chooser.setFileFilter(f);
                    }
                }
            }
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            chooser.approveSelection();
        });
    }

    /** Presses the button of the question dialog that opens next (a JOptionPane option). */
    static void answer(int option) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            boolean answered = UiDriver.get(() -> {
                for (Window w : Window.getWindows()) {
                    javax.swing.JOptionPane pane = w instanceof JDialog && w.isShowing()
                            ? BehindTheGate.find((JDialog) w, javax.swing.JOptionPane.class, p -> true) : null;
                    if (pane != null) {
                        pane.setValue(option);
                        w.dispose();
                        return true;
                    }
                }
                return false;
            });
            if (answered) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no question dialog");
    }

    /**
     * Empties both decks' playlists, the wait and wish lists, unloads the decks and goes back to
     * the playlists mode.
     */
    /** Waits until each deck's last load has ended, as the user sees the loaded deck. */
    static void loadsDone() throws Exception {
        for (int n = 1; n <= 2; n++) {
            TaskWorker load;
            do {
                load = deck(n).getCurrentTask();
                if (load != null) {
                    load.get();
                }
                Thread.sleep(100);
            } while (deck(n).getCurrentTask() != load);
        }
    }

    /** Waits until the file is written: it exists and its length stays the same for 200 ms. */
    static void written(File file) throws Exception {
        until(() -> file.length() > 0);
        long length;
        do {
            length = file.length();
            Thread.sleep(200);
        } while (file.length() != length);
    }

    static void clear() throws Exception {
        BehindTheGate.mainWindow();
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            UiDriver.edt(() -> BehindTheGate.find(MainModeToolbar.getInstance(), AbstractButton.class, b -> "Playlists".equals(b.getToolTipText())).doClick());
        }
        // a deck's load still running would load its track after the unload below
        loadsDone();
        UiDriver.edt(() -> {
            AutoDjController.getInstance().setState(AutoDjController.MODE_OFF);
            FadingPanel.getInstance().setAutomixSelected(false);
            for (int n = 1; n <= 2; n++) {
                deck(n).getPlaylist().getTableModel().clearPlaylist();
                if (deck(n).getTrack() != null) {
                    deck(n).unloadSong();
                }
                deck(n).getModel().stopPlayback();
            }
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getTableModel().clearPlaylist();
            PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().getTableModel().clearPlaylist();
        });
    }
}
