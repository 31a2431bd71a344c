package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.PlaylistTesting.deck;
import static solvato.PlaylistTesting.name;
import static solvato.PlaylistTesting.names;
import static solvato.PlaylistTesting.until;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solvato.preferences.SystemPreferences;

/**
 * The rules the playlist jobs rest on: m3u and lst files (relative paths, comments), the order the
 * playlist table keeps by position, and which track comes next.
 */
public class PlaylistRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void m3uWrittenAndReadBackAndRelativeLinesResolveAgainstTheListsFolder() throws Exception {
        File music = folder.newFolder("music");
        File a = TestAudio.wav(new File(music, "a.wav"), 1, 120);
        File b = TestAudio.wav(new File(music, "b.wav"), 1, 120);
        Track first = new Track(a);
        first.setLength(7000);
        // the running play time of the summary panel is not the length
        first.setDuration(99000);
        first.setArtist("Artist");
        first.setTitle("Title");
        File list = new File(folder.getRoot(), "set.m3u");
        PlaylistIO io = new PlaylistIO();
        io.write(new ArrayList(Arrays.asList(first, new Track(b))), list, PlaylistIO.MODE_M3U);
        List<String> lines = Files.readAllLines(list.toPath());
        assertEquals("#EXTINF: 7,Artist - Title", lines.get(1));
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), io.read(list));

        File relative = new File(folder.getRoot(), "relative.m3u");
        Files.write(relative.toPath(), Arrays.asList("#EXTM3U", "#EXTINF:1,x - y", "music/b.wav", "",
                "  music/a.wav  ", a.getPath(), "gone.wav"));
        assertEquals(Arrays.asList(b.getAbsolutePath(), a.getAbsolutePath(), a.getPath(), File.separator + "gone.wav"),
                io.read(relative));

        File lst = new File(folder.getRoot(), "old.lst");
        Files.write(lst.toPath(), Arrays.asList(a.getPath() + "|Artist|Title", b.getPath() + "|"));
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), io.read(lst));
        assertNull(io.read(folder.newFile("notes.txt")));
    }

    @Test
    public void thePlaylistTableKeepsTheOrderByPosition() throws Exception {
        File[] t = PlaylistTesting.tracks();
        Track[] tracks = new Track[4];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = Track.fromTrack(FileArchiveManager.getInstance().getFileByName(t[i].getAbsolutePath()));
        }
        // a player id of its own, so the decks' lists stay as they are
        PlayerPlaylist list = new PlayerPlaylist(9);
        PlaylistDao store = list.getStore();
        try {
            list.insertTrack(tracks[2], -1);
            list.insertTrack(tracks[0], -1);
            list.insertTrack(tracks[1], 1);
            list.saveOrder();
            assertEquals(Arrays.asList("pl2.wav", "pl1.wav", "pl0.wav"), names(new PlayerPlaylist(9).getTracks()));
            assertEquals(2f, store.getMaxPosition(), 0f);

            // halfway between the entry at 1 and the one before it
            store.insertBeforePosition(tracks[3], 1f);
            assertEquals(0.5f, tracks[3].getGain(), 0f);
            store.append(tracks[3]);
            assertEquals(3f, tracks[3].getGain(), 0f);
            List stored = store.getAll();
            assertEquals(Arrays.asList("pl2.wav", "pl3.wav", "pl1.wav", "pl0.wav", "pl3.wav"), names(stored));
            assertEquals(Arrays.asList(0, 1, 2, 3, 4), secondaryIndexes(stored));

            Track top = (Track) stored.get(0);
            store.moveToEnd(top, 9);
            assertEquals(Arrays.asList("pl3.wav", "pl1.wav", "pl0.wav", "pl3.wav", "pl2.wav"), names(store.getAll()));
            assertEquals("pl3.wav", name(store.getPrevious(1f)));
            assertEquals(5, store.count());
        } finally {
            store.clear();
        }
        assertEquals(0, store.count());
    }

    @Test
    public void aTrackPutBeforeTheFirstEntryOfASavedListComesFirst() throws Exception {
        File[] t = PlaylistTesting.tracks();
        List<Track> tracks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tracks.add(Track.fromTrack(FileArchiveManager.getInstance().getFileByName(t[i].getAbsolutePath())));
        }
        // the table gives entries at the same position in the order of their file ids
        tracks.sort(Comparator.comparing(Track::getId));
        PlayerPlaylist list = new PlayerPlaylist(9);
        PlaylistDao store = list.getStore();
        try {
            list.insertTrack(tracks.get(0), -1);
            list.insertTrack(tracks.get(1), -1);
            // the saved order starts at position 0
            list.saveOrder();
            store.insertBeforeEntry(tracks.get(2), (Track) store.getAll().get(0));
            assertEquals(names(Arrays.asList(tracks.get(2), tracks.get(0), tracks.get(1))), names(store.getAll()));
            Track last = (Track) store.getAll().get(2);
            store.moveBefore(last, ((Track) store.getAll().get(0)).getGain(), 9);
            assertEquals(names(Arrays.asList(tracks.get(1), tracks.get(2), tracks.get(0))), names(store.getAll()));
        } finally {
            store.clear();
        }
    }

    private static List<Integer> secondaryIndexes(List tracks) {
        List<Integer> indexes = new ArrayList<>();
        for (Object t : tracks) {
            indexes.add(((Track) t).getSecondaryIndex());
        }
        return indexes;
    }

    @Test
    public void theNextTrackComesFromTheInterleavedDecksAndTheDeckOfItsList() throws Exception {
        ArrayList result = new ArrayList();
        QueueManager.interleave(new ArrayList(Arrays.asList(1, 3, 5)), new ArrayList(Arrays.asList(2, 4)), result);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), result);
        result.clear();
        QueueManager.interleave(new ArrayList(Arrays.asList(1, 3, 5, 7)), new ArrayList(Arrays.asList(2)), result);
        assertEquals(Arrays.asList(1, 2, 3, 5, 7), result);
        result.clear();
        QueueManager.interleave(new ArrayList(), new ArrayList(Arrays.asList(2, 4)), result);
        assertEquals(Arrays.asList(2, 4), result);

        File[] t = PlaylistTesting.tracks();
        PlaylistTesting.clear();
        try {
            PlayListTable a = deck(1).getPlaylist().getPlaylistTable();
            PlayListTable b = deck(2).getPlaylist().getPlaylistTable();
            edt(() -> a.addFiles(Arrays.asList(t[0], t[2], t[4]), false));
            until(() -> a.getRowCount() == 3);
            edt(() -> b.addFiles(Arrays.asList(t[1], t[3]), false));
            until(() -> b.getRowCount() == 2 && QueueManager.getInstance().getQueueSize() == 5);
            QueueManager queue = QueueManager.getInstance();
            // from a queue position on, each deck takes the first track of its own list
            assertEquals("pl2.wav", name(queue.findTrackFrom(deck(1), 2)));
            assertEquals("pl3.wav", name(queue.findTrackFrom(deck(2), 2)));
            assertNull(queue.findTrackFrom(deck(2), 4));
            // in the deck's list: the row after, nothing after the last unless the list repeats
            assertEquals(1, (int) get(() -> a.findNextIndex(0, true, false)));
            assertEquals(-1, (int) get(() -> a.findNextIndex(2, true, false)));
            assertEquals(0, (int) get(() -> a.findNextIndex(2, true, true)));
        } finally {
            PlaylistTesting.clear();
        }
    }

    @Test
    public void aDropOnTheTestTableIsAcceptedAddsItsRowAndIsCompleted() throws Exception {
        TableTest window = get(() -> new TableTest());
        window.table = get(() -> new javax.swing.JTable(new TestTableModel()));
        TableDropTarget target = new TableDropTarget(window);
        List<String> steps = new ArrayList<>();
        // the drop as the drag and drop system hands it over, telling what the target answers
        edt(() -> target.drop(new java.awt.dnd.DropTargetDropEvent(target.getDropTargetContext(), new java.awt.Point(1, 1),
                java.awt.dnd.DnDConstants.ACTION_COPY, java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE) {
            public void acceptDrop(int action) {
                steps.add("accept");
            }

            public void rejectDrop() {
                steps.add("reject");
            }

            public void dropComplete(boolean success) {
                steps.add("complete " + success);
            }
        }));
        assertEquals(Arrays.asList("accept", "complete true"), steps);
        assertEquals(1, window.table.getRowCount());
        edt(window::dispose);
    }

    @Test
    public void theWishListSavesItsHiddenColumnsUnderItsOwnKey() throws Exception {
        BehindTheGate.mainWindow();
        SystemPreferences prefs = SystemPreferences.getInstance();
        byte[] waitList = prefs.getWaitListTableHiddenColumns();
        WishListTable wish = PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable();
        edt(() -> {
            wish.getColumnByModelIndex(3).setVisible(false);
            wish.saveHiddenColumns();
            wish.getColumnByModelIndex(3).setVisible(true);
        });
        int hidden = -1;
        for (byte column : prefs.getWishListTableHiddenColumns()) {
            hidden = column == 3 ? column : hidden;
        }
        assertEquals(3, hidden);
        assertArrayEquals(waitList, prefs.getWaitListTableHiddenColumns());
    }

    @Test
    public void aRightClickOnTheSelectedRowKeepsItForTheTrackActions() throws Exception {
        File[] t = PlaylistTesting.tracks();
        PlaylistTesting.clear();
        PlayListTable a = deck(1).getPlaylist().getPlaylistTable();
        PlaylistPopupListener listener = get(() -> new PlaylistPopupListener(a));
        try {
            edt(() -> a.addFiles(Arrays.asList(t[0], t[1]), false));
            until(() -> a.getRowCount() == 2);
            edt(() -> {
                a.setRowSelectionInterval(1, 1);
                java.awt.Rectangle cell = a.getCellRect(1, 3, true);
                listener.mousePressed(new java.awt.event.MouseEvent(a, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                        java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
            });
            assertEquals(1, (int) get(a::getSelectedRowCount));
            assertTrue(get(() -> ResourceBundleManager.getInstance().getMenuItem(listener.getPopupMenu(), "remove").isEnabled()));
        } finally {
            edt(() -> listener.getPopupMenu().setVisible(false));
            PlaylistTesting.clear();
        }
    }
}
