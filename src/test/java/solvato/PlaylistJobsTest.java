package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.PlaylistTesting.choose;
import static solvato.PlaylistTesting.deck;
import static solvato.PlaylistTesting.loadsDone;
import static solvato.PlaylistTesting.name;
import static solvato.PlaylistTesting.names;
import static solvato.PlaylistTesting.pick;
import static solvato.PlaylistTesting.popupOf;
import static solvato.PlaylistTesting.written;
import static solvato.PlaylistTesting.received;
import static solvato.PlaylistTesting.rows;
import static solvato.PlaylistTesting.until;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.decorator.SortOrder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * The playlist jobs from the main window behind the gate: the deck playlists, m3u and
 * CSV files, spreading a group, the wait list, the wish list, the queue and auto DJ.
 */
public class PlaylistJobsTest {

    private File[] t;

    @Before
    public void emptyLists() throws Exception {
        t = PlaylistTesting.tracks();
        PlaylistTesting.clear();
    }

    @After
    public void emptyListsAfter() throws Exception {
        PlaylistTesting.clear();
    }

    private static PlaylistPanel panel(int deck) {
        return deck(deck).getPlaylist();
    }

    private static void showMode(String tooltip) throws Exception {
        edt(() -> BehindTheGate.find(MainModeToolbar.getInstance(), AbstractButton.class, b -> tooltip.equals(b.getToolTipText())).doClick());
    }

    /** The button of the type in the panel's button row. */
    private static <T extends AbstractButton> T button(JComponent panel, Class<T> type) {
        return BehindTheGate.find(panel, type, b -> true);
    }

    @Test
    public void deckPlaylistsAddRemoveDropLoadAndComeBackAtTheNextStart() throws Exception {
        File fresh = TestAudio.wav(new File("target/test-home/music/playlist/fresh.wav"), 5, 128);
        PlayListTable a = panel(1).getPlaylistTable();
        pick(popupOf(panel(1).getAddButton()), "add_files");
        choose(null, t[0], fresh, t[1]);
        until(() -> a.getRowCount() == 3);
        assertEquals(Arrays.asList("pl0.wav", "fresh.wav", "pl1.wav"), rows(a));
        until(() -> "pl0.wav".equals(name(deck(1).getTrack())));
        // a file the library did not know is added to it; one it knew stays once in Unsorted
        assertNotNull(FileArchiveManager.getInstance().getFileByName(fresh.getAbsolutePath()));
        assertEquals(1, Collections.frequency(names(FileArchiveManager.getInstance().getFilesRecursive(
                FileArchiveManager.getInstance().getStore().getUnsortedGroup(), true)), "pl0.wav"));

        edt(() -> a.setRowSelectionInterval(1, 1));
        edt(() -> button(panel(1), RemoveButton.class).doClick());
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav"), rows(a));

        // library rows dragged onto deck B's list
        PlayListTable b = panel(2).getPlaylistTable();
        ArrayList dragged = new ArrayList(Arrays.asList(FileArchiveManager.getInstance().getFileByName(t[2].getAbsolutePath())));
        edt(() -> b.getDropTarget().drop(drop(b, received(new FileArchiveTransferable(dragged)), DnDConstants.ACTION_COPY)));
        assertEquals(Arrays.asList("pl2.wav"), rows(b));

        // Enter on a row loads it onto the deck
        edt(() -> {
            a.setRowSelectionInterval(1, 1);
            Object key = a.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke("ENTER"));
            a.getActionMap().get(key).actionPerformed(new ActionEvent(a, ActionEvent.ACTION_PERFORMED, "enter"));
        });
        until(() -> "pl1.wav".equals(name(deck(1).getTrack())));

        // deck B's row dragged onto deck A's list moves there
        Track[] moved = get(() -> new Track[] { b.getItemAt(0) });
        edt(() -> a.getDropTarget().drop(drop(a, received(new TrackListTransferable(2, moved)), DnDConstants.ACTION_MOVE)));
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), rows(a));
        assertEquals(Arrays.asList(), rows(b));

        // what the next start reads back from the archive
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), names(new PlayerPlaylist(1).getTracks()));
        assertEquals(Arrays.asList(), names(new PlayerPlaylist(2).getTracks()));
    }

    private static DropTargetDropEvent drop(PlayListTable table, Transferable data, int action) {
        return new DropTargetDropEvent(table.getDropTarget().getDropTargetContext(), new Point(5, 5),
                action, DnDConstants.ACTION_COPY_OR_MOVE) {
            @Override
            public Transferable getTransferable() {
                return data;
            }
        };
    }

    @Test
    public void m3uAndCsvSavedFromTheMenuAndTheM3uLoadedOntoTheOtherDeck() throws Exception {
        PlayListTable a = panel(1).getPlaylistTable();
        edt(() -> a.addFiles(Arrays.asList(t[1], t[0]), false));
        until(() -> a.getRowCount() == 2);

        File m3u = new File("target/test-home/lists/deck-a.m3u");
        m3u.getParentFile().mkdirs();
        pick(popupOf(button(panel(1), MenuButton.class)), "save_pl");
        choose("m3u", m3u);
        written(m3u);
        List<String> lines = Files.readAllLines(m3u.toPath());
        assertEquals(Arrays.asList("#EXTM3U", "#EXTINF: 7,null - null", t[1].getAbsolutePath(),
                "#EXTINF: 6,null - null", t[0].getAbsolutePath()), lines);

        File csv = new File("target/test-home/lists/deck-a.csv");
        pick(popupOf(button(panel(1), MenuButton.class)), "save_pl");
        choose("csv", csv);
        written(csv);
        List<String> rows = Files.readAllLines(csv.toPath());
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("\"No.\",\"Artist\",\"Title\""));
        assertTrue(rows.get(1), rows.get(1).startsWith("\"1\",") && rows.get(1).contains("\"" + t[1].getAbsolutePath() + "\""));
        assertTrue(rows.get(2), rows.get(2).startsWith("\"2\",") && rows.get(2).contains("\"" + t[0].getAbsolutePath() + "\""));

        // a line naming a file that is gone is skipped
        List<String> withGone = new ArrayList<>(lines);
        withGone.add(3, new File("target/test-home/music/playlist/gone.wav").getAbsolutePath());
        Files.write(m3u.toPath(), withGone);
        PlayListTable b = panel(2).getPlaylistTable();
        pick(popupOf(button(panel(2), MenuButton.class)), "add_m3u_playlists");
        choose(null, m3u);
        until(() -> b.getRowCount() >= 2);
        UiDriver.settle(500);
        assertEquals(Arrays.asList("pl1.wav", "pl0.wav"), rows(b));
    }

    @Test
    public void anLstListEndingInABlankLineLoadsOntoTheDeck() throws Exception {
        File lst = new File("target/test-home/lists/deck-b.lst");
        lst.getParentFile().mkdirs();
        Files.write(lst.toPath(), Arrays.asList(t[1].getAbsolutePath() + "|B", t[0].getAbsolutePath() + "|A", ""));
        PlayListTable b = panel(2).getPlaylistTable();
        pick(popupOf(button(panel(2), MenuButton.class)), "add_m3u_playlists");
        choose("lst", lst);
        until(() -> b.getRowCount() >= 2);
        assertEquals(Arrays.asList("pl1.wav", "pl0.wav"), rows(b));
    }

    @Test
    public void aGroupIsSpreadEvenlyOverBothDecksAlsoWhileTheLibraryIsSorted() throws Exception {
        showMode("Archive");
        FilearchivePanel archive = FilearchivePanel.getInstance();
        edt(() -> select(archive.getGroupTree(), ArchiveGroup.UNSORTED.getId()));
        List<String> group = names(FileArchiveManager.getInstance().getFilesRecursive(
                FileArchiveManager.getInstance().getStore().getUnsortedGroup(), true));
        pick(FileArchivePopupMenu.getInstance(archive), FileArchivePopupMenu.ADD_TO_PLAYLIST_1AND2_EQUALLY);
        until(() -> panel(1).getPlaylistTable().getRowCount() + panel(2).getPlaylistTable().getRowCount() == group.size());
        List<String> evens = new ArrayList<>();
        List<String> odds = new ArrayList<>();
        for (int i = 0; i < group.size(); i++) {
            (i % 2 == 0 ? evens : odds).add(group.get(i));
        }
        assertEquals(evens, rows(panel(1).getPlaylistTable()));
        assertEquals(odds, rows(panel(2).getPlaylistTable()));
        PlaylistTesting.clear();

        // the whole library, sorted by length (longest first) in the archive's table
        TrackTable table = archive.getFilearchiveModel();
        edt(() -> {
            select(archive.getGroupTree(), ArchiveGroup.ROOT.getId());
            for (int c = 0; c < table.getColumnCount(); c++) {
                if (TrackFieldKeys.lengthKey.equals(TrackFieldKeys.getFieldName(table.convertColumnIndexToModel(c)))) {
                    table.setSortOrder(c, SortOrder.DESCENDING);
                }
            }
        });
        int all = FileArchiveManager.getInstance().getAllFiles().size();
        try {
            pick(FileArchivePopupMenu.getInstance(archive), FileArchivePopupMenu.ADD_TO_PLAYLIST_1AND2_EQUALLY);
            until(() -> panel(1).getPlaylistTable().getRowCount() + panel(2).getPlaylistTable().getRowCount() == all);
        } finally {
            edt(table::resetSortOrder);
        }
        assertEquals((all + 1) / 2, panel(1).getPlaylistTable().getRowCount());
        for (PlayListTable list : new PlayListTable[] { panel(1).getPlaylistTable(), panel(2).getPlaylistTable() }) {
            List tracks = list.getTrackList().getTracks();
            for (int i = 1; i < tracks.size(); i++) {
                assertTrue(((Track) tracks.get(i - 1)).getLength() >= ((Track) tracks.get(i)).getLength());
            }
        }
    }

    private static void select(JTree tree, String id) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            Object item = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
            if (item instanceof LibraryItem && id.equals(((LibraryItem) item).getId())) {
                tree.setSelectionRow(row);
                return;
            }
        }
        throw new AssertionError("no group " + id);
    }

    @Test
    public void theWaitListLoadsTheDecksRemovesLoadsIntoAPlayerAndComesBack() throws Exception {
        showMode("Waitlist");
        showMode("Archive");
        WaitListPanel panel = PanelRegistry.getInstance().getFileArchivePanel();
        assertTrue(get(panel::isShowing));
        WaitListTable list = panel.getPlaylistPanel().getTable();
        pick(popupOf(button(panel, AddButton.class)), "add_files");
        choose(null, t[0], t[1], t[2], t[3]);
        until(() -> list.getRowCount() == 4);
        // the first two tracks go onto the decks
        until(() -> "pl0.wav".equals(name(deck(1).getTrack())) && "pl1.wav".equals(name(deck(2).getTrack())));

        edt(() -> list.setRowSelectionInterval(3, 3));
        edt(() -> button(panel, RemoveButton.class).doClick());
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), rows(list));

        edt(() -> list.setRowSelectionInterval(2, 2));
        pick(popupOf(button(panel, MenuButton.class)), "load_into_player2");
        until(() -> "pl2.wav".equals(name(deck(2).getTrack())));
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), rows(list));

        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), names(new PlayerPlaylist(3).getTracks()));
    }

    @Test
    public void theWaitListQueueStartsAtItsFirstTrackWhileTheDecksHoldOtherTracks() throws Exception {
        showMode("Waitlist");
        showMode("Archive");
        WaitListPanel panel = PanelRegistry.getInstance().getFileArchivePanel();
        pick(popupOf(button(panel, AddButton.class)), "add_files");
        choose(null, t[0], t[1], t[2]);
        until(() -> "pl0.wav".equals(name(deck(1).getTrack())) && "pl1.wav".equals(name(deck(2).getTrack())));
        loadsDone();
        showMode("Playlists");
        for (int n = 1; n <= 2; n++) {
            deck(n).loadSongFromInfo(FileArchiveManager.getInstance().getFileByName(t[n + 2].getAbsolutePath())).get();
        }
        showMode("Waitlist");
        until(() -> QueueManager.getInstance().getQueueSize() >= 2);
        UiDriver.settle(500);
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav"), names(QueueManager.getInstance().getQueue()));
    }

    @Test
    public void theWishListTakesFilesHandsThemToADeckAndSaves() throws Exception {
        showMode("Archive");
        WishListPanel panel = PanelRegistry.getInstance().getFaRightPanel();
        WidgetChooserPanel slot = BehindTheGate.find(MainWindow.getInstance().getContentPane(), WidgetChooserPanel.class,
                c -> WidgetChooserPanel.WIDGET_FA_RIGHT_1.equals(c.getKey()));
        WidgetPanel before = slot.getWidget();
        edt(() -> slot.setWidget(panel, true));
        try {
            PlayListTable list = panel.getPlaylistPanel().getTable();
            pick(popupOf(button(panel, AddButton.class)), "add_files");
            choose(null, t[3], t[4], t[5]);
            until(() -> list.getRowCount() == 3);

            edt(() -> list.setRowSelectionInterval(0, 1));
            pick(popupOf(button(panel, MenuButton.class)), "add_to_playlist2");
            assertEquals(Arrays.asList("pl3.wav", "pl4.wav"), rows(panel(2).getPlaylistTable()));
            assertEquals(Arrays.asList("pl5.wav"), rows(list));

            File m3u = new File("target/test-home/lists/wishes.m3u");
            m3u.getParentFile().mkdirs();
            pick(popupOf(button(panel, MenuButton.class)), "save");
            choose("m3u", m3u);
            written(m3u);
            assertEquals(t[5].getAbsolutePath(), Files.readAllLines(m3u.toPath()).get(2));
            assertEquals(Arrays.asList("pl5.wav"), names(new PlayerPlaylist(4).getTracks()));
        } finally {
            edt(() -> slot.setWidget(before, true));
        }
    }

    @Test
    public void theQueueInterleavesTheDecksAndThePlayedTrackMakesWayForTheNext() throws Exception {
        PlayListTable a = panel(1).getPlaylistTable();
        PlayListTable b = panel(2).getPlaylistTable();
        edt(() -> a.addFiles(Arrays.asList(t[0], t[2]), false));
        until(() -> a.getRowCount() == 2);
        edt(() -> b.addFiles(Arrays.asList(t[1], t[3], t[5]), false));
        until(() -> b.getRowCount() == 3);
        until(() -> "pl0.wav".equals(name(deck(1).getTrack())) && "pl1.wav".equals(name(deck(2).getTrack())));
        // every track of both lists, alternating, the longer list's rest at the end
        until(() -> QueueManager.getInstance().getQueueSize() >= 4);
        assertEquals(Arrays.asList("pl0.wav", "pl1.wav", "pl2.wav", "pl3.wav", "pl5.wav"), names(QueueManager.getInstance().getQueue()));
        // the position column shows the queue: the loaded tracks with their deck
        assertEquals("(A) 1", get(() -> cellText(a, 0)));
        assertEquals("3", get(() -> cellText(a, 1)));
        assertEquals("(B) 2", get(() -> cellText(b, 0)));
        assertEquals("5", get(() -> cellText(b, 2)));

        // deck A plays its 6 second track to the end: it is taken off the list and the next loads
        deck(1).getModel().play();
        until(() -> "pl2.wav".equals(name(deck(1).getTrack())));
        assertEquals(Arrays.asList("pl2.wav"), rows(a));
        until(() -> "pl2.wav".equals(name(QueueManager.getInstance().getTrackAt(0))));
    }

    @Test
    public void thePlaylistsWidgetAddsAndRemovesAPlaylist() throws Exception {
        showMode("Archive");
        PlaylistsPanel panel = PanelRegistry.getInstance().getMonitorPanel();
        WidgetChooserPanel slot = BehindTheGate.find(MainWindow.getInstance().getContentPane(), WidgetChooserPanel.class,
                c -> WidgetChooserPanel.WIDGET_FA_RIGHT_1.equals(c.getKey()));
        WidgetPanel before = slot.getWidget();
        assertTrue(PanelRegistry.getInstance().getPanelsFor(slot.getKey()).contains(panel));
        edt(() -> slot.setWidget(panel, true));
        try {
            FileArchiveTree2 tree = BehindTheGate.find(panel, FileArchiveTree2.class, c -> true);
            int groups = get(tree::getRowCount);
            // the buttons below the tree show
            UiDriver.settle(200);
            assertTrue(get(() -> button(panel, AddButton.class).getHeight()) > 0);
            edt(() -> {
                tree.setSelectionRow(0);
                button(panel, AddButton.class).doClick();
            });
            assertTrue(get(tree::isEditing));
            edt(() -> {
                BehindTheGate.find(tree, javax.swing.JTextField.class, f -> true).setText("Warm-up");
                tree.stopEditing();
            });
            assertEquals(groups + 1, (int) get(tree::getRowCount));
            LibraryItem added = get(tree::getSelectedGroup);
            assertEquals("Warm-up", added.getName());
            // the archive keeps it for the next start
            LibraryItem stored = FileArchive.getInstance().getGroup(added.getId());
            assertNotNull(stored);
            assertEquals("Warm-up", stored.getName());

            javax.swing.SwingUtilities.invokeLater(() -> button(panel, RemoveButton.class).doClick());
            PlaylistTesting.answer(javax.swing.JOptionPane.YES_OPTION);
            // the row goes (the neighbour selected in its place opens, so the row count may grow)
            until(() -> {
                for (int row = 0; row < tree.getRowCount(); row++) {
                    if (((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject() == added) {
                        return false;
                    }
                }
                return true;
            });
            assertNull(FileArchive.getInstance().getGroup(added.getId()));
        } finally {
            edt(() -> slot.setWidget(before, true));
        }
    }

    private static String cellText(PlayListTable table, int row) {
        int column = table.convertColumnIndexToView(PlaylistTableModel2.COL_POS);
        java.awt.Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        return ((javax.swing.JLabel) c).getText();
    }

    @Test
    public void autoDjFadesToTheOtherDeckAndLoadsTheNextTrack() throws Exception {
        PlayListTable a = panel(1).getPlaylistTable();
        PlayListTable b = panel(2).getPlaylistTable();
        edt(() -> a.addFiles(Arrays.asList(t[0], t[2]), false));
        until(() -> a.getRowCount() == 2);
        edt(() -> b.addFiles(Arrays.asList(t[1], t[3]), false));
        until(() -> b.getRowCount() == 2);
        // auto DJ starts from the decks' tracks: the user sees them loaded first
        until(() -> "pl0.wav".equals(name(deck(1).getTrack())) && "pl1.wav".equals(name(deck(2).getTrack())));
        loadsDone();
        SystemPreferences prefs = SystemPreferences.getInstance();
        long fading = prefs.getFadingDurationAsMS();
        prefs.setFadingDuration(500L);
        try {
            edt(() -> FadingPanel.getInstance().getAutomixCheckBox().doClick());
            until(() -> deck(1).isActive());
            // near the end of deck A's track the fader goes over to deck B, and deck A takes the
            // next track of its list
            until(() -> deck(2).isActive() && "pl2.wav".equals(name(deck(1).getTrack())));
            assertEquals(200, get(() -> MixerPanel2.getInstance().getCenterPanel().getCrossfader().getValue()), 0.0);
            // the played track leaves the list
            until(() -> a.getRowCount() == 1);
            assertEquals(Arrays.asList("pl2.wav"), rows(a));
            // the queue goes on from deck B, which plays now
            until(() -> QueueManager.getInstance().getQueueSize() == 3);
            assertEquals("(B) 1", get(() -> cellText(b, 0)));

            // at the end of deck B's track the fader goes back to deck A, and deck B takes the
            // next track of its list
            until(() -> "pl3.wav".equals(name(deck(2).getTrack())));
            assertEquals(0, get(() -> MixerPanel2.getInstance().getCenterPanel().getCrossfader().getValue()), 0.0);
            until(() -> b.getRowCount() == 1);
            assertEquals(Arrays.asList("pl3.wav"), rows(b));
        } finally {
            prefs.setFadingDuration(fading);
            edt(() -> {
                FadingPanel.getInstance().getAutomixCheckBox().doClick();
                MixerPanel2.getInstance().getCenterPanel().stopTransitions();
                MixerPanel2.getInstance().getCenterPanel().getCrossfader().setValue(100);
            });
        }
    }

    @Test
    public void theWaitListTrackMenuOpensOverItsTable() throws Exception {
        showMode("Waitlist");
        showMode("Archive");
        PlaylistPanel2 panel = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel();
        WaitListTable list = panel.getTable();
        edt(panel::showPopup);
        try {
            assertTrue(get(() -> TrackPopupMenu.getInstance(list).isShowing() && TrackPopupMenu.getInstance(list).getInvoker() == list));
        } finally {
            edt(() -> TrackPopupMenu.getInstance(list).setVisible(false));
        }
    }
}
