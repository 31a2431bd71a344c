package solvato;

import au.com.bytecode.opencsv.CSVWriter;

import com.solvato.gui.swingx.multiplitpane.UMSplit;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdom.Element;

public class FilearchivePanel extends JXPanel
{

    public static FilearchivePanel instance;
    FileArchiveManager groupStore;
    ConfigReader messages;
    FileArchiveTree groupTree;
    public static final String SPLIT_MAIN = "split_main";
    public static final String FA_LEFT_1 = "fa_left_1";
    public static final String FA_LEFT_2 = "fa_left_2";
    public static final String FA_TABLE = "fa_table";
    public static final String FA_RIGHT_1 = "fa_right_1";
    public static final String FA_RIGHT_2 = "fa_right_2";
    public static final String SPLIT_LEFT_TO_FA = "split_left_to_fa";
    public static final String SPLIT_RIGHT_TO_FA = "split_right_to_fa";
    private MultiSplitLayout.Leaf rightLeaf1;
    private MultiSplitLayout.Leaf rightLeaf2;
    Logger logger;
    private SkinManager config;
    private MultiSplitLayout.Divider leftTableDivider;
    private MultiSplitLayout.Leaf leftLeaf1;
    private MultiSplitLayout.Leaf tableLeaf;
    private JXMultiSplitPane multiSplitPane;
    private SystemPreferences preferences;
    private MultiSplitLayout.Leaf leftLeaf2;
    private FileArchivePanel panels;
    private MultiSplitLayout.Split mainSplit;
    private MultiSplitLayout.Split leftSplit;
    private MultiSplitLayout.Split rightSplit;
    private MultiSplitLayout.Divider leftSplitDivider;
    private MultiSplitLayout.Divider tableRightDivider;
    private MultiSplitLayout.Divider rightSplitDivider;
    private MultiSplitLayout.Divider spareDivider;
    private HashMap viewSettings = new HashMap();

    /**
     * Returns a singleton instance of this class
     *
     * @return
     */
    public static synchronized FilearchivePanel getInstance()
    {
        if (instance == null)
        {
            instance = new FilearchivePanel();
        }

        return instance;
    }

    private FilearchivePanel()
    {
        super();
        preferences = SystemPreferences.getInstance();
        groupStore = FileArchiveManager.getInstance();
        messages = Translator.getConfigReader();
        logger = Logger.getLogger(getClass().getName());

        config = SkinManager.getInstance();

        initLayout();
    }

    /**
     * Init the layout of the panel
     */
    private void initLayout()
    {
        setOpaque(true);

        panels = new FileArchivePanel(this);
        multiSplitPane = new ArchiveSplitPane(this);
        multiSplitPane.setLayout(new ArchiveMultiSplitLayout());
        multiSplitPane.getMultiSplitLayout().setLayoutMode(2);
        multiSplitPane.updateUI();
        multiSplitPane.setBorder(BorderFactory.createEmptyBorder());
        multiSplitPane.setContinuousLayout(true);
        multiSplitPane.setOpaque(true);

        mainSplit = new UMSplit(multiSplitPane.getMultiSplitLayout());
        mainSplit.setRowLayout(true);
        mainSplit.setName(SPLIT_MAIN);

        leftSplit = new UMSplit(multiSplitPane.getMultiSplitLayout());

        leftSplit.setName(SPLIT_LEFT_TO_FA);
        leftSplit.setRowLayout(false);
        leftSplit.setWeight(0.2);
        leftSplit.setParent(mainSplit);

        rightSplit = new UMSplit(multiSplitPane.getMultiSplitLayout());
        rightSplit.setName(SPLIT_RIGHT_TO_FA);
        rightSplit.setRowLayout(false);
        rightSplit.setWeight(0.2);
        rightSplit.setParent(mainSplit);

        leftSplitDivider = new MultiSplitLayout.Divider();
        leftSplitDivider.setParent(leftSplit);

        leftTableDivider = new MultiSplitLayout.Divider();
        leftTableDivider.setParent(mainSplit);

        tableRightDivider = new MultiSplitLayout.Divider();
        tableRightDivider.setParent(mainSplit);

        rightSplitDivider = new MultiSplitLayout.Divider();
        rightSplitDivider.setParent(rightSplit);

        leftLeaf1 = new MultiSplitLayout.Leaf();
        leftLeaf1.setName(FA_LEFT_1);
        leftLeaf1.setParent(leftSplit);
        leftLeaf1.setWeight(0.5);

        leftLeaf2 = new MultiSplitLayout.Leaf();
        leftLeaf2.setName(FA_LEFT_2);
        leftLeaf2.setParent(leftSplit);
        leftLeaf2.setWeight(0.5);

        tableLeaf = new MultiSplitLayout.Leaf();
        tableLeaf.setName(FA_TABLE);
        tableLeaf.setParent(mainSplit);
        tableLeaf.setWeight(0.6);

        // This constructor sets the leaf's name directly, the same as the setName calls used for
        // the other leaves.
        rightLeaf1 = new MultiSplitLayout.Leaf(FA_RIGHT_1);
        rightLeaf1.setParent(rightSplit);
        rightLeaf1.setWeight(0.5);

        rightLeaf2 = new MultiSplitLayout.Leaf();
        rightLeaf2.setName(FA_RIGHT_2);
        rightLeaf2.setParent(rightSplit);
        rightLeaf2.setWeight(0.5);
        

        // leftSplit is a column (row layout false), so its two leaves stack vertically with one
        // divider between them, at weights 0.5 each.
        leftSplit.setChildren(new MultiSplitLayout.Node[]
                {
                    leftLeaf1,
                    leftSplitDivider,
                    leftLeaf2
                });

        rightSplit.setChildren(new MultiSplitLayout.Node[]
                {
                    this.rightLeaf1,
                    rightSplitDivider,
                    this.rightLeaf2
                });
        
        // The main split is one row: left column, divider, table, divider, right column. Nodes and
        // dividers alternate, and every divider and leaf was given its parent above before these
        // child lists are set. The column weights sum to 1.0 (0.2 + 0.6 + 0.2).
        mainSplit.setChildren(new MultiSplitLayout.Node[]
                {
                    leftSplit,
                    leftTableDivider,
                    tableLeaf,
                    tableRightDivider,
                    rightSplit
                });

        // The model is set only after the whole tree of splits, leaves and dividers is wired.
        multiSplitPane.setModel(mainSplit);

        setLayout(new MigLayout(" insets 0, fill  ", "[]", "[]"));
        add(multiSplitPane, "grow");

    }

    /**
     * Return the groups store
     * @return 
     */
    public FileArchiveManager getGroupStore()
    {
        return groupStore;
    }

    /**
     * Returns the group tree, fetching it from the panel registry on first use
     *
     * @return
     */
    public FileArchiveTree getGroupTree()
    {
        // The tree is taken from the panel registry on first call and then kept in this field.
        // Methods that read groupTree directly depend on this having run.
        if (groupTree == null)
        {
            groupTree = PanelRegistry.getInstance().getWaitlistPanel().getTree();
            return groupTree;
        }
        return groupTree;
    }

    /**
     * Returns the panel that contain group list and filearchive list
     *
     * @return
     */
    public FileArchivePanel getPanels()
    {
        return panels;
    }

    /**
     * Returns the HashMap with view settings
     *
     * @return
     */
    public HashMap getViewSettings()
    {
        return viewSettings;
    }

    /**
     * Clears the table
     */
    public void clearTable()
    {
        panels.getTable().clearContent();
    }

    /**
     * Shows a FileSelectionDialog to load files
     */
    public void showLayoutMenu()
    {
        // The Thread here is only used as a Runnable. invokeLater runs its run() on the event
        // dispatch thread, and no separate thread is started.
        SwingUtilities.invokeLater(new Thread(new ImportFilesRunnable2(this)));
    }

    /**
     * Loads all files from a given path in a background thread
     */
    void loadFiles(File rootPath, boolean addSubdirs)
    {
        // This runs on a new thread, not on the event dispatch thread.
        Thread t1 = new Thread(new ImportFilesTask(this, rootPath, addSubdirs));
        t1.start();
    }

    /**
     * Returns the currently selected group file in the trees
     *
     * @return
     */
    public LibraryItem getSelectedGroup()
    {
        return getGroupTree().getSelectedItem();
    }

    /**
     * Runs a job on a group This job involves updating/selecting the group, etc
     *
     * @param item
     */
    public void runWithItem(LibraryItem item)
    {
        // This reloads the table and the group, with no follow-up runners.
        runWithItem(item, true, true, new Runnable[]
                {
                });
    }

    /**
     * Adds list of files to given group
     *
     * @param group
     * @param files
     * @param insertPosition
     */
    public void addFiles(LibraryItem group, File[] files, int insertPosition)
    {
        addFiles(group, files, insertPosition, true);
    }

    /**
     * Adds list of files to given group
     *
     * @param group
     * @param files
     * @param insertPosition
     * @param refresh If true the list will be reloaded
     */
    public void addFiles(LibraryItem group, File[] files, int insertPosition, boolean refresh)
    {
        // group must not be null, since its display name is read before anything else.
        logger.info("Group:" + group.getDisplayName() + ", insertPosition: " + insertPosition);

        // With null or empty files nothing is added, and the table is neither reloaded nor
        // scrolled.
        if (files != null && files.length > 0)
        {
            Track3 file = null;

            // check if we have a directory and load its files
            for (File f : files)
            {
                // Files found in a directory are scanned recursively and always appended to the
                // end, whatever insertPosition says. Only files passed directly honour
                // insertPosition.
                if (f.isDirectory() == true)
                {
                    // list all files in this directory and its subdirs
                    List files2 = FileSearchUtils.scanFiles(f, true);
                    ListIterator it = files2.listIterator();
                    while (it.hasNext())
                    {
                        File file2 = (File) it.next();
                        if (file2.isDirectory() == false)
                        {
                            file = new Track3(file2);
                            TagManager.getInstance().loadTags(file);
                            groupStore.addFile(group, file);
                        }
                    }
                }
                else
                {
                    file = new Track3(f);
                    TagManager.getInstance().loadTags(file);

                    // An insertPosition of -1 means append. Every other value makes each directly
                    // passed file go in at that same position.
                    if (insertPosition == -1)
                    {
                        groupStore.addFile(group, file);
                    }
                    else
                    {
                        groupStore.insertFileAt(group, insertPosition, file);
                    }
                }
            }

            if (refresh == true)
            {
                // run job on the group
                runWithItem(group);

                // After the reload, the view scrolls to the end for appends, or to insertPosition
                // for inserts.
                if (insertPosition == -1)
                {
                    getFilearchiveModel().scrollToEnd();
                }
                else
                {
                    getFilearchiveModel().scrollToRow(insertPosition);
                }
            }
        }
    }

    /**
     * Starts the file chooser thread
     */
    public void startFileChooser()
    {
        FileChooserThread fchooser = new FileChooserThread(this);
        fchooser.start();
    }

    /**
     * Runs the currently selected group in the table
     */
    public void runWithSelectedGroup(Runnable... runnable)
    {
        // Both flags are false here; runWithItem(item) passes true for both.
        runWithGroup(false, false, runnable);

    }

    /**
     * Walks through a group tree node and search every child for the given
     * LibraryItem object
     *
     * @param top
     * @param searchFor
     * @return Returns the searched node when it was found otherwise null
     */
    public DefaultMutableTreeNode findNode(DefaultMutableTreeNode top, LibraryItem searchFor)
    {
        // This is a depth-first search: each child's subtree is searched before the child itself
        // is compared. top itself is never compared. Matching is by id, so items must have a
        // non-null id, and a null searchFor always gives null.
        Enumeration nodes = top.children();
        while (nodes.hasMoreElements() == true)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            DefaultMutableTreeNode result = findNode(node, searchFor);
            if (result != null)
            {
                return result;
            }
            else
            {
                LibraryItem item = (LibraryItem) node.getUserObject();
                if (item != null && searchFor != null)
                {
                    if (item.getId().equals(searchFor.getId()))
                    {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds a new group to the group store
     *
     * @param parent
     * @param group
     */
    public void addGroup(LibraryItem parent, LibraryItem group)
    {
        if (group == null)
        {
            return;
        }

        if (parent == null)
        {
            groupStore.moveGroup(groupStore.getLastGroup(), group);
        }
        else
        {
            groupStore.moveGroup(parent, group);
        }

        logger.info("New group added");
    }

    /**
     * Loads all files from a chosen path into the filearchive tree
     */
    public void importFromChooser()
    {
        LoadFileChooserWithGroups chooser = LoadFileChooserWithGroups.loadRecentList();
        
        chooser.setMultiSelectionEnabled(true);

        File[] selectedGroups = chooser.chooseFolders(MainWindow.getInstance());        

        if (selectedGroups != null)
        {
            for (File selectedGroup : selectedGroups)
            {
                // Each chosen folder is handled on its own: imported as groups under the currently
                // selected group, or just loaded as files.
                if (chooser.isCreateGroupsSelected() == true)
                {    
                    importFolder(selectedGroup, chooser.isIncludeSubDirsSelected(), getSelectedGroup());
                }
                else
                {
                    loadFiles(selectedGroup, chooser.isIncludeSubDirsSelected());
                }
            }
        }
    }

    /**
     * Imports a file- or directory-structure into groups and saves them
     *
     * @param rootPath
     */
    public void importFolder(File rootPath, boolean includeSubDirs, LibraryItem parent)
    {
        // The cursor is restored as soon as this method returns, whether rootPath was null or the
        // task was started.
        MainWindow.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (rootPath != null)
        {
            // A null parent falls back to the store's last group.
            if (parent == null)
            {
                parent = groupStore.getLastGroup();
            }
            LibraryItem group = parent;

            FolderImportTask task = new FolderImportTask(this, group, rootPath, includeSubDirs);
            task.addPropertyChangeListener(new RefreshNodeListener(this, group));

            // create progress dialog that monitors the scanner process
            AddFilesProgressPanel panel = new AddFilesProgressPanel(task);

            // start scanning files
            task.execute();
        }

        MainWindow.getInstance().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Creates an iTunes playlist chooser and listens for its result
     */
    public void loadGroupFromFile(final boolean addEditListener)
    {
        // The parent is the group selected when the chooser is created, not when it delivers its
        // result.
        LibraryItem parent = this.getGroupTree().getSelectedItem();
        ITunesPlaylistChooser iTunes = new ITunesPlaylistChooser();

        iTunes.addPropertyChangeListener(new ResultVectorListener(this, iTunes, parent, addEditListener));
    }

    /**
     * Imports a iTunes playlist to the application
     *
     * @param playlists A list of playlists to import
     * @param parent The parent group where the play lists should be added
     */
    public void importItunesPlaylists(Vector playlists, LibraryItem parent, boolean editID3)
    {
        // The monitor dialog is created before execute(), so it is in place when the import
        // starts.
        ItunesPlaylistImportWorker importer = new ItunesPlaylistImportWorker(
                FileChooser.getInstance(), playlists, parent, editID3);

        // open dialog that lists all files that are added (along with their progress)
        new ItunesImporterMonitorDialog(playlists, importer);

        // starts the actual import of iTunes playlists
        importer.execute();
    }

    /**
     * Prompts the user for a new group name and adds the new group below the
     * selected group
     */
    public void addNewGroup()
    {
        LibraryItem group = GroupDialogs.promptNewGroup();
        LibraryItem parent = this.getGroupTree().getSelectedItem();
        addGroupNode(parent, group, true);
    }

    /**
     * Adds a new group to the left tree
     *
     * @param parent Where the group should be added
     * @param group The group
     * @param updateGroup Set to true if the new node should be expanded and
     * selected
     */
    public void addGroupNode(LibraryItem parent, LibraryItem group, boolean updateGroup)
    {
        if (group == null)
        {
            return;
        }

        DefaultMutableTreeNode node;
        // Without a parent, the group goes under the store's last group, and the node goes under
        // the tree root.
        if (parent == null)
        {
            groupStore.moveGroup(groupStore.getLastGroup(), group);
            node = (DefaultMutableTreeNode) getGroupTree().getArchiveModel().getRoot();

        }
        else
        {
            groupStore.moveGroup(parent, group);
            // The new node goes under the current tree selection, not under a node looked up for
            // parent. Callers therefore pass the selected group as parent so that store and tree
            // agree.
            node = (DefaultMutableTreeNode) getGroupTree().getLastSelectedPathComponent();
        }

        ObjectTreeNode newNode = new ObjectTreeNode(group);
        // The node is appended as the last child.
        getGroupTree().getArchiveModel().insertNodeInto(newNode, node, node.getChildCount());

        if (updateGroup == true)
        {
            TreePath newPath = new TreePath(newNode.getPath());
            getGroupTree().expandPath(newPath);
            getGroupTree().setSelectionPath(newPath);
        }

        logger.info("New group added: " + newNode);
    }

    /**
     * Imports a file into the filearchive.
     *
     * @param parent
     * @param file file to be imported
     * @param asNewGroup If true the group name will be set to the file's name
     * and added as a subgroup
     */
    private void importFileToGroup(LibraryItem parent, File file, boolean asNewGroup)
    {
        this.importFileToGroup(parent, file, asNewGroup, true);
    }

    private void importFileToGroup(LibraryItem parent, File file, boolean asNewGroup, boolean updateSelection)
    {
        String orgName = file.getName();

        if (orgName == null)
        {
            return;
        }

        // the group name is the filename without ending
        String newName = FilenameUtils.getBaseName(orgName);
        LibraryItem group = new LibraryItem(newName);

        // With asNewGroup set, the new group is added to the tree without changing the selection.
        // The file is then imported into it, not into parent.
        if (asNewGroup == true)
        {
            addGroupNode(parent, group, false);
            getFilearchiveModel().importFile(file, group, updateSelection);
        }
        else
        {
            getFilearchiveModel().importFile(file, parent, updateSelection);
        }
    }

    /**
     * Reloads the files from disk in background
     */
    public void reloadFromDisk(boolean withID3Tags)
    {
        AddPlaylistsDialog dialog = new AddPlaylistsDialog(SkinKeyProvider.getInstance());
        ScanFilesWorker worker = new ScanFilesWorker(this, dialog, withID3Tags);
        worker.execute();
    }

    /**
     * Adds the selected tracks to the playlist of the given player and loads
     * the first track if the playlist was empty before
     *
     * @param playerIndex
     */
    public void addSelectedToPlayer(int playerIndex)
    {
        int rowCount = -1;
        SoundPlayer player = MainWindow.getInstance().getPlayerDeck().getPlayer(playerIndex);
        if (player != null)
        {
            // The row count is taken before adding, so that only a playlist that was empty loads
            // its first track. A missing player leaves the count at -1, and nothing is added or
            // loaded.
            rowCount = player.getPlaylist().getView().getTable().getRowCount();
        }

        for (Track3 track : getFilearchiveModel().getRows())
        {
            if (player != null)
            {
                player.getPlaylist().getView().addTrack(track);
            }
        }

        if (player != null)
        {
            player.getPlaylist().getView().updateView();
            if (rowCount == 0)
            {
                // Index 0 is the first newly added track, since the playlist was empty before.
                player.loadTrack(player.getPlaylist().getView().getItemAtRow(0), true, new Runnable[]
                        {
                        });
            }
            player.getPlaylist().getView().refreshTable(true);
        }
    }

    /**
     * Adds the selected tracks to the waitlist
     */
    public void addSelectedToWaitlist()
    {
        addSelectedToWaitlist(false);
    }

    /**
     * Adds the selected tracks to the waitlist
     *
     * @param shuffle If true the tracks are shuffled before adding
     */
    public void addSelectedToWaitlist(boolean shuffle)
    {
        ArrayList tracks = getFilearchiveModel().getSelectedTrackList();
        // The shuffle reorders the list returned by getSelectedTrackList().
        if (shuffle == true && tracks != null)
        {
            Collections.shuffle(tracks);
        }

        PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().removeTracks(tracks);
    }

    /**
     * Adds the selected tracks to the track list panel
     */
    public void addSelectedToTrackList()
    {
        PlaylistTable table = PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable();
        table.getRowCount();
        for (Track3 track : (ArrayList<Track3>) getFilearchiveModel().getSelectedTrackList())
        {
            table.addTrack(track);
        }
        table.updateView();
    }

    /**
     * Precaches the whole filearchive in background
     */
    public void precacheWholeArchive()
    {
        String title = "Caching filearchive";
        String message = "Precaching the whole filearchive...";
        SwingWorker worker = groupStore.createPrecalcWorker();
        new TaskProgressDialog(worker, title, message).showDialog();
    }

    /**
     * This method will load all the audio data for the uncached files, detect
     * BPM, artist, title and so on.
     *
     */
    public void precacheAll()
    {
        ArrayList fileList = groupStore.getUnsortedFiles(false);
        // The BPM worker runs only when the list is non-null and has at least one file.
        if (fileList != null && fileList.size() > 0)
        {
            BpmAnalysisWorker bpmWorker = new BpmAnalysisWorker(fileList);
            bpmWorker.execute();
        }
    }

    /**
     * This method will load all the audio data for the selected files, detect
     * BPM, artist, title and so on.
     *
     */
    public void precacheSelected()
    {
        ArrayList fileList = getTracks();
        if (fileList != null && fileList.size() > 0)
        {
            BpmAnalysisWorker bpmWorker = new BpmAnalysisWorker(fileList);
            bpmWorker.execute();
        }
    }

    /**
     * Returns the list of selected tracks of the table
     *
     * @return
     */
    public ArrayList getTracks()
    {
        return getFilearchiveModel().getSelectedTrackList();
    }

    /**
     * Runs the BPM calculation of all files of a group in background
     */
    public void calculateBpm(final boolean includeSubGroups)
    {
        LibraryItem group = getSelectedGroup();
        if (group == null)
        {
            return;
        }

        String title = messages.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/title");
        String msgTemplate = messages.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/message");

        // start calculating BPM in background
        SwingWorker worker = new LoadNodeContentWorker(this, group, includeSubGroups);
        worker.addPropertyChangeListener(new WorkerDoneListener(this, worker));
        TaskProgressDialog dialog = new TaskProgressDialog(worker, MainWindow.getInstance(), title, msgTemplate);
        dialog.showDialog();
    }

    /**
     * Resets the group store, reloads the current group and refreshes both
     * player playlists
     *
     */
    public void resetGroupStore()
    {
        groupStore.getFileCount();

        // reloads group
        runWithSelectedGroup(new Runnable[]
                {
                });

        DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getView().updateView();
        DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getView().updateView();
    }

    /**
     * Updates the visibility of the left and right widget menu panels from the
     * last settings
     */
    public void updateVisibility()
    {
        this.getPanels().getRightToggle().setSelected(preferences.gui_isShowFARightPanel(), true);
        this.getPanels().getLeftToggle().setSelected(preferences.gui_isShowFALeftPanel(), true);
    }

    /**
     * This only clears the mixing session history; nothing is shown.
     */
    public void showPlaylistHistory()
    {
        MixingSessionHistory.getInstance().clearHistory();
    }

    /**
     * Resets the filearchive (all the files)
     */
    public void resetFilearchive()
    {
        ConfigReader c = Translator.getConfigReader();
        String title = c.getText("general/dialogs/fa_reset_confirmation/title");
        String message = c.getText("general/dialogs/fa_reset_confirmation/message");

        // Any answer other than yes leaves everything as it was.
        int response = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message, title, JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION)
        {
            return;
        }

        DualSoundPlayer dualPlayer = MainWindow.getInstance().getPlayerDeck();
        // The playlists and track lists are emptied before the store is reset. The tree is then
        // rebuilt from the empty store and the decks are unloaded.
        dualPlayer.getPlayer1().getPlaylist().getView().clearTracks();
        dualPlayer.getPlayer2().getPlaylist().getView().clearTracks();

        PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().clearTracks();
        PanelRegistry.getInstance().getFaRightPanel().getPlaylistPanel().getTable().clearTracks();

        // reload group store
        groupStore.hasChanges();
        groupStore.getStore().clearAllTables();
        ArchiveTreeModel model = new ArchiveTreeModel(groupStore.buildGroupTree());
        getGroupTree().setModel(model);
        getGroupTree().clearSelection();

        // unload both decks
        DualSoundPlayer.getInstance().getPlayer1().unloadSong();
        DualSoundPlayer.getInstance().getPlayer2().unloadSong();

        PanelRegistry.getInstance().getRecordPanel().getCoverPanel().resetCover();
    }

    /**
     * Edits the tags of the track files in background
     */
    public void editId3Tags(final boolean isCurrentNode)
    {
        ShowTracksWorker worker = new ShowTracksWorker(this, isCurrentNode);

        String title = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/title");
        String msgtemp = ConfigReader.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/message");

        TaskProgressDialog dialog = new TaskProgressDialog(worker, title, msgtemp);
        dialog.showDialog();
    }

    /**
     * Shows the edit dialog with all selected tracks
     */
    public void showSelectedTracks()
    {
        Track3[] cachedFiles = getFilearchiveModel().getRows();

        // A null row array opens no dialog; an empty array still opens it.
        if (cachedFiles == null)
        {
            return;
        }

        TrackEditDialog editDialog = TrackEditDialog.openDialog(cachedFiles);
        editDialog.getDialog().setLocationRelativeTo(MainWindow.getInstance());
        editDialog.setVisible(true);
    }

    /**
     * Exports a lists of all files to a csv file
     *
     */
    public void exportFilearchiveToCsv()
    {
        CsvExportChooser fChooser = CsvExportChooser.getInstanceFor(SystemPreferences.getInstance().getLastSaveDirectory());
        fChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File file = fChooser.chooseFile();

        if (file != null)
        {
            ExportCsvTask task = new ExportCsvTask(file);

            String title = messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/title");
            String msgTemplate = messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/message");

            Runnable onDone = new ShowExportResultRunnable(this, task);
            TaskProgressDialog dialog = new TaskProgressDialog(task, MainWindow.getInstance(), title, msgTemplate);
            dialog.showDialog(new Runnable[]
                    {
                        onDone
                    });
        }
    }

    /**
     * Starts the export file worker
     */
    public void openFileSelection()
    {
        // The worker receives a one-element array whose element is still null.
        File[] files = new File[1];
        ExportFileWorker worker = new ExportFileWorker(this, files);

        worker.execute();
    }

    /**
     * Starts a background thread for the currently selected group
     */
    public void runGroupTask()
    {
        LibraryItem group = getSelectedGroup();
        if (group == null)
        {
            return;
        }

        new GroupTaskThread(this, group).start();
    }

    /**
     * Writes all tracks of the table to the given CSV file
     *
     * @param filename
     * @return false if writing failed
     */
    public boolean writeTracksCsv(File filename)
    {
        FileWriter fWriter = null;
        CSVWriter csvWriter = null;
        try
        {
            // open file for writing
            fWriter = new FileWriter(filename);
            csvWriter = new CSVWriter(fWriter);

            ArrayList<Track3> dataList = getFilearchiveModel().getAllTracks();

            // These are 20 header fields. Each row below must list its values in exactly this
            // order, or the columns shift.
            String[] entries =
            {
                CsvColumns.INDEX,
                CsvColumns.ARTIST,
                CsvColumns.TITLE,
                CsvColumns.ALBUM,
                CsvColumns.MIX,
                CsvColumns.GENRE,
                CsvColumns.YEAR,
                CsvColumns.TIME_SIGNATURE,
                CsvColumns.KEY,
                CsvColumns.LENGTH,
                CsvColumns.GROUPING,
                CsvColumns.BPM,
                CsvColumns.GROUP_NAME,
                CsvColumns.TRACK_NUMBER,
                CsvColumns.HITS,
                CsvColumns.MEDIA_TYPE,
                CsvColumns.METER,
                CsvColumns.COMMENT,
                CsvColumns.NATIVE_BPM,
                CsvColumns.KEY_CODE,
            };
            csvWriter.writeNext(entries);

            int counter = 0;
            for (Track3 cachedTrack : dataList)
            {
                entries = new String[]
                {
                    String.valueOf(counter),
                    cachedTrack.getArtist(),
                    cachedTrack.getTitle(),
                    cachedTrack.getAlbum(),
                    cachedTrack.getMix(),
                    cachedTrack.getGenre(),
                    String.valueOf(cachedTrack.getYear()),
                    String.valueOf(cachedTrack.getTimeSignature()),
                    cachedTrack.getKey(),
                    String.valueOf(cachedTrack.getLength()),
                    cachedTrack.getGrouping(),
                    String.valueOf(cachedTrack.getBpm()),
                    cachedTrack.getGroupName(),
                    String.valueOf(cachedTrack.getTrackNumber()),
                    String.valueOf(cachedTrack.getHits()),
                    String.valueOf(cachedTrack.getMediaType()),
                    cachedTrack.getMeter().toString(),
                    cachedTrack.getComment(),
                    formatBpm(cachedTrack),
                    cachedTrack.getKeyCode()
                };
                csvWriter.writeNext(entries);

                counter++;
            }

        }
        catch (IOException ex)
        {
            logger.log(Level.WARNING, "", ex);
            return false;
        }
        finally
        {
            // CSVWriter.close() also closes the FileWriter it wraps. Closing the FileWriter again
            // has no effect, because closing an already closed stream does nothing.
            if (csvWriter != null)
            {
                try
                {
                    csvWriter.close();
                }
                catch (IOException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
            }

            if (fWriter != null)
            {
                try
                {
                    fWriter.close();
                }
                catch (IOException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }

        // Errors while closing are only logged, so the result is still true after a successful
        // write.
        return true;
    }

    /**
     * Returns the bpm of the track divided by the numerator of its meter, as
     * whole number, or an empty string if it can't be determined
     *
     * @param track The track to calculate bpm for
     */
    public String formatBpm(Track3 track)
    {
        if (track.getMeter() != null && !(track.getBpm() <= 0))
        {
            // The cast binds before the division, so the bpm is truncated first and then divided
            // as an int. For example, bpm 128.7 with numerator 4 gives (int) 128.7 = 128, and 128
            // / 4 = 32. The numerator must be non-zero, because integer division by zero throws
            // ArithmeticException.
            int nativeBpm = (int) track.getBpm() / track.getMeter().numerator;

            // A positive bpm can only come out negative here when the meter numerator is negative.
            // Such results are reported as an empty string, the same as a missing meter or a bpm
            // of zero or less.
            if (nativeBpm < 0)
            {
                return "";
            }

            return String.valueOf(nativeBpm);
        }

        return "";
    }

    /**
     * Returns the track table of the filearchive. This method is public because
     * other panels need to access current selections, etc
     *
     * @return
     */
    public TrackTable getFilearchiveModel()
    {
        return panels.getTable();
    }

    /**
     * Returns the MultiSplitLayout.Node for a given widget
     *
     * @param widget
     * @return
     */
    public MultiSplitLayout.Node getNodeForWidget(WidgetChooserPanel widget)
    {
        return multiSplitPane.getMultiSplitLayout().getNodeForComponent(widget);
    }

    /**
     * Return instance itself
     * @return 
     */
    public FilearchivePanel getSelf()
    {
        return this;
    }

    /**
     * Returns panels view
     */
    public SearchPanel2 getPanelsView()
    {
        return panels.getBreadcrumbPanel();
    }

    /**
     * Returns the selected tracks for this panel as array
     *
     * @return
     */
    public Track3[] getSelectedTracks()
    {
        return (getFilearchiveModel().getRows());
    }

    public void showBpmStudio()
    {
        DjSoftwareDialog robotManager;
        robotManager = new DjSoftwareDialog(DjSoftware.BPMSTUDIO);
        robotManager.setVisible(true);
    }

    public void showSomething()
    {
        ImportDialog test = new ImportDialog(null);
    }

    public void showSearchDialog()
    {
        new ImportBackupDialog(MainWindow.getInstance()).setVisible(true);
    }

    /**
     * Adds the widgets and the table to the split pane
     */
    public void rebuildLayout()
    {
        panels.addTreeListener();

        // These constraint names must equal the leaf names set in initLayout (FA_LEFT_1 and so
        // on). The layout places each component in the leaf with the matching name.
        multiSplitPane.add(WindowConfigRegistry.getInstance().findByName("wc_fa_left_1"), FA_LEFT_1);
        multiSplitPane.add(WindowConfigRegistry.getInstance().findByName("wc_fa_left_2"), FA_LEFT_2);
        multiSplitPane.add(panels, FA_TABLE);
        multiSplitPane.add(WindowConfigRegistry.getInstance().findByName("wc_fa_right_1"), FA_RIGHT_1);
        multiSplitPane.add(WindowConfigRegistry.getInstance().findByName("wc_fa_right_2"), FA_RIGHT_2);
        multiSplitPane.revalidate();
    }

    /**
     * Returns true if there's no file stored in the filearchive
     *
     * @return
     */
    public boolean isGroupStoreEmpty()
    {
        FileArchiveManager groupstore = groupStore;
        // A total of zero or less counts as empty.
        return groupstore.getFileTotal() <= 0;
    }

    /**
     * Returns true if the group is either not existing or does not contain any
     * files
     *
     * @param group
     * @param checkSubgroups If true subgroups will be checked too
     *
     * @return
     */
    public boolean isGroupEmpty(LibraryItem group, boolean checkSubgroups)
    {
        return groupStore.isGroupEmpty(group, checkSubgroups);
    }

    /**
     * Loads the selected tracks into the given player
     *
     * @param player
     */
    public void addTrackToGroup(int player)
    {
        Track3 current = getFilearchiveModel().getFirstSelectedTrack();
        // Nothing loads unless a track is selected. The selected track is passed as the starting
        // track among all selected tracks.
        if (current == null)
        {
            return;
        }

        ArrayList t = getTracks();
        ArrayList tr = Track.toTracks(t);

        DualSoundPlayer.getInstance().loadTracks(player, tr, current);
    }

    /**
     * Moves a tree node to a given parent node
     *
     * @param dragNode
     * @param targetNode
     */
    public boolean moveGroupNode(DefaultMutableTreeNode dragNode, DefaultMutableTreeNode targetNode)
    {
        LibraryItem dragItem = (LibraryItem) dragNode.getUserObject();
        LibraryItem targetItem = (LibraryItem) targetNode.getUserObject();

        // return if null items are involved
        if (dragItem == null || targetItem == null)
        {
            return false;
        }

        // The checks run in order and each rejects the drop with false: null items, dropping onto
        // itself (same node or same id), already a direct child in the tree, already the parent by
        // id in the model, and dropping onto its own subtree.
        if (dragNode.equals(targetNode) == true || dragItem.getId().equals(targetItem.getId()) == true)
        {
            return false;
        }

        boolean isAlreadyChild = targetNode.isNodeChild(dragNode);
        if (isAlreadyChild == true)
        {
            return false;
        }

        // target is already the parent of the dragged group
        if (dragItem.getParentId() != null
                && dragItem.getParentId().equals(targetItem.getId()))
        {
            return false;
        }

        // Prevent circular reference by DnD.
        if (dragNode.isNodeDescendant(targetNode))
        {
            return false;
        }

        // The model is updated first (detach, then add to the target). The tree nodes follow, and
        // the node is removed before it is re-inserted as the target's last child.
        dragItem.detachFromParent();

        // add the child node to the new parent                
        targetItem.addChild(dragItem);
        groupStore.canRemoveGroup(dragItem);

        // remove from old location and add to new directory
        groupTree.getArchiveModel().removeNodeFromParent(dragNode);
        groupTree.getArchiveModel().insertNodeInto(dragNode, targetNode, targetNode.getChildCount());

        TreePath target = new TreePath(groupTree.getArchiveModel().getPathToRoot(dragNode));
        groupTree.selectPath(target);

        return true;
    }

    /**
     * Runs the replay gain calculator for all loaded files
     */
    public void analyzeAllFiles()
    {
        ArrayList files = groupStore.getUnsortedFiles(false);
        // Only a null list is skipped here. An empty list still starts the worker, unlike
        // precacheAll, which also skips empty lists.
        if (files != null)
        {
            ReplayGainWorker worker = new ReplayGainWorker(files);
            worker.execute();
        }
    }

    /**
     * Runs the replay gain calculator for selected files
     *
     */
    public void analyzeSelectedFiles()
    {
        ArrayList files = this.getTracks();
        if (files != null)
        {
            ReplayGainWorker worker = new ReplayGainWorker(files);
            worker.execute();
        }
    }

    /**
     * Analyzes the files of the selected group in background
     *
     */
    public void showNoNameDialog(boolean reloadIfNeeded)
    {
        LibraryItem group = this.getSelectedGroup();

        if (group == null)
        {
            return;
        }

        String titleMsg = messages.getText("general/dialogs/dialog[@id='analyzing_files']/title");
        String msgTemplate = messages.getText("general/dialogs/dialog[@id='analyzing_files']/message");

        LoadTracksWithHistoryWorker worker = new LoadTracksWithHistoryWorker(this, group, reloadIfNeeded);
        worker.addPropertyChangeListener(new WorkerResultListener(this, worker));

        // show dialog to allow user to cancel operation
        TaskProgressDialog dialog = new TaskProgressDialog(worker, MainWindow.getInstance(), titleMsg, msgTemplate);
        dialog.showDialog();
    }

    /**
     * Reloads all selected files from disk
     */
    public void reloadSelectedFiles()
    {
        // The cache is turned off before the group is reloaded. The runnable is handed to
        // loadGroup as a follow-up runner.
        getFilearchiveModel().getTrackModel().setCacheEnabled(false);

        Runnable apply = new ApplyCachingRunnable(this);

        runWithSelectedGroup(apply);
    }

    /**
     * Reloads the Id3 tags of all files
     */
    public void reloadAllId3Tags()
    {

        ArrayList allfiles = groupStore.getUnsortedFiles(false);
        if (allfiles == null)
        {
            return;
        }
        Id3TagReader tagReader = new Id3TagReader(allfiles);
        tagReader.addPropertyChangeListener(new AllTagsReloadedListener(this));
        tagReader.execute();
    }

    /**
     * Reloads the Id3 tags of the selected files
     */
    public void reloadSelectedId3Tags()
    {
        ArrayList files = this.getTracks();
        if (files == null)
        {
            return;
        }
        Id3TagReader tagReader = new Id3TagReader(files);
        tagReader.addPropertyChangeListener(new TaskDoneCallbackListener(this));
        tagReader.execute();
    }

    /**
     * Reloads all Id3 tags for the selected group
     */
    public void reloadId3Tags(final boolean includeSubDirs)
    {
        LibraryItem group = getSelectedGroup();
        if (group == null)
        {
            return;
        }

        String titleMsg = messages.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/title");
        String msgTemplate = messages.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/message");

        LoadTracksWorker tagReader = new LoadTracksWorker(this, group, includeSubDirs);
        tagReader.addPropertyChangeListener(new ListLoadedListener(this, tagReader));

        // show dialog to allow user to cancel operation
        TaskProgressDialog dialog = new TaskProgressDialog(tagReader, MainWindow.getInstance(), titleMsg, msgTemplate);
        dialog.showDialog();
    }

    /**
     * Restores the layout from the saved preferences
     */
    public void restoreLayout()
    {
        String layoutSettings = preferences.getLayoutSettings(preferences.isWaitlistMode(), preferences.gui_getMainMode());
        restoreLayoutFrom(layoutSettings);
    }

    /**
     * Restores the layout from a settings string
     *
     * @param settings
     */
    public void restoreLayoutFrom(String settings)
    {
        // With no saved layout, hiding the widgets of the first left and right slots collapses the
        // second leaf on each side. See setWidgetVisible, which maps each first-slot chooser to
        // the second leaf below it.
        if (settings == null)
        {
            setWidgetVisible(WindowConfigRegistry.getInstance().findByName("wc_fa_left_1").getWidget(), false);
            setWidgetVisible(WindowConfigRegistry.getInstance().findByName("wc_fa_right_1").getWidget(), false);
            return;
        }

        try
        {
            // The settings string is expected to come from saveLayout(), which uses
            // MultiSplitState.save on the same pane.
            MultiSplitState.restore(multiSplitPane, settings);
        }
        catch (Exception e)
        {
            // reset layout
            FileUtils.deleteQuietly(preferences.getAdditionalPrefsFile());
            preferences.load();

            multiSplitPane.setModel(mainSplit);

            this.restoreLayout();
        }
    }

    /**
     * Sets the visibility of a widget that is part of the filearchive
     *
     * @param widget
     */
    public void setWidgetVisible(WidgetPanel widget, boolean visible)
    {
        // A missing widget, or one not yet placed in a chooser, changes nothing.
        if (widget == null)
        {
            return;
        }

        if (widget.getParent() == null)
        {
            return;
        }

        multiSplitPane.revalidate();

        // The widget's parent must be a WidgetChooserPanel, or this cast throws. A widget that has
        // no parent yet returns early above.
        WidgetChooserPanel chooser = (WidgetChooserPanel) widget.getParent();
        MultiSplitLayout layout = multiSplitPane.getMultiSplitLayout();

        // right
        if (chooser.getKey().equals("wc_fa_right_1"))
        {
            layout.displayNode(rightLeaf2.getName(), visible);
            layout.getComponentForNode(rightLeaf2).setVisible(visible);
        }
        // left        
        else if (chooser.getKey().equals("wc_fa_left_1"))
        {
            layout.displayNode(leftLeaf2.getName(), visible);
            layout.getComponentForNode(leftLeaf2).setVisible(visible);
        }

        // store the preference for this panel to be expanded / collapsed
        MainMode mainMode = SystemPreferences.getInstance().gui_getMainMode();
        // The expanded state is stored per main mode and per chooser. showLeftPanel and
        // showRightPanel read it back to decide whether the second leaf may be shown.
        SystemPreferences.getInstance().gui_setWidgetChooserExpanded(mainMode, chooser, visible);

        multiSplitPane.revalidate();

        // The layout is revalidated before and after the change so the new visibility is laid out.
        // Then the layout event is published.
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(27, Boolean.valueOf(false)));
    }

    /**
     * Refreshes the panels and reenables the key actions
     *
     */
    public void resetPanels()
    {
        panels.refresh();

        KeyMappingManager.getInstance().enableActions();
    }

    /**
     * Reloads the model of the group tree
     */
    public void clearTree()
    {
        getGroupTree().reloadModel();
    }

    /**
     * Clear every sub element from a split pane
     *
     * @param parent
     */
    public void clearSplit(MultiSplitLayout.Split parent)
    {
        for (MultiSplitLayout.Node child : parent.getChildren())
        {
            parent.remove(child);
        }
    }

    /**
     * Removes all files from the selected group after confirmation
     *
     */
    public void removeAllFiles()
    {
        LibraryItem group = this.getSelectedGroup();
        if (group == null)
        {
            return;
        }

        // prompts for deletion
        String title = messages.getTextByKeys("general,dialogs,fa_remove_all_files_confirmation,title");
        String message = messages.getTextByKeys("general,dialogs,fa_remove_all_files_confirmation,message");

        // The confirmation text's "$1" placeholder is replaced with the group's display name. Any
        // answer other than yes cancels.
        int response = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message.replace("$1", group.getDisplayName()), title, JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION)
        {
            return;
        }

        // clear history
        if (group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId()))
        {
            MixingSessionHistory.getInstance().clear();
        }
        else
        {
            groupStore.deleteGroup(group);
        }

        runWithSelectedGroup();
    }

    /**
     * Removes the panel from its parent
     */
    public void removeFromParent()
    {
        if (this.getParent() != null)
        {
            this.getParent().remove(this);
        }
    }

    /**
     * Removes the currently selected group from the tree and database.
     */
    public void removeSelectedGroup()
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) groupTree.getLastSelectedPathComponent();
        if (node == null || node.isRoot() == true)
        {
            return;
        }

        LibraryItem group = (LibraryItem) node.getUserObject();

        // Groups for which isWritableGroup returns true are never removed here.
        if (groupStore.isWritableGroup(group))
        {
            return;
        }

        // A session or the play history is removed only while a current session exists and is a
        // different group. With no current session, the method returns without removing anything.
        if (this.isSpecialGroup(group) == true)
        {
            // Dont remove the current session
            DatedNamedItem historyItem = MixingSessionHistory.getInstance().getSession();
            if (historyItem == null)
            {
                return;
            }
            if (historyItem.getId().equals(group.getId()) == true)
            {
                return;
            }
        }

        // confirm deletion if group is not empty!
        if (group.hasSubgroups() == true || groupStore.isGroupEmpty(group, false) == false)
        {
            ConfigReader reader = Translator.getConfigReader();
            String title = reader.getText("general/dialogs/fa_remove_group_confirmation/title");
            String message = reader.getText("general/dialogs/fa_remove_group_confirmation/message");

            int response = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message.replace("$1", group.getDisplayName()), title, JOptionPane.YES_NO_OPTION);
            if (response != JOptionPane.YES_OPTION)
            {
                return;
            }
        }

        // set selection to next sibling
        TreePath target = null;
        // The new selection is picked before the node leaves the tree, because its siblings and
        // path are lost afterwards. An only child selects its parent, the last child selects the
        // previous sibling, and any other node selects the next sibling.
        if (node.getPreviousSibling() == null && node.getNextSibling() == null)
        {
            target = new TreePath(node.getPath());
            target = target.getParentPath();
        }
        else if (node.getNextSibling() == null)
        {
            target = new TreePath(node.getPreviousSibling().getPath());
        }
        else
        {
            target = new TreePath(node.getNextSibling().getPath());
        }
        groupTree.expandPath(target);
        groupTree.setSelectionPath(target);

        // remove node from tree
        groupTree.getArchiveModel().removeNodeFromParent(node);

        // remove group from database
        if (group instanceof DatedNamedItem)
        {
            MixingSessionHistory.getInstance().removeSession((DatedNamedItem) group);
        }
        else
        {
            groupStore.getStore().deleteGroupTree(group);
            groupStore.getStore().deleteGroup(group, false);
        }
    }

    /**
     * Returns true if the given group is a session or the play history group
     */
    public boolean isSpecialGroup(LibraryItem group)
    {
        boolean result = (group != null
                && (group instanceof DatedNamedItem || group.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())));

        return result;
    }

    /**
     * Renames the currently selected group
     */
    public void renameSelectedGroup()
    {
        LibraryItem group = groupTree.getSelectedItem();
        GroupDialogs.renameGroup(group);

        MutableTreeNode node = (MutableTreeNode) groupTree.getLastSelectedPathComponent();
        // nodeChanged makes the tree repaint the node with its new name.
        node.setUserObject(group);
        groupTree.getArchiveModel().nodeChanged(node);
    }

    /**
     * Resets the hits after confirmation by the user
     */
    public void resetHits()
    {
        ConfigReader c = Translator.getConfigReader();
        String title = c.getText("general/dialogs/fa_reset_hits_confirmation/title");
        String message = c.getText("general/dialogs/fa_reset_hits_confirmation/message");

        int response = MainWindowAccess.showConfirmDialog(MainWindow.getInstance(), message, title, JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION)
        {
            return;
        }

        // remember selection
        TreePath[] selection = groupTree.getSelectionPaths();

        // reset hits
        DualSoundPlayer dualPlayer = DualSoundPlayer.getInstance();
        dualPlayer.getPlayer1().getPlaylist().resetHits();
        dualPlayer.getPlayer2().getPlaylist().resetHits();

        // rebuild tree         
        groupStore.isLoaded();
        groupTree.reloadModel();

        // restore selection and re-run current group
        if (selection != null && selection.length > 0)
        {
            groupTree.selectPath(selection[0]);
        }
        runWithSelectedGroup();
        refreshGroupView();
    }

    /**
     * Triggers a refresh on the group's view
     *
     */
    public void refreshGroupView()
    {
        if (groupTree != null)
        {
            this.runWithItem(groupTree.getSelectedItem());
        }
    }

    /**
     * Saves the group store
     */
    public void precacheFilearchive()
    {
        groupStore.save();
    }

    /**
     * Saves the current layout to the preferences
     *
     *
     */
    public void saveLayout()
    {
        String settings = MultiSplitState.save(multiSplitPane);
        preferences.setLayoutSettings(settings);

    }

    /**
     * Exports the session of the current selected group to a CSV file
     * @return 
     */
    public boolean exportPlaylistToCsv()
    {
        LibraryItem group = this.getSelectedGroup();
        // The selected group's id is used as the session id. A selected group is required.
        DatedNamedItem session = MixingSessionHistory.getInstance().loadSession(group.getId(), true);
        if (session == null)
        {
            return false;
        }
        ArrayList<HistoryEntry> tracks = session.getItems();
        if (tracks == null || tracks.size() <= 0)
        {
            return false;
        }

        // pick target file
        File file = SessionSaveFileChooser.getInstance().chooseFile();

        // A cancelled chooser returns true even though nothing was written. false means no
        // session, an empty session, or an I/O error.
        if (file == null)
        {
            return true;
        }

        SystemPreferences.getInstance().setLastSaveDirectory(file);

        List columns = getFilearchiveModel().getColumns();

        FileWriter fWriter = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder stringBuilder = new StringBuilder();
        // The header holds every column except model index 0, in the table's current view order.
        // Each row below uses the same column order.
        for (TableColumn col : (List<TableColumn>) columns)
        {
            // skip the first column
            if (col.getModelIndex() != 0)
            {
                // write previous columns separator
                if (stringBuilder.length() > 0)
                {
                    stringBuilder.append(',');
                }

                // write header value
                stringBuilder.append(col.getHeaderValue());
            }
        }
        stringBuilder.append("\n");

        boolean successFlag = false;
        try
        {
            // open file for writing
            fWriter = new FileWriter(file);

            // write header
            fWriter.write(stringBuilder.toString());

            // Numbering starts at 1. Entries without a track are skipped and do not use up a
            // number, so the numbers stay consecutive.
            int counter = 1;
            for (HistoryEntry entry : tracks)
            {
                Track3 cachedTrack = entry.getTrack();
                if (cachedTrack == null)
                {
                    continue;
                }

                // The header builder is reused. Clearing it here starts each row empty, and that
                // keeps the separator check below correct.
                stringBuilder.setLength(0);

                // process using column order
                for (TableColumn col : (List<TableColumn>) columns)
                {
                    String value = "";

                    // get value for this column
                    switch (col.getModelIndex())
                    {
                        case 1:
                            value = String.valueOf(counter);
                            break;
                        case 2:
                            value = format.format(entry.getPlayedAt());
                            break;
                        case 3:
                            value = cachedTrack.getArtist();
                            break;
                        case 4:
                            value = cachedTrack.getTitle();
                            break;
                        case 5:
                            value = String.valueOf(cachedTrack.getTimeSignature());
                            break;
                        case 6:
                            value = cachedTrack.getLabel();
                            break;
                        case 7:
                            value = cachedTrack.getKey();
                            break;
                        case 8:
                            value = String.valueOf(cachedTrack.getYear());
                            break;
                        case 9:
                            value = String.valueOf(cachedTrack.getLength());
                            break;
                        case 10:
                            value = cachedTrack.getGenre();
                            break;
                        case 11:
                            value = cachedTrack.getAlbum();
                            break;
                        case 12:
                            value = cachedTrack.getMix();
                            break;
                        case 13:
                            value = cachedTrack.getGrouping();
                            break;
                        case 14:
                            value = cachedTrack.getGroupName();
                            break;
                        case 15:
                            value = cachedTrack.getFileName();
                            break;
                        case 16:
                            value = String.valueOf(cachedTrack.getTrackNumber());
                            break;
                        case 17:
                            // A media type of 1 is written as Video, and every other value as
                            // Music.
                            value = cachedTrack.getMediaType() == 1 ? "Video" : "Music";
                            break;
                        default:
                            // In a switch, continue jumps to the next column of the loop. Model
                            // index 0 and unknown indexes add neither a value nor a separator.
                            continue;
                    }

                    // write previous columns separator
                    if (stringBuilder.length() > 0)
                    {
                        stringBuilder.append(',');
                    }

                    // Handle quoting if necessary
                    if (value.indexOf(',') < 0)
                    {
                        stringBuilder.append(value);
                    }
                    else
                    {
                        stringBuilder.append('\"').append(value.replace("\"", "\"\"")).append('\"');
                    }
                }
                stringBuilder.append("\n");

                // write one line
                fWriter.write(stringBuilder.toString());
                counter++;
            }

            successFlag = true;
        }
        catch (IOException ex)
        {
            logger.log(Level.WARNING, "", ex);
        }
        finally
        {
            if (fWriter != null)
            {
                try
                {
                    fWriter.close();
                }
                catch (IOException ex)
                {
                    logger.log(Level.WARNING, "", ex);
                }
            }
        }

        return successFlag;
    }

    /**
     * Exports the session of the current selected group to a playlist file
     */
    public void exportTracksToFile()
    {
        LibraryItem group = this.getSelectedGroup();
        DatedNamedItem session = MixingSessionHistory.getInstance().loadSession(group.getId(), true);
        if (session == null)
        {
            return;
        }
        ArrayList<HistoryEntry> entries = session.getItems();
        if (entries == null || entries.size() <= 0)
        {
            return;
        }

        File fileToSave = SessionSaveFileChooserAlt.getInstance().chooseFile();

        if (fileToSave == null)
        {
            return;
        }

        SystemPreferences.getInstance().setLastSaveDirectory(fileToSave);

        ArrayList<Track> tracks = new ArrayList<Track>(entries.size());
        int counter = 0;
        for (HistoryEntry entry : entries)
        {
            // get track from history entry
            Track track = Track.fromTrack(entry.getTrack());
            // Secondary indexes start at 0 and follow the session order.
            track.setSecondaryIndex(counter);
            tracks.add(track);
            counter++;
        }

        // saves to file
        PlaylistIO playlistIO = new PlaylistIO();
        playlistIO.write(tracks, fileToSave, 0);
    }

    /**
     * Resets the table of the panels
     */
    public void clearSearch()
    {
        panels.resetTable();
    }

    /**
     * Runs a search for the given tags and inserts the result group into the
     * tree
     *
     * @param searchFor
     */
    public boolean showSearchResults(Id3TagData searchFor, boolean isAndQuery, boolean expand)
    {
        // deletes existing (old) content from Results group        
        if (SystemPreferences.getInstance().fa_isSaveOnlyLastSearchQuery() == true)
        {
            clearSearchGroup(false);
        }

        LibraryItem resultgroup = groupStore.getGroupFor(searchFor, isAndQuery);

        boolean successfullSearch = false;
        if (resultgroup != null)
        {
            successfullSearch = true;

            ObjectTreeNode resultsNode = new ObjectTreeNode(resultgroup);

            // Walk through the tree searching for the Search Results element
            Enumeration enumeration = ((ObjectTreeNode) getGroupTree().getArchiveModel().getRoot()).children();
            while (enumeration.hasMoreElements() == true)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();

                LibraryItem item = (LibraryItem) node.getUserObject();
                if (item.getId().equals(ArchiveGroup.SEARCH_RESULTS.getId()))
                {
                    InsertNodeTask insertTask = new InsertNodeTask(this, resultsNode, node);
                    try
                    {
                        // add item to tree using events dispatcher thread
                        SwingUtilities.invokeAndWait(insertTask);
                    }
                    catch (InterruptedException ex)
                    {
                        logger.log(Level.WARNING, "", ex);
                    }
                    catch (InvocationTargetException ex)
                    {
                        logger.log(Level.WARNING, "", ex);
                    }

                    break;
                }
            }

            // expand target node
            ExpandAndSelectTask expandTask = new ExpandAndSelectTask(this, resultsNode);
            try
            {
                SwingUtilities.invokeAndWait(expandTask);
            }
            catch (InterruptedException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
            catch (InvocationTargetException ex)
            {
                logger.log(Level.WARNING, "", ex);
            }
        }
        else
        {
            successfullSearch = false;

            String title = messages.getText("filearchive/search/label");
            String msg = messages.getText("filearchive/search/no_results");
            int option = MainWindowAccess.showOptionDialog(MainWindow.getInstance(), msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

            // The search dialog reopens only when the caller passed expand as true and the user's
            // choice is any option other than cancel.
            if (option != JOptionPane.CANCEL_OPTION && expand == true)
            {
                // show the search dialog if user wants to search again
                SearchDialog.getInstance().setVisible(true);
            }
        }

        // The result is true whenever the store returned a result group, whether or not it was
        // inserted into the tree.
        return successfullSearch;
    }

    /**
     * Discards search group by clearing its contents
     *
     */
    public void clearSearchGroup(boolean selectNextGroup)
    {
        DefaultMutableTreeNode dataElementNode = null;
        LibraryItem dataElement = null;

        // Locate search result item within group tree
        Enumeration enumeration = ((DefaultMutableTreeNode) getGroupTree().getModel().getRoot()).children();
        while (enumeration.hasMoreElements() == true)
        {
            dataElementNode = (DefaultMutableTreeNode) enumeration.nextElement();
            dataElement = (LibraryItem) dataElementNode.getUserObject();
            if (dataElement.getId().equals(ArchiveGroup.SEARCH_RESULTS.getId()))
            {
                break;
            }
            dataElement = null;
        }

        // remove search results: the node's children, as the group the node holds is not the
        // store's once another tree was built from the store (the playlists widget's)
        if (dataElement != null && dataElementNode.getChildCount() > 0)
        {
            // Removing the first child until none remain avoids iterating a child list that
            // shrinks during removal.
            while (dataElementNode.getChildCount() > 0)
            {
                MutableTreeNode child = (MutableTreeNode) dataElementNode.getFirstChild();
                this.getGroupTree().getArchiveModel().removeNodeFromParent(child);
            }

            // The store group deleted here is the store's current group, not one looked up from
            // the tree node.
            groupStore.deleteGroup(groupStore.getCurrentGroup());
        }

        // The database state is read before the reload below, and a closed database is only
        // logged.
        boolean dbOpen = groupStore.isDatabaseOpen();

        if (selectNextGroup == false)
        {
            runWithSelectedGroup();
        }

        if (dbOpen == false)
        {
            logger.warning("Couldn't clear search group...");
        }
    }

    /**
     * Shows the search dialog that allows users to search the filearchive
     */
    public void showSearchPanel()
    {
        SearchDialog.getInstance().setVisible(true);
    }

    /**
     * Selects all tracks of the table
     *
     */
    public void selectAllTracks()
    {
        getFilearchiveModel().selectAll();
    }

    /**
     * Prompts user to choose a new color for the selected group
     */
    public void chooseGroupColor()
    {
        LibraryItem group = this.getSelectedGroup();

        if (group != null)
        {
            Color color = JColorChooser.showDialog(this, messages.getText("filearchive/dialogs/dialog[@id='set_group_fgcolor']/title"), group.getColor());
            // JColorChooser returns null when the dialog is cancelled, and in that case the color
            // is left as it was.
            if (color != null)
            {
                group.setColor(color);

                MutableTreeNode node = (MutableTreeNode) getGroupTree().getLastSelectedPathComponent();
                if (node != null)
                {
                    // set new user object and repaint changed node
                    node.setUserObject(group);
                    getGroupTree().getArchiveModel().nodeChanged(node);
                }
            }
        }
    }

    /**
     * Sets the visibility of the left panel
     *
     */
    public void setLeftPanelVisible(boolean value)
    {
        showLeftPanel(value);
        panels.getLeftToggle().setSelected(value, true);
    }

    /**
     * Shows or hides the left panel
     *
     */
    public void showLeftPanel(boolean value)
    {
        MultiSplitLayout layout = multiSplitPane.getMultiSplitLayout();

        layout.displayNode(FA_LEFT_1, value);

        // the second left panel is only shown if its widget chooser is expanded
        if (value == true && preferences.gui_isWidgetChooserExpanded(preferences.gui_getMainMode(),
                getWidgetForNode(leftLeaf1)) == true)
        {
            layout.displayNode(FA_LEFT_2, true);
        }
        else
        {
            layout.displayNode(FA_LEFT_2, false);
        }

        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(27, Boolean.valueOf(MainModeToolbar.getInstance().isModeRefreshing())));

        // Listeners are notified before revalidation, and the choice is stored last so it survives
        // a restart.
        multiSplitPane.revalidate();

        // store change in preferences
        preferences.gui_showFALeftPanel(value);
    }

    /**
     * Sets the visibility of the right panel
     *
     */
    public void setRightPanelVisible(boolean value)
    {
        showRightPanel(value);
        panels.getRightToggle().setSelected(value, true);
    }

    /**
     * Shows or hides the right panel
     *
     */
    public void showRightPanel(boolean value)
    {
        MultiSplitLayout layout = multiSplitPane.getMultiSplitLayout();

        layout.displayNode(FA_RIGHT_1, value);

        // the second right panel is only shown if its widget chooser is expanded
        if (value == true && preferences.gui_isWidgetChooserExpanded(preferences.gui_getMainMode(),
                getWidgetForNode(rightLeaf1)) == true)
        {
            layout.displayNode(FA_RIGHT_2, true);
        }
        else
        {
            layout.displayNode(FA_RIGHT_2, false);
        }

        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(27, Boolean.valueOf(MainModeToolbar.getInstance().isModeRefreshing())));

        multiSplitPane.revalidate();

        // store change in preferences
        preferences.gui_showFARightPanel(value);
    }

    /**
     * Returns the widget chooser panel of a specific element in the layout
     *
     * @param node
     * @return
     */
    public WidgetChooserPanel getWidgetForNode(MultiSplitLayout.Node node)
    {
        return (WidgetChooserPanel) multiSplitPane.getMultiSplitLayout().getComponentForNode(node);
    }

    /**
     * Starts a background task in a new thread
     *
     */
    public void startAnalyzing()
    {
        Thread t = new Thread(new OpenFileInExplorerTask(this));
        t.start();
    }

    /**
     * Loads the currently selected group into the table
     *
     */
    public void runWithGroup(boolean preventLoading, boolean updateGroup, Runnable... runners)
    {
        // preventLoading is passed on as loadGroup's updateRightTable argument.
        runWithItem(getGroupTree().getSelectedItem(), preventLoading, updateGroup, runners);
    }

    /**
     * Loads the given group into the table
     *
     */
    public void runWithItem(LibraryItem group, boolean updateRightTable, boolean updateGroup, Runnable... runners)
    {
        getFilearchiveModel().loadGroup(group, updateRightTable, updateGroup, runners);
    }

    /**
     * Starts a background task in a new thread
     *
     */
    public void startReloading()
    {
        Thread t = new Thread(new OpenFolderInExplorerTask(this));
        t.start();
    }

    /**
     * Distributes the provided tracks to the waitlist or alternating to both
     * players
     *
     * @param tracks The list of tracks to distribute
     */
    public void distributeToPlayers(ArrayList tracks, boolean alternate)
    {
        if (tracks == null)
        {
            return;
        }

        // shuffle the tracks if requested
        if (alternate == true)
        {
            Collections.shuffle(tracks);
        }

        // publish all to the waitlist
        if (SystemPreferences.getInstance().isWaitlistMode() == true)
        {
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().removeTracks(tracks);
        }
        // publish alternating
        else
        {
            DualSoundPlayer dualPlayer = MainWindow.getInstance().getPlayerDeck();
            SoundPlayer player1 = dualPlayer.getPlayer1();
            SoundPlayer player2 = dualPlayer.getPlayer2();

            final ArrayList list1 = new ArrayList();
            final ArrayList list2 = new ArrayList();

            int len = tracks.size();
            for (int i = 0; i < len; i++)
            {
                // even indexes go to player 1
                if (i % 2 == 0)
                {
                    list1.add(tracks.get(i));
                }
                // odd indexes go to player 2
                else
                {
                    list2.add(tracks.get(i));
                }
            }

            player1.getPlaylist().getView().addTracks(list1);
            player2.getPlaylist().getView().addTracks(list2);
        }
    }

    /**
     * Disables floating dividers
     */
    public void disableFloatingDividers()
    {
        multiSplitPane.getMultiSplitLayout().setFloatingDividers(false);
        multiSplitPane.revalidate();
    }

    /**
     * Synchronizes the last group with the file system
     */
    public void addGroupToTree()
    {
        LibraryItem group = groupStore.getLastGroup();
        syncWithDisk(group);
    }

    /**
     * Synchronizes the given group with files on the host file system and
     * shows the scan dialog
     *
     * @param group
     */
    public void syncWithDisk(LibraryItem group)
    {
        syncWithDisk(group, true);
    }

    /**
     * Synchronizes the given group with files on the host file system
     *
     * @param group
     * @param showDialog True if the scan dialog should be shown to the user
     *
     */
    public void syncWithDisk(LibraryItem group, boolean showDialog)
    {
        // The expanded state and the selection are captured before scanning, so that the
        // completion listener gets them as they were at the start.
        String expandState = getGroupTree().getExpandedState();
        LibraryItem selgroup = getSelectedGroup();

        FileArchiveSyncWorker2 scanner = new FileArchiveSyncWorker2(group);

        // show dialog for allowing user to cancel operation
        HardDiskScanDialog dialog = new HardDiskScanDialog(MainWindow.getInstance());
        // The listener is attached before execute(), so it sees the worker's whole run.
        scanner.addPropertyChangeListener(new AddFilesCompletionListener(this, dialog, scanner, group, expandState, selgroup));
        scanner.execute();
        // With showDialog set to false, the dialog is still created and passed to the listener,
        // but it is never made visible.
        dialog.setVisible(showDialog);
    }

    /**
     * Synchronizes the selected group with the file system
     */
    public void addSelectedGroupToTree()
    {
        LibraryItem group = groupTree.getSelectedItem();
        if (group == null)
        {
            return;
        }

        syncWithDisk(group);
    }

    /**
     * Applies the skin settings to the panel
     */
    @Override
    public void updateUI()
    {
        super.updateUI();

        // JPanel's constructor calls updateUI() while this object's fields are still unset. config
        // is only assigned in the constructor body, so this check skips the skin work during that
        // early call, when multiSplitPane is also still null.
        if (config != null)
        {
            multiSplitPane.setBackground(ThemeManager.colorDarkTeal);

            Element element = config.findElement("filearchive");
            if (element != null)
            {
                // The whole map is replaced, not updated in place. A reference obtained earlier
                // from getViewSettings() keeps the old map after a skin change.
                viewSettings = SkinApplier.parseViewSettings(element);

                if (MainModeToolbar.getInstance() != null)
                {
                    String selection = MainModeToolbar.getInstance().getPlaylistKey();
                    if (selection != null)
                    {
                        // Playlist keys missing from the skin's view settings leave the panel's
                        // visibility as it is. Present keys must map to a Boolean, or the cast
                        // below fails.
                        if (viewSettings.get(selection) != null)
                        {
                            boolean isleft = ((Boolean) this.viewSettings.get(selection)).booleanValue();
                            this.setVisible(isleft);
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows the archive dialog
     */
    public void showArchiveDialog()
    {
        ArchiveInfoDialog.getInstance(MainWindow.getInstance()).setVisible(true);
    }

    // ------------------------------------------------------------------ commands of other panels

    /**
     * Reads the archive again and shows the selected group, then runs the given tasks
     */
    public void reloadArchive(Runnable... runners)
    {
        groupStore.reload();
        runWithSelectedGroup(runners);
    }

    /**
     * Shows the selected group in the table again
     */
    public void runTasks()
    {
        runWithSelectedGroup(new Runnable[0]);
    }

    /**
     * Refreshes the panel with the table
     */
    public void updateView()
    {
        panels.refresh();
    }

    /**
     * Lists the selected group again, then runs the tasks
     */
    public void runAfter(Runnable... tasks)
    {
        runWithSelectedGroup(tasks == null ? new Runnable[0] : tasks);
    }

    /**
     * True for groups of the play history and of mixing sessions
     */
    public boolean isDatedGroup(LibraryItem group)
    {
        return group instanceof DatedNamedItem;
    }

    /**
     * True if the group is the search results group or, when recursive, lies below it
     */
    public boolean isSearchResult(LibraryItem group, boolean recursive)
    {
        LibraryItem g = group;
        while (g != null)
        {
            if (ArchiveGroup.SEARCH_RESULTS.getId().equals(g.getId()))
            {
                return true;
            }
            if (!recursive || g.getParentId() == null)
            {
                return false;
            }
            g = groupStore.getGroupByKey(g.getParentId());
        }
        return false;
    }

    /**
     * Selects the group in the tree (which loads it), or loads it when the tree doesn't show it
     */
    public void selectItem(LibraryItem item)
    {
        if (item == null)
        {
            return;
        }
        DefaultMutableTreeNode node = findNode((DefaultMutableTreeNode) getGroupTree().getArchiveModel().getRoot(), item);
        if (node != null)
        {
            getGroupTree().selectPath(new TreePath(node.getPath()));
        }
        else
        {
            runWithItem(item);
        }
    }

    public void showGroup(LibraryItem group, boolean updateRightTable, boolean updateGroup)
    {
        runWithItem(group, updateRightTable, updateGroup, new Runnable[0]);
    }

    /**
     * Opens the dialog that adds the tracks of an audio CD
     */
    public void importFromCd()
    {
        new OpenCdDialog(null).setVisible(true);
    }

    /**
     * Asks for a file and saves the selected group's tracks to it (CSV or playlist file)
     */
    public void showFileChooser()
    {
        LibraryItem group = getSelectedGroup();
        if (group != null)
        {
            new SavePlaylistThread(this, group).start();
        }
    }

    /**
     * Imports a file into the parent group (a playlist file as a new group named after it)
     */
    public void addFileToGroup(LibraryItem parent, File file, boolean asNewGroup, boolean updateSelection)
    {
        importFileToGroup(parent, file, asNewGroup, updateSelection);
    }

    /**
     * Imports the files into the archive and the current group
     */
    public void importFiles(ArrayList files, long duration) throws IOException
    {
        if (files == null)
        {
            return;
        }
        for (Object o : files)
        {
            File file = (File) o;
            if (!file.isFile())
            {
                continue;
            }
            Track3 track = new Track3(file);
            if (duration > 0)
            {
                track.setLength(duration);
            }
            groupStore.importFile(track, true);
            groupStore.addToCurrentGroup(track);
        }
        refreshGroupView();
    }

}
