package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.LibraryKit.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The rules the library jobs rest on: the search's clauses, moving groups in the tree, removing
 * tracks, the structured values, and the readers of imported playlists and libraries, on small
 * files the tests write.
 */
public class LibraryRulesTest {

    @AfterClass
    public static void backToTheDecks() throws Exception {
        leaveLibrary();
    }


    private static FileArchiveManager archive() throws Exception {
        library();
        return FileArchiveManager.getInstance();
    }

    /** The artist and title of each track the search finds, sorted; empty when it finds none. */
    private static List<String> search(Id3TagData criteria, boolean matchAll) throws Exception {
        LibraryItem found = archive().getGroupFor(criteria, matchAll);
        List<String> hits = new ArrayList<String>();
        if (found != null) {
            for (Object o : archive().getStore().getGroupFiles(found)) {
                hits.add(((Track3) o).getArtist() + "/" + ((Track3) o).getTitle());
            }
        }
        Collections.sort(hits);
        return hits;
    }

    private static void searchData() throws Exception {
        if (!rows("SELECT id FROM FA_FILE WHERE artist=?", "RuleSeeker").isEmpty()) {
            return;
        }
        File dir = folder("rules-search");
        File a = wav(new File(dir, "a.wav"), "RuleSeeker", "Blue Moon", "Swing", "1955");
        File b = wav(new File(dir, "b.wav"), "RuleSeeker", "Red Sun", "Swing", "");
        File c = wav(new File(dir, "c.wav"), "RuleSeekers", "Blue Sky", "Bop", "1990");
        add(unsorted(), a, b, c);
        setTempoAndRating(a, 90, 2);
        setTempoAndRating(b, 120, 5);
        setTempoAndRating(c, 128, 0);
    }

    private static void setTempoAndRating(File file, double bpm, int rating) throws Exception {
        Track3 t = archive().getFileByPath(file.getPath());
        t.setBpm(bpm);
        t.setRating(rating);
        archive().markAsRated(t);
    }

    /** Criteria as the detail search dialog fills them (it keeps each field in another slot). */
    private static Id3TagData detail(String artist, String genre, Integer yearFrom, Integer yearTo) {
        Id3TagData d = new Id3TagData();
        d.setTitle(artist);
        d.setTrackNumber(genre);
        d.setRating(yearFrom);
        d.setDiscNumber(yearTo);
        return d;
    }

    @Test
    public void quickSearchNeedsEveryWordInSomeFieldIgnoringCase() throws Exception {
        searchData();
        Id3TagData words = new Id3TagData();
        words.setArtist("ruleseeker BLUE");
        assertEquals(Arrays.asList("RuleSeeker/Blue Moon", "RuleSeekers/Blue Sky"), search(words, true));

        Id3TagData exact = new Id3TagData();
        exact.setArtist("\"RuleSeekers\"");
        assertEquals(Arrays.asList("RuleSeekers/Blue Sky"), search(exact, true));

        Id3TagData none = new Id3TagData();
        none.setArtist("RuleSeeker nosuchword");
        assertNull(archive().getGroupFor(none, true));
        assertNull(archive().getGroupFor(new Id3TagData(), true));
        assertTrue(rows("SELECT id FROM FA_GROUP WHERE name LIKE ?", "%nosuchword%").isEmpty());
    }

    @Test
    public void detailSearchMatchesAllOrAnyAndOpenRanges() throws Exception {
        searchData();
        assertEquals(Arrays.asList("RuleSeeker/Blue Moon", "RuleSeeker/Red Sun"), search(detail("RuleSeeker", "Swing", null, null), true));
        assertEquals(Arrays.asList("RuleSeekers/Blue Sky"), search(detail("RuleSeekers", "Bop", null, null), false));

        // an empty year in the library spoils no year range
        assertEquals(Arrays.asList("RuleSeeker/Blue Moon"), search(detail("RuleSeeker", null, 1950, 1960), true));
        assertEquals(Arrays.asList("RuleSeekers/Blue Sky"), search(detail("RuleSeeker", null, 1980, null), true));
        assertEquals(Arrays.asList("RuleSeeker/Blue Moon"), search(detail("RuleSeeker", null, null, 1980), true));

        Id3TagData tempo = detail("RuleSeeker", null, null, null);
        tempo.setReplayGain(100.0);
        tempo.setReplayGainPeak(125.0);
        assertEquals(Arrays.asList("RuleSeeker/Red Sun"), search(tempo, true));

        Id3TagData rating = detail("RuleSeeker", null, null, null);
        rating.setPlayCount(1);
        rating.setDuration(3);
        assertEquals(Arrays.asList("RuleSeeker/Blue Moon"), search(rating, true));
    }

    @Test
    public void groupMovesRefuseItselfItsParentAndItsOwnSubgroups() throws Exception {
        FilearchivePanel panel = library();
        LibraryItem outer = new LibraryItem("RuleOuter");
        LibraryItem inner = new LibraryItem("RuleInner");
        LibraryItem other = new LibraryItem("RuleOther");
        edt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree().getModel().getRoot();
            tree().setSelectionPath(new javax.swing.tree.TreePath(root.getPath()));
            panel.addGroupNode(FileArchiveManager.getInstance().getRootGroup(), outer, true);
            panel.addGroupNode(outer, inner, true);
            tree().setSelectionPath(new javax.swing.tree.TreePath(root.getPath()));
            panel.addGroupNode(FileArchiveManager.getInstance().getRootGroup(), other, true);
        });
        DefaultMutableTreeNode outerNode = node("RuleOuter");
        DefaultMutableTreeNode innerNode = node("RuleInner");
        DefaultMutableTreeNode otherNode = node("RuleOther");
        assertFalse(onEdt(() -> panel.moveGroupNode(outerNode, outerNode)));
        assertFalse(onEdt(() -> panel.moveGroupNode(outerNode, innerNode)));
        assertFalse(onEdt(() -> panel.moveGroupNode(innerNode, outerNode)));

        assertTrue(onEdt(() -> panel.moveGroupNode(outerNode, otherNode)));
        assertEquals(Arrays.asList(other.getId()), rows("SELECT parent_id FROM FA_GROUP WHERE id=?", outer.getId()));
        assertEquals(Arrays.asList(outer.getId()), rows("SELECT parent_id FROM FA_GROUP WHERE id=?", inner.getId()));
        assertFalse(onEdt(() -> panel.moveGroupNode(otherNode, innerNode)));
    }

    @Test
    public void removingALinkAlsoRemovesItsSearchHitsAndRowsWithoutALinkLeaveTheLibrary() throws Exception {
        FileArchive store = archive().getStore();
        File dir = folder("rules-remove");
        File a = wav(new File(dir, "a.wav"), "RuleRemove", "One", "Swing", "1955");
        LibraryItem kept = new LibraryItem("RuleKept");
        archive().moveGroup(archive().getRootGroup(), kept);
        add(unsorted(), a);
        add(kept, a);
        Id3TagData words = new Id3TagData();
        words.setArtist("RuleRemove");
        LibraryItem hits = archive().getGroupFor(words, true);
        String id = archive().getFileByPath(a.getPath()).getId();
        assertEquals(3, rows("SELECT pos FROM FA_FILE_GROUP WHERE fa_file_id=?", id).size());

        Track3 inUnsorted = (Track3) store.getGroupFiles(unsorted()).stream()
                .filter(t -> id.equals(((Track3) t).getId())).findFirst().get();
        store.removeFilesFromAllGroups(new Track3[] { inUnsorted });
        assertEquals(Arrays.asList(kept.getId()), rows("SELECT fa_group_id FROM FA_FILE_GROUP WHERE fa_file_id=?", id));
        assertTrue(store.getGroupFiles(hits).isEmpty());

        Track3 unlinked = archive().getFileByPath(a.getPath());
        unlinked.setPosition(null);
        assertFalse(store.removeFileFromGroup(unlinked));
        assertTrue(store.removeFilesFromAllGroups(new Track3[] { unlinked }));
        assertTrue(rows("SELECT id FROM FA_FILE WHERE id=?", id).isEmpty());
    }

    @Test
    public void structuredValuesCountEachSpellingAndListItsTracks() throws Exception {
        File dir = folder("rules-values");
        add(unsorted(), wav(new File(dir, "a.wav"), "RuleValueA", "One", "RuleFolk", "1971"),
                wav(new File(dir, "b.wav"), "RuleValueB", "Two", "RuleFolk", "1972"),
                wav(new File(dir, "c.wav"), "RuleValueC", "Three", "rulefolk", "1973"));
        TrackInfo2 folk = null;
        TrackInfo2 lower = null;
        for (Object o : archive().getFilesOfCategory("genre")) {
            TrackInfo2 value = (TrackInfo2) o;
            if ("RuleFolk".equals(value.getTitle())) {
                folk = value;
            } else if ("rulefolk".equals(value.getTitle())) {
                lower = value;
            }
        }
        assertEquals(2, folk.getRating());
        assertEquals(1, lower.getRating());
        List<String> artists = new ArrayList<String>();
        for (Object o : archive().getFilesRecursive(folk, false)) {
            artists.add(((Track3) o).getArtist());
        }
        Collections.sort(artists);
        assertEquals(Arrays.asList("RuleValueA", "RuleValueB"), artists);
    }

    @Test
    public void playlistReaderSkipsCommentsAndResolvesRelativeEntries() throws Exception {
        File dir = folder("rules-playlists");
        File music = new File(dir, "music/a.wav");
        TestAudio.wav(music, 1, 120);
        File m3u = new File(dir, "lists/set.m3u");
        m3u.getParentFile().mkdirs();
        Files.write(m3u.toPath(), Arrays.asList("#EXTM3U", "#EXTINF:1,A - B", "  ", "../music/a.wav", "/abs/b.mp3", "C:\\win\\c.mp3"));
        assertEquals(Arrays.asList(new File(dir, "lists").getPath() + File.separator + "../music/a.wav", "/abs/b.mp3", "C:\\win\\c.mp3"),
                new PlaylistIO().read(m3u));

        File lst = new File(dir, "lists/set.lst");
        Files.write(lst.toPath(), Arrays.asList("/music/one.mp3|One|120", "/music/two.mp3|Two"));
        assertEquals(Arrays.asList("/music/one.mp3", "/music/two.mp3"), new PlaylistIO().read(lst));
        assertFalse(PlaylistIO.isPlaylistFile(new File(dir, "lists/none.m3u")));
    }

    @Test
    public void otherDjProgramsTrackLinesGiveTheirFields() throws Exception {
        BpmImportTask task = new BpmImportTask(0);
        Track3 t = task.parseTrack("/m/a.mp3|0|Artist|Title|Album|Am|House|Nice|1999|0|128,5|215000".split("\\|"));
        assertEquals(Arrays.asList(new File("/m/a.mp3").getCanonicalPath(), "Artist", "Title", "Album", "House", "Nice", "1999"),
                Arrays.asList(t.getPath(), t.getArtist(), t.getTitle(), t.getAlbum(), t.getGenre(), t.getComment(), t.getYear()));
        assertEquals(128.5, t.getBpm(), 0.001);
        assertEquals(215000L, t.getLength());
        assertEquals(0.0, task.parseTrack("/m/b.mp3|0|A|T|Al|K|G|C|2000|0|fast".split("\\|")).getBpm(), 0.001);
        assertNull(task.parseTrack("/m/c.mp3|0|A|T".split("\\|")));
    }

    @Test
    public void itunesLibraryReaderListsPlaylistsAndDecodesLocations() throws Exception {
        File dir = folder("rules-itunes");
        File xml = new File(dir, "Library.xml");
        Files.write(xml.toPath(), Arrays.asList("<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<plist version=\"1.0\"><dict><key>Major Version</key><integer>1</integer><key>Tracks</key><dict>",
                "<key>1</key><dict><key>Track ID</key><integer>1</integer><key>Name</key><string>One</string>"
                        + "<key>Location</key><string>file://localhost/music/My%20Song.mp3</string></dict>",
                "<key>2</key><dict><key>Track ID</key><integer>2</integer><key>Name</key><string>Two</string>"
                        + "<key>Location</key><string>file://localhost/music/two.mp3</string></dict>",
                "</dict><key>Playlists</key><array>",
                "<dict><key>Name</key><string>Set</string><key>Playlist ID</key><integer>7</integer><key>Playlist Items</key><array>"
                        + "<dict><key>Track ID</key><integer>2</integer></dict><dict><key>Track ID</key><integer>1</integer></dict>"
                        + "<dict><key>Track ID</key><integer>99</integer></dict></array></dict>",
                "</array></dict></plist>"));
        File notItunes = new File(dir, "other.xml");
        Files.write(notItunes.toPath(), Arrays.asList("<?xml version=\"1.0\"?>", "<library/>"));

        FileChooser reader = FileChooser.getInstance();
        assertTrue(reader.isLibraryFormat(xml));
        assertFalse(reader.isLibraryFormat(notItunes));
        com.solvato.preferences.SystemPreferences.getInstance().fa_setITunesLocation(xml);
        assertEquals("Set", reader.getPlaylists().get(0).getName());
        List<String> locations = new ArrayList<String>();
        for (Object o : reader.getPlaylistTracks(7)) {
            locations.add(((ItunesEntry) o).getLocation());
        }
        assertEquals(Arrays.asList("/music/two.mp3", "/music/My Song.mp3"), locations);
    }

    @Test
    public void aCommentOutsideLatin1SavedIntoAnMp3ReadsBackUnchanged() throws Exception {
        File mp3 = new File(folder("rules-tags"), "c.mp3");
        Files.write(mp3.toPath(), new byte[2048]);
        Track3 saved = new Track3(mp3);
        saved.setComment("\u041f\u0440\u0438\u0432\u0435\u0442");
        assertTrue(TagManager.getInstance().writeTags(saved, true));
        Track3 read = new Track3(mp3);
        TagManager.getInstance().loadTags(read);
        assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442", read.getComment());
    }

    @Test
    public void aListModelTellsItsViewsOfEveryRemoval() throws Exception {
        ArrayListModel model = new ArrayListModel(new ArrayList(Arrays.asList("a", null, "b")));
        List<String> removed = new ArrayList<String>();
        model.addListDataListener(new javax.swing.event.ListDataListener() {
            public void intervalAdded(javax.swing.event.ListDataEvent e) {
            }

            public void intervalRemoved(javax.swing.event.ListDataEvent e) {
                removed.add(e.getIndex0() + ".." + e.getIndex1());
            }

            public void contentsChanged(javax.swing.event.ListDataEvent e) {
            }
        });
        model.removeAt(1);
        assertEquals(Arrays.asList("1..1"), removed);
        assertEquals(2, model.getSize());
        // removeItem tells whether something went
        assertFalse(model.removeItem("absent"));
        model.addItem(null);
        assertTrue(model.removeItem(null));
        assertEquals(Arrays.asList("a", "b"), model.getItems());
    }

    @Test
    public void aCoverLoaderOfAnEarlierSelectionLeavesTheNewTracksCoverAlone() throws Exception {
        library();
        java.awt.image.BufferedImage coverOfB = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.concurrent.CountDownLatch reading = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch goOn = new java.util.concurrent.CountDownLatch(1);
        // a's cover is slow to read, b's is there at once
        Track3 a = new Track3(new File(folder("cover"), "a.wav")) {
            public java.awt.Image getCoverImage() {
                reading.countDown();
                while (goOn.getCount() > 0) {
                    try {
                        goOn.await();
                    } catch (InterruptedException cancelled) {
                        // the read goes on, as a tag read does
                    }
                }
                return new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            }
        };
        Track3 b = new Track3(new File(folder("cover"), "b.wav")) {
            public java.awt.Image getCoverImage() {
                return coverOfB;
            }
        };
        CoverPanel cover = onEdt(() -> new CoverPanel());
        javax.swing.JFrame frame = onEdt(() -> new javax.swing.JFrame());
        try {
            edt(() -> {
                frame.add(cover);
                frame.setSize(200, 200);
                frame.setVisible(true);
            });
            await("the cover panel", cover::isShowing);
            edt(() -> cover.setItems(new Track3[] { a }));
            assertTrue("a's cover is read", reading.await(20, java.util.concurrent.TimeUnit.SECONDS));
            // b is selected, and a's read ends before the panel paints again
            edt(() -> {
                cover.setItems(new Track3[] { b });
                goOn.countDown();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            await("b's cover", () -> cover.coverPainter.getImage() == coverOfB);
        } finally {
            edt(frame::dispose);
        }
    }
}
