package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.LibraryKit.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The jobs of the music library (file archive), each tried as a user runs it from the
 * main window behind the licence gate, on WAV files the tests write.
 */
public class LibraryJobsTest {

    @AfterClass
    public static void backToTheDecks() throws Exception {
        leaveLibrary();
    }


    @After
    public void closeWhatIsLeft() throws Exception {
        closeDialogs();
    }

    @Test
    public void openLibraryShowsItsGroups() throws Exception {
        library();
        List<String> top = children("root");
        assertTrue(top.toString(), top.containsAll(Arrays.asList("Search results", "Unsorted", "Structured", "Recordings")));
    }

    @Test
    public void browseGroupWithAndWithoutItsSubgroups() throws Exception {
        FilearchivePanel panel = library();
        File dir = folder("browse");
        wav(new File(dir, "a.wav"), "BrowseTop", "One", "House", "1999");
        wav(new File(dir, "browse-sub/b.wav"), "BrowseSub", "Two", "House", "1999");
        edt(() -> panel.importFolder(dir, true, FileArchiveManager.getInstance().getRootGroup()));
        await("the imported group", () -> node("browse") != null && node("browse-sub") != null);

        select("browse");
        assertEquals(Arrays.asList("BrowseTop"), artists());
        RecursiveToggle both = BehindTheGate.find(MainWindow.getInstance(), RecursiveToggle.class, t -> true);
        edt(both::doClick);
        try {
            listed();
            assertEquals(2, artists().size());
        } finally {
            edt(both::doClick);
        }
    }

    @Test
    public void structuredViewsListTheTracksOfAValue() throws Exception {
        library();
        File dir = folder("structured");
        add(unsorted(), wav(new File(dir, "a.wav"), "StructA", "One", "Zydeco", "1961"),
                wav(new File(dir, "b.wav"), "StructB", "Two", "zydeco", "1962"));
        edt(() -> tree().reloadModel());
        DefaultMutableTreeNode genres = node("Genres");
        edt(() -> tree().expandPath(new TreePath(genres.getPath())));
        await("the genre values", () -> children("Genres").containsAll(Arrays.asList("Zydeco", "zydeco")));

        select("Zydeco");
        assertEquals(Arrays.asList("StructA"), artists());

        File recording = TestAudio.wav(new File(SystemPreferences.getInstance().getRecordingsDirectory(), "rec-job3.wav"), 1, 120);
        try {
            FileArchiveManager.getInstance().loadRecordings(true);
            select("4");
            assertTrue(onEdt(() -> table().getTrackModel().getItems().stream().anyMatch(t -> "rec-job3.wav".equals(((Track3) t).getFileName()))));
        } finally {
            recording.delete();
        }
    }

    @Test
    public void addFilesThroughTheAddButton() throws Exception {
        library();
        File dir = folder("addfiles");
        File a = wav(new File(dir, "a.wav"), "AddAlpha", "First", "House", "1999");
        File b = wav(new File(dir, "b.wav"), "AddBeta", "Second", "Techno", "2005");
        select("0");
        addMenu("add_files");
        choose(a, b);
        await("the added rows", () -> artists().containsAll(Arrays.asList("AddAlpha", "AddBeta")));
        assertEquals(Arrays.asList("Second"), rows("SELECT title FROM FA_FILE WHERE artist=?", "AddBeta"));
    }

    @Test
    public void addFolderMakesAGroupPerFolderAlsoFromTheFirstStartDialog() throws Exception {
        library();
        File dir = folder("addfolder");
        wav(new File(dir, "a.wav"), "FolderA", "One", "House", "1999");
        wav(new File(dir, "addfolder-cd2/b.wav"), "FolderB", "Two", "House", "1999");
        select("root");
        addMenu("add_dir");
        tickChooserOptions();
        choose(dir);
        await("the folder groups", () -> node("addfolder") != null && children("addfolder").contains("addfolder-cd2"));
        assertEquals(Arrays.asList(new File(dir, "addfolder-cd2").getPath()), rows("SELECT path FROM FA_GROUP WHERE name=?", "addfolder-cd2"));

        File first = folder("firststart");
        wav(new File(first, "x.wav"), "FirstStart", "One", "House", "1999");
        SwingUtilities.invokeLater(ImportMusicDialog::new);
        ImportMusicDialog dialog = waitFor(ImportMusicDialog.class);
        edt(() -> {
            AbstractButton folderButton = BehindTheGate.find(dialog, AbstractButton.class, b -> "Import folder".equals(b.getText()));
            folderButton.doClick();
        });
        edt(() -> {
            BehindTheGate.find(dialog, TextField2.class, f -> true).setText(first.getPath());
            BehindTheGate.find(dialog, AbstractButton.class, b -> "Import folder".equals(b.getText()) && b.isShowing()).doClick();
        });
        await("the first start import", () -> node("firststart") != null);
        assertEquals(1, rows("SELECT f.id FROM FA_FILE f JOIN FA_FILE_GROUP g ON f.id=g.fa_file_id JOIN FA_GROUP p ON p.id=g.fa_group_id WHERE p.name=?", "firststart").size());
    }

    @Test
    public void importM3uPlaylistAsGroup() throws Exception {
        library();
        File dir = folder("m3u");
        File a = wav(new File(dir, "music/a.wav"), "M3uA", "One", "House", "1999");
        wav(new File(dir, "music/b.wav"), "M3uB", "Two", "House", "1999");
        File list = new File(dir, "lists/Warmup.m3u");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), Arrays.asList("#EXTM3U", "#EXTINF:3,M3uA - One", a.getPath(), "", "../music/b.wav"));
        select("root");
        treeMenu("add_m3u_playlists");
        choose(list);
        await("the playlist group", () -> node("Warmup") != null);
        select("Warmup");
        await("its rows", () -> artists().size() == 2);
        assertTrue(artists().containsAll(Arrays.asList("M3uA", "M3uB")));
    }

    @Test
    public void addFromCdOpensTheCdDialogListingTheDrivesFound() throws Exception {
        library();
        select("0");
        addMenu("add_cd");
        OpenCdDialog dialog = waitFor(OpenCdDialog.class);
        assertEquals(0, (int) onEdt(() -> dialog.driveCombo.getItemCount()));
        edt(dialog::dispose);
    }

    @Test
    public void importItunesPlaylistFromItsXml() throws Exception {
        library();
        File dir = folder("itunes");
        File a = wav(new File(dir, "a b.wav"), "ItunesA", "One", "House", "1999");
        File xml = new File(dir, "iTunes Music Library.xml");
        Files.write(xml.toPath(), Arrays.asList("<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<plist version=\"1.0\"><dict><key>Major Version</key><integer>1</integer><key>Tracks</key><dict>",
                "<key>5</key><dict><key>Track ID</key><integer>5</integer><key>Name</key><string>One</string>"
                        + "<key>Artist</key><string>ItunesA</string><key>Rating</key><integer>80</integer><key>Location</key><string>"
                        + a.toURI().toString().replace("file:/", "file://localhost/") + "</string></dict>",
                "</dict><key>Playlists</key><array><dict><key>Name</key><string>Road Trip</string>"
                        + "<key>Playlist ID</key><integer>9</integer><key>Playlist Items</key><array>"
                        + "<dict><key>Track ID</key><integer>5</integer></dict></array></dict></array></dict></plist>"));
        SystemPreferences.getInstance().fa_setITunesLocation(xml);
        select("root");
        treeMenu("add_itunes_playlists");
        ITunesPlaylistChooser chooser = waitFor(ITunesPlaylistChooser.class);
        await("the playlists of the xml", () -> chooser.playlistList.getModel().getSize() == 1);
        edt(() -> {
            chooser.playlistList.setSelectionInterval(0, 0);
            ((AbstractButton) chooser.importButton).doClick();
        });
        await("the playlist group", () -> node("Road Trip") != null);
        assertEquals(Arrays.asList("ItunesA|4|ITUNES-PLAYLIST:9"), rows("SELECT f.artist, f.rating, p.path FROM FA_FILE f "
                + "JOIN FA_FILE_GROUP g ON f.id=g.fa_file_id JOIN FA_GROUP p ON p.id=g.fa_group_id WHERE p.name=?", "Road Trip"));
    }

    @Test
    public void importFromTheOtherDjProgramsDataFolder() throws Exception {
        library();
        File dir = folder("djsoftware");
        File a = wav(new File(dir, "music/a.wav"), "DjA", "One", "House", "1999");
        File b = wav(new File(dir, "music/deep/b.wav"), "DjB", "Two", "Deep", "2005");
        File data = new File(dir, "DATA");
        data.mkdirs();
        Files.write(new File(data, "GROUPS.GPS").toPath(), Arrays.asList("NumGroups=1", "NumFiles=2", "Group1=HOUSE.TXT"));
        Files.write(new File(data, "HOUSE.TXT").toPath(), Arrays.asList("[DjHouse]",
                "Track1=" + a + "|0|DjA|One|Club|Am|House|x|1999|0|128,5|3000", "[DjHouse.Deep]",
                "Track1=" + b + "|0|DjB|Two|Club|Cm|Deep||2005|0|122|3000"));
        Files.write(new File(data, "PLAYLIST.GPS").toPath(), Arrays.asList("Group1=Party.txt", "Group2=Played Songs.txt"));
        Files.write(new File(data, "Party.txt").toPath(), Arrays.asList("DjFriday=FRIDAY.TXT"));
        Files.write(new File(data, "FRIDAY.TXT").toPath(), Arrays.asList(a + "|0|DjA|One|Club|Am|House|x|1999|0|128,5|3000"));
        Files.write(new File(data, "Played Songs.txt").toPath(), Arrays.asList("Night 01.02.2020=PLAYED.TXT"));
        Files.write(new File(data, "PLAYED.TXT").toPath(), Arrays.asList(b + "|0|DjB|Two|Club|Cm|Deep||2005|0|122|3000"));

        importFromTheOtherDjProgram(data);
        assertEquals(Arrays.asList("Deep"), children("DjHouse"));
        assertEquals(Arrays.asList("DjFriday"), children("Party"));
        assertEquals(Arrays.asList("128.5"), rows("SELECT bpm FROM FA_FILE WHERE artist=?", "DjA"));
        assertEquals(1, rows("SELECT p.id FROM PH_FILE p JOIN FA_FILE f ON f.id=p.fa_file_id WHERE f.artist=? AND p.ph_session_id=?", "DjB", "2/Night 01.02.2020").size());
    }

    @Test
    public void importFromTheOtherDjProgramGoesPastAnUnnestedSectionAndAShortTrackLine() throws Exception {
        library();
        File data = folder("djsoftware-flat");
        File a = wav(new File(data, "a.wav"), "DjFlat", "One", "Soul", "1999");
        Files.write(new File(data, "GROUPS.GPS").toPath(), Arrays.asList("NumGroups=1", "NumFiles=1", "Group1=FLAT.TXT"));
        Files.write(new File(data, "FLAT.TXT").toPath(), Arrays.asList("[DjTechno]", "Track1=" + a + "|0|DjFlat", "[DjSoul]",
                "Track1=" + a + "|0|DjFlat|One|Club|Am|Soul|x|1999|0|120|3000"));
        importFromTheOtherDjProgram(data);
        assertEquals(Arrays.asList("DjSoul"), rows("SELECT p.name FROM FA_FILE f JOIN FA_FILE_GROUP g ON f.id=g.fa_file_id "
                + "JOIN FA_GROUP p ON p.id=g.fa_group_id WHERE f.artist=?", "DjFlat"));
    }

    /** Runs the other DJ program's import wizard on its data folder and closes it after the success message. */
    private static void importFromTheOtherDjProgram(File data) throws Exception {
        tools("import_bpm_fa");
        Wizard wizard = waitFor(Wizard.class);
        edt(() -> {
            BehindTheGate.find(wizard, TextField2.class, f -> true).setText(data.getPath());
            wizard.getImportButton().doClick();
        });
        answer("successfully", null, "OK");
        edt(() -> wizard.getCancelButton().doClick());
    }

    @Test
    public void groupsNewRenameColourMoveDropAndRemove() throws Exception {
        library();
        File dir = folder("groups");
        File a = wav(new File(dir, "a.wav"), "GroupsA", "One", "House", "1999");
        select("root");
        treeMenu("new_group");
        answer("Name of the new group", "Crates", "OK");
        await("the new group", () -> node("Crates") != null);
        select("Crates");
        treeMenu("new_group");
        answer("Name of the new group", "Vinyl", "OK");
        await("the subgroup", () -> node("Vinyl") != null);
        select("root");
        treeMenu("new_group");
        answer("Name of the new group", "Digital", "OK");
        await("the second group", () -> node("Digital") != null);

        select("Vinyl");
        treeMenu("rename");
        answer("New name of the group", "Records", "OK");
        await("the new name", () -> node("Records") != null);

        select("Digital");
        treeMenu("set_fgcolor");
        JColorChooser colours = waitFor(JColorChooser.class);
        edt(() -> {
            colours.setColor(new Color(0x12, 0x34, 0x56));
            BehindTheGate.find(SwingUtilities.getWindowAncestor(colours), JButton.class, b -> "OK".equals(b.getText())).doClick();
        });

        DefaultMutableTreeNode records = node("Records");
        tree().setDragNode(records);
        assertTrue(drop("Digital", new TreeNodeTransferable(records)));

        add(unsorted(), a);
        select("0");
        Track3 row = selectRow("GroupsA");
        assertTrue(drop("Records", new FileArchiveTransferable(new ArrayList(Arrays.asList(row)))));

        restartLibrary();
        assertEquals(Arrays.asList("Records"), children("Digital"));
        assertTrue(children("Crates").isEmpty());
        assertEquals(Arrays.asList("#123456"), rows("SELECT fgcolor FROM FA_GROUP WHERE name=?", "Digital"));
        select("Records");
        assertEquals(Arrays.asList("GroupsA"), artists());

        select("Digital");
        treeMenu("remove");
        answer("Remove the group", null, "Yes");
        await("the removed group", () -> node("Digital") == null);
        restartLibrary();
        assertNull(node("Digital"));
        assertTrue(rows("SELECT id FROM FA_GROUP WHERE name IN (?, ?)", "Digital", "Records").isEmpty());
    }

    @Test
    public void syncGroupWithItsFolder() throws Exception {
        FilearchivePanel panel = library();
        File dir = folder("sync");
        File gone = wav(new File(dir, "a.wav"), "SyncGone", "One", "House", "1999");
        wav(new File(dir, "sync-cd1/b.wav"), "SyncKept", "Two", "House", "1999");
        edt(() -> panel.importFolder(dir, true, FileArchiveManager.getInstance().getRootGroup()));
        await("the imported group", () -> node("sync") != null && node("sync-cd1") != null);
        gone.delete();
        wav(new File(dir, "c.wav"), "SyncNew", "Three", "House", "1999");
        wav(new File(dir, "sync-cd2/d.wav"), "SyncNewGroup", "Four", "House", "1999");
        restartLibrary();

        select("sync");
        treeMenu("sync_group");
        await("the new folder's group", () -> children("sync").contains("sync-cd2"));
        select("sync");
        await("the folder's files", () -> artists().equals(Arrays.asList("SyncNew")));
        select("sync-cd2");
        assertEquals(Arrays.asList("SyncNewGroup"), artists());
    }

    @Test
    public void searchQuickAndDetailedThenClear() throws Exception {
        library();
        File dir = folder("search");
        add(unsorted(), wav(new File(dir, "a.wav"), "Quester", "Blue Moon", "Jazz", "1955"),
                wav(new File(dir, "b.wav"), "Quester", "Red Sun", "Jazz", ""),
                wav(new File(dir, "c.wav"), "Finder", "Blue Sky", "Jazz", "1990"));
        SearchField field = BehindTheGate.find(MainWindow.getInstance(), SearchField.class, f -> true);
        edt(() -> {
            field.setText("quester blue");
            field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
        });
        await("the search result group", () -> node("quester blue") != null);
        listed();
        assertEquals(Arrays.asList("Quester"), artists());
        assertEquals("", onEdt(field::getText));

        tools("search");
        SearchDialog dialog = waitFor(SearchDialog.class);
        edt(() -> {
            dialog.artist.setText("Quester");
            dialog.yearFrom.setText("1950");
            dialog.yearTo.setText("1960");
            ((AbstractButton) dialog.okButton).doClick();
        });
        await("the detailed result group", () -> node("Quester 1950\u20131960") != null);
        listed();
        assertEquals(Arrays.asList("Blue Moon"), column(ColumnHeaders.COL_TITLE));

        select("1");
        treeMenu("clear_search");
        await("the emptied search results", () -> children("1").isEmpty());
        assertTrue(rows("SELECT id FROM FA_GROUP WHERE parent_id=?", "1").isEmpty());
    }

    @Test
    public void loadTrackOnADeckWithEnterAndTheMenu() throws Exception {
        library();
        File dir = folder("load");
        add(unsorted(), wav(new File(dir, "a.wav"), "LoadA", "One", "House", "1999"),
                wav(new File(dir, "b.wav"), "LoadB", "Two", "House", "1999"));
        select("0");
        SoundPlayer deck1 = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayer deck2 = DualSoundPlayer.getInstance().getPlayer2();
        try {
            selectRow("LoadA");
            TrackTable table = table();
            edt(() -> table.dispatchEvent(new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n')));
            await("a deck with LoadA", () -> "a.wav".equals(fileOf(deck1)) || "a.wav".equals(fileOf(deck2)));

            selectRow("LoadB");
            tableMenu("load_player2");
            await("LoadB in deck 2's playlist", () -> {
                PlayListTable2 list = deck2.getPlaylist().getView();
                for (int i = 0; i < list.getRowCount(); i++) {
                    if ("b.wav".equals(list.getItemAtRow(i).getFileName())) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            edt(() -> {
                deck1.unloadSong();
                deck2.unloadSong();
            });
        }
    }

    private static String fileOf(SoundPlayer deck) {
        return deck.getTrack() == null ? null : deck.getTrack().getFileName();
    }

    @Test
    public void editTagsInlineAndInTheDialogIntoTheFile() throws Exception {
        library();
        File dir = folder("edit");
        File a = wav(new File(dir, "a.wav"), "EditA", "One", "House", "1999");
        add(unsorted(), a, wav(new File(dir, "b.wav"), "EditB", "Two", "House", "1999"));
        select("0");
        selectRow("EditB");
        edt(() -> {
            TrackTable t = table();
            t.editCellAt(t.getSelectedRow(), t.convertColumnIndexToView(ColumnHeaders.COL_ARTIST));
            ((TextField2) t.getEditorComponent()).setText("EditB2");
            t.getCellEditor().stopCellEditing();
        });
        assertEquals(Arrays.asList("Two"), rows("SELECT title FROM FA_FILE WHERE artist=?", "EditB2"));

        Track3 track = selectRow("EditA");
        tableMenu("edit_id3tags");
        TrackEditDialog dialog = waitFor(TrackEditDialog.class, d -> true);
        edt(() -> {
            dialog.titleField.setText("Edited");
            dialog.saveToFileCheckBox.setSelected(true);
            BehindTheGate.find(dialog.getDialog(), JButton.class, b -> "Ok".equals(b.getText())).doClick();
        });
        assertEquals(Arrays.asList("Edited"), rows("SELECT title FROM FA_FILE WHERE artist=?", "EditA"));
        Track3 fromFile = new Track3(a);
        TagManager.getInstance().loadTags(fromFile);
        assertEquals("Edited", fromFile.getTitle());
    }

    @Test
    public void reReadTagsFromTheFiles() throws Exception {
        library();
        File dir = folder("reread");
        File a = wav(new File(dir, "a.wav"), "RereadA", "One", "House", "1999");
        add(unsorted(), a);
        wav(a, "RereadChanged", "One", "House", "1999");
        select("0");
        selectRow("RereadA");
        tableMenu("read_id3tags");
        await("the re-read artist", () -> rows("SELECT src FROM FA_FILE WHERE artist=?", "RereadChanged").size() == 1);
    }

    @Test
    public void rateATrackWithTheStars() throws Exception {
        library();
        File dir = folder("rating");
        add(unsorted(), wav(new File(dir, "a.wav"), "RateA", "One", "House", "1999"));
        select("0");
        selectRow("RateA");
        edt(() -> {
            TrackTable t = table();
            int row = t.getSelectedRow();
            int col = t.convertColumnIndexToView(ColumnHeaders.COL_RATING);
            Rectangle cell = t.getCellRect(row, col, true);
            t.editCellAt(row, col, new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
            ((StarRatingPanel) t.getEditorComponent()).setRating(4);
        });
        assertEquals(Arrays.asList("4"), rows("SELECT rating FROM FA_FILE WHERE artist=?", "RateA"));
    }

    @Test
    public void removeFromTheLibraryAndDeleteFromDisk() throws Exception {
        library();
        File dir = folder("remove");
        File b = wav(new File(dir, "b.wav"), "RemoveDisk", "Two", "House", "1999");
        add(unsorted(), wav(new File(dir, "a.wav"), "RemoveLink", "One", "House", "1999"), b);
        select("0");
        selectRow("RemoveLink");
        tableMenu("remove");
        await("the removed row", () -> table().getCursor().getType() != Cursor.WAIT_CURSOR && artists().contains("RemoveDisk") && !artists().contains("RemoveLink"));

        new File(System.getProperty("user.home"), ".Trash").mkdirs();
        selectRow("RemoveDisk");
        tableMenu("delete_from_disk");
        answer("b.wav", null, "Delete");
        await("the deleted row", () -> table().getCursor().getType() != Cursor.WAIT_CURSOR && !artists().contains("RemoveDisk"));
        assertFalse(b.exists());
        assertTrue(rows("SELECT id FROM FA_FILE WHERE artist=?", "RemoveDisk").isEmpty());
    }

    @Test
    public void detectBpmOfTheSelectedTracks() throws Exception {
        library();
        File dir = folder("bpm");
        add(unsorted(), TestAudio.wav(new File(dir, "bpm-a.wav"), 6, 125));
        select("0");
        selectFile("bpm-a.wav");
        tableMenu("analyse");
        await("the detected tempo", () -> {
            List<String> bpm = rows("SELECT bpm FROM FA_FILE WHERE src LIKE ?", "%bpm-a.wav");
            return Math.abs(Double.parseDouble(bpm.get(0)) - 125) < 1;
        });
    }

    @Test
    public void analyseTheVolumeOfAllTracks() throws Exception {
        library();
        File dir = folder("replaygain");
        add(unsorted(), TestAudio.wav(new File(dir, "rg-a.wav"), 2, 120));
        tools("analyze");
        await("the replay gain", () -> {
            List<String> gain = rows("SELECT replaygain FROM FA_FILE WHERE src LIKE ?", "%rg-a.wav");
            return gain.get(0) != null && Math.abs(Double.parseDouble(gain.get(0))) < 100;
        });
    }

    @Test
    public void exportTheLibraryAsCsv() throws Exception {
        library();
        File dir = folder("csv");
        add(unsorted(), wav(new File(dir, "a.wav"), "CsvArtist", "CsvTitle", "House", "1999"));
        File csv = new File(dir, "library.csv");
        tools("export_um_fa_csv");
        choose(csv);
        await("the csv file", () -> csv.isFile() && new String(Files.readAllBytes(csv.toPath())).contains("CsvTitle"));
        // the message at the job's end may open after the test: closed as the user does, not left to the next tests
        answer("The library has been exported to the CSV file.", null, "OK");
        List<String> lines = Files.readAllLines(csv.toPath());
        assertTrue(lines.get(0).startsWith("\"ID\",\"Artist\",\"Title\""));
        assertTrue(lines.stream().anyMatch(l -> l.contains("\"CsvArtist\",\"CsvTitle\"") && l.contains(new File(dir, "a.wav").getPath())));
    }

    @Test
    public void backupAndRestoreTheLibrary() throws Exception {
        library();
        File dir = folder("backup");
        add(unsorted(), wav(new File(dir, "a.wav"), "BackupKept", "One", "House", "1999"));
        File ufa = new File(dir, "library.ufa");
        tools("export_um_fa");
        choose(ufa);
        await("the backup file", () -> ufa.isFile() && ufa.length() > 0);
        closeDialogs();
        // the daily backup the library makes when it opens (named by the second: one of its own)
        for (File older : FileArchiveManager.listBackupFiles()) {
            older.setLastModified(System.currentTimeMillis() - 3600000);
        }
        Thread.sleep(1100);
        assertTrue(FileArchiveManager.createBackup(0, null));
        add(unsorted(), wav(new File(dir, "b.wav"), "BackupLater", "Two", "House", "1999"));

        // the restores show the library in the decks' lists from the event thread
        List<String> offEdt = new java.util.concurrent.CopyOnWriteArrayList<String>();
        javax.swing.event.TableModelListener watch = e -> {
            if (!SwingUtilities.isEventDispatchThread()) {
                offEdt.add(Thread.currentThread().getName());
            }
        };
        javax.swing.JTable deckList = DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView();
        edt(() -> deckList.getModel().addTableModelListener(watch));
        tools("import_um_fa_backup");
        ImportBackupDialog backups = waitFor(ImportBackupDialog.class);
        String newest = Arrays.stream(FileArchiveManager.listBackupFiles()).map(File::getName).max(String::compareTo).get();
        edt(() -> {
            StripedTable list = BehindTheGate.find(backups, StripedTable.class, t -> true);
            int row = -1;
            for (int r = 0; r < list.getRowCount(); r++) {
                if (newest.equals(list.getValueAt(r, list.convertColumnIndexToView(BackupTableModel.COLUMN_FILENAME)))) {
                    row = r;
                }
            }
            if (list.convertRowIndexToModel(row) == row) {
                // sorted the other way round by a click on the date header, the row moves
                list.toggleSortOrder(BackupTableModel.COLUMN_DATE);
                row = list.getRowCount() - 1 - row;
            }
            list.setRowSelectionInterval(row, row);
        });
        SwingUtilities.invokeLater(() -> BehindTheGate.find(backups, AbstractButton.class, b -> "Import".equals(b.getText())).doClick());
        ImportDialog restore = waitFor(ImportDialog.class);
        edt(() -> BehindTheGate.find(restore.dialog, AbstractButton.class, b -> "Import".equals(b.getText())).doClick());
        await("the end of the restore", () -> !restore.dialog.isShowing());
        assertTrue(rows("SELECT id FROM FA_FILE WHERE artist=?", "BackupLater").isEmpty());
        assertEquals(1, rows("SELECT id FROM FA_FILE WHERE artist=?", "BackupKept").size());

        add(unsorted(), wav(new File(dir, "c.wav"), "BackupLatest", "Three", "House", "1999"));
        tools("import_um_fa");
        ImportDialog dialog = waitFor(ImportDialog.class, d -> d.isShowing());
        edt(() -> {
            dialog.fileField.setText(ufa.getPath());
            BehindTheGate.find(dialog.dialog, AbstractButton.class, b -> "Import".equals(b.getText())).doClick();
        });
        await("the end of the import", () -> !dialog.dialog.isShowing());
        assertTrue(rows("SELECT id FROM FA_FILE WHERE artist=?", "BackupLatest").isEmpty());
        assertEquals(1, rows("SELECT id FROM FA_FILE WHERE artist=?", "BackupKept").size());
        edt(() -> deckList.getModel().removeTableModelListener(watch));
        assertEquals(Arrays.asList(), offEdt);
    }

    @Test
    public void resetHitsCheckConsistencyStatisticsAndClear() throws Exception {
        library();
        File dir = folder("maintenance");
        File gone = wav(new File(dir, "b.wav"), "MaintGone", "Two", "House", "1999");
        add(unsorted(), wav(new File(dir, "a.wav"), "MaintA", "One", "House", "1999"), gone);
        Track3 played = FileArchiveManager.getInstance().getFileByPath(new File(dir, "a.wav").getPath());
        played.setHits(3);
        FileArchiveManager.getInstance().markAsHidden(played);
        select("0");

        tools("reset_hits");
        answer("play count of every track", null, "Yes");
        await("the reset play counts", () -> rows("SELECT hits FROM FA_FILE WHERE artist=?", "MaintA").equals(Arrays.asList("0")));

        gone.delete();
        tools("check_consistency");
        await("the missing file to leave", () -> rows("SELECT id FROM FA_FILE WHERE artist=?", "MaintGone").isEmpty());

        tools("statistics");
        ArchiveInfoDialog info = waitFor(ArchiveInfoDialog.class);
        String tracks = String.valueOf(rows("SELECT id FROM FA_FILE").size());
        assertNotNull(BehindTheGate.find(info, javax.swing.JLabel.class, l -> tracks.equals(l.getText())));
        edt(() -> info.setVisible(false));

        tools("clear");
        answer("Remove every track", null, "Yes");
        await("the empty library", () -> rows("SELECT id FROM FA_FILE").isEmpty());
        assertEquals(Arrays.asList("0", "1", "2"), rows("SELECT id FROM FA_GROUP ORDER BY id"));
    }

    @Test
    public void checkConsistencyGoesOnPastACdTrack() throws Exception {
        library();
        Track3 cd = new Track3();
        cd.setId("!cd-track");
        cd.setSrc("cd://0/1");
        cd.setArtist("ConsistCd");
        FileArchiveManager.getInstance().getStore().addFile(unsorted(), cd);
        File gone = wav(new File(folder("consistency-cd"), "b.wav"), "ConsistGone", "Two", "House", "1999");
        add(unsorted(), gone);
        try {
            gone.delete();
            tools("check_consistency");
            await("the missing file to leave", () -> rows("SELECT id FROM FA_FILE WHERE artist=?", "ConsistGone").isEmpty());
            assertEquals(1, rows("SELECT id FROM FA_FILE WHERE artist=?", "ConsistCd").size());
        } finally {
            FileArchiveManager.getInstance().getStore().deleteFile(cd);
        }
    }

    @Test
    public void musicCheckerTestsTheFilesOfAFolder() throws Exception {
        library();
        File dir = folder("checker");
        TestAudio.wav(new File(dir, "a.wav"), 1, 120);
        TestAudio.wav(new File(dir, "b.wav"), 1, 120);
        SwingUtilities.invokeLater(() -> new MusicCheckerFrame(GuiUtils.getActiveFrame()).setVisible(true));
        MusicCheckerFrame checker = waitFor(MusicCheckerFrame.class);
        try {
            // as a user, types the folder once the stored folder's scan has ended and the field is enabled
            await("the stored folder's scan", () -> checker.musicFiles != null && checker.pathField.isEnabled());
            edt(() -> checker.pathField.setText(dir.getPath()));
            await("the folder's files", () -> checker.musicFiles != null && checker.musicFiles.size() == 2 && checker.startButton.isEnabled());
            edt(checker.startButton::doClick);
            await("the finished check", () -> checker.statusLabel.getText().startsWith("finished"));
        } finally {
            edt(checker::dispose);
        }
    }

    @Test
    public void playedTracksGoIntoThePlayHistory() throws Exception {
        library();
        File dir = folder("history");
        add(unsorted(), TestAudio.wav(new File(dir, "h.wav"), 10, 120));
        select("0");
        selectFile("h.wav");
        TrackTable table = table();
        // the load ends with the silence detection's event 12 (it sets the cue point): playback starts after it
        boolean[] silenceDone = new boolean[1];
        PlayerStateListener listener = e -> silenceDone[0] |= e.getType() == 12 && e.getTrack() != null
                && "h.wav".equals(e.getTrack().getFileName());
        PlayerStateBroadcaster.getInstance().addListener(listener, 0);
        edt(() -> table.dispatchEvent(new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n')));
        SoundPlayer[] loaded = new SoundPlayer[1];
        await("the loaded deck", () -> {
            for (SoundPlayer d : new SoundPlayer[] { DualSoundPlayer.getInstance().getPlayer1(), DualSoundPlayer.getInstance().getPlayer2() }) {
                if ("h.wav".equals(fileOf(d))) {
                    loaded[0] = d;
                }
            }
            return loaded[0] != null && silenceDone[0];
        });
        PlayerStateBroadcaster.getInstance().removeListener(listener);
        SoundPlayer deck = loaded[0];
        try {
            edt(() -> deck.getPlayButton().startPlayback());
            await("the playing deck", deck::isActive);
            // feature 10 registers the history with the players' broadcaster: the test hands it
            // the deck's events itself, the library's track first (its length sets the delay)
            Track track = deck.getTrack();
            MixingSessionHistory history = MixingSessionHistory.getInstance();
            edt(() -> {
                history.playerStateChanged(new PlayerEvent(deck, 0, FileArchiveManager.getInstance().getFileByPath(track.getPath())));
                history.playerStateChanged(new PlayerEvent(deck, 1, track));
            });
            String session = history.getSession().getId();
            await("the history entry", () -> rows("SELECT p.id FROM PH_FILE p JOIN FA_FILE f ON f.id=p.fa_file_id WHERE f.src LIKE ? AND p.ph_session_id=?", "%h.wav", session).size() == 1);
            assertEquals(Arrays.asList("1"), rows("SELECT hits FROM FA_FILE WHERE src LIKE ?", "%h.wav"));
        } finally {
            edt(deck::unloadSong);
        }
    }

    @Test
    public void cdTracksListInTheirNumberOrderAndAHeaderClickReversesIt() throws Exception {
        library();
        OpenCdDialog dialog = onEdt(() -> new OpenCdDialog(null));
        try {
            ArrayList tracks = new ArrayList();
            java.lang.reflect.Field number = Track2.class.getDeclaredField("number");
            number.setAccessible(true);
            // as the drive reports them: the lower the number, the longer the track
            for (int n : new int[] { 2, 3, 1 }) {
                Track2 track = new Track2();
                number.setInt(track, n);
                track.setLength(10000 - n * 1000);
                tracks.add(track);
            }
            dialog.currentCd = new CdDiscInfo();
            dialog.currentCd.setTracks(tracks);
            CdTrackTableModel model = onEdt(() -> new CdTrackTableModel(dialog, null));
            assertEquals(Arrays.asList(1, 2, 3), onEdt(() -> Arrays.asList(model.getValueAt(0, 0), model.getValueAt(1, 0), model.getValueAt(2, 0))));
            edt(() -> model.sortByColumn(new javax.swing.table.TableColumn(CdTrackTableModel.COLUMN_NR)));
            assertEquals(Arrays.asList(3, 2, 1), onEdt(() -> Arrays.asList(model.getValueAt(0, 0), model.getValueAt(1, 0), model.getValueAt(2, 0))));
        } finally {
            edt(dialog::dispose);
        }
    }

    @Test
    public void musicCheckerScanChangesItsControlsOnTheEventThread() throws Exception {
        library();
        File dir = folder("checker-scan");
        TestAudio.wav(new File(dir, "a.wav"), 1, 120);
        SwingUtilities.invokeLater(() -> new MusicCheckerFrame(GuiUtils.getActiveFrame()).setVisible(true));
        MusicCheckerFrame checker = waitFor(MusicCheckerFrame.class);
        List<String> offEdt = new java.util.concurrent.CopyOnWriteArrayList<String>();
        try {
            await("the first scan", () -> checker.musicFiles != null && checker.pathField.isEnabled());
            edt(() -> checker.pathField.addPropertyChangeListener("enabled", e -> {
                if (!SwingUtilities.isEventDispatchThread()) {
                    offEdt.add(Thread.currentThread().getName());
                }
            }));
            // as a user, types the folder once the stored folder's scan has ended and the field is enabled
            await("the stored folder's scan", () -> checker.musicFiles != null && checker.pathField.isEnabled());
            edt(() -> checker.pathField.setText(dir.getPath()));
            await("the folder's files", () -> checker.musicFiles != null && checker.musicFiles.size() == 1 && checker.startButton.isEnabled());
            assertEquals(Arrays.asList(), offEdt);
        } finally {
            edt(checker::dispose);
        }
    }
}
