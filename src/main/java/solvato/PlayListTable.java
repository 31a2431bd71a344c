package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;

import javax.swing.JFrame;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import org.apache.commons.collections.CollectionUtils;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Base playlist table: drag source, drop target, autoscroll during drags and player-event
 * listener. Subclasses supply the model and the item lookups.
 */
public abstract class PlayListTable extends StripedTable implements Autoscroll,
        PlayerStateListener, TableView, PlaylistTable {
    public boolean autoscrolling = false;

    /**
     * 20 px band inside each edge of the visible area; a drag cursor inside this band scrolls the
     * table.
     */
    private Insets autoscrollInsets = new Insets(20, 20, 20, 20);

    protected boolean dragInProgress = false;

    protected boolean editing;

    protected PlaylistPanel itemFilter;

    protected Track currentItem;

    protected Logger logger = Logger.getLogger(this.getClass().getName());

    protected SystemPreferences prefs;

    protected JTableHeader tableHeader;

    protected SkinManager theme;

    /**
     * Registers for preference changes so the font and double-click edit mode follow the settings.
     */
    protected PlayListTable() {
        prefs = SystemPreferences.getInstance();
        prefs.addPreferencesChangeListener(this);
        theme = SkinManager.getInstance();
        setDragEnabled(true);
        setFont(SystemPreferences.getInstance().gui_getTableFont());
        this.setAutoscrolls(true);
    }

    public Track getCurrentItem() {
        return this.currentItem;
    }

    public abstract int indexOfItem(Track item);

    /**
     * Types 13 and 0 set or clear the current item and repaint. Types 11 and 34 stop on a negative
     * Integer value; 11, 34 and 31 otherwise only call indexOfItem and ignore its result.
     */
    public void playerStateChanged(PlayerEvent event) {
        switch (event.getType()) {
        case 13:
            this.currentItem = event.getItem();
            repaint();
            break;
        case 11:
        case 34:
            if (event.getValue() instanceof Integer
                    && ((Integer) event.getValue()).intValue() < 0)
                break;
            indexOfItem(event.getTrack());
            break;
        case 0:
            this.currentItem = null;
            repaint();
            break;

        case 29:
            repaint();
            break;

        case 31:
            indexOfItem(event.getTrack());
            break;
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent e) {
        if (e.getKey().startsWith("gui.table.font")) {
            setFont(SystemPreferences.getInstance().gui_getTableFont());
            repaint();
        }
        // Inline ID3 editing is the only double-click action that makes cells editable.
        if (e.getKey().equals("sp.table.dblclick_action")) {
            if (SystemPreferences.getInstance().pl_getTableDoubleClickAction() == TrackAction.ACTION_ID3_INLINE) {
                setEditable(true);
            } else {
                setEditable(false);
            }
        }
        // Superclass handling runs after the table's own font and edit updates.
        super.preferenceChange(e);
    }

    public void addRow(Track3 track) {
        getTableModel().updateTrack(track);
    }

    public abstract void setSortable3(boolean flag);

    public abstract void setEditable2(boolean flag);

    public abstract void clearSelection2();

    /**
     * The file chooser runs on a separate thread; the chosen files are added on the event thread.
     */
    public void selectAll2() {
        new FileDropLoaderThread(this).start();
    }

    /**
     * Opens the file dialog on a new thread; the chosen files are appended at the end.
     */
    public void reload() {
        new OpenFilesThread(this).start();
    }

    /**
     * Localizes the iTunes chooser and four column labels, then imports only on result 0 with a
     * non-null selection, appending at the end. Needs at least one open frame as the dialog
     * parent.
     */
    public void refresh() {
        ItunesChooserDialog itunesChooser = new ItunesChooserDialog();
        ConfigReader reader = Translator.getConfigReader();
        itunesChooser.setValue(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/title"));
        itunesChooser
                .setAddText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
        itunesChooser
                .setCancelText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
        itunesChooser
                .setStatusText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
        itunesChooser
                .setLibraryText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
        itunesChooser
                .setSearchText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
        itunesChooser
                .setNoItunesText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']"));
        itunesChooser
                .setUnknownFormatText(reader
                        .getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']"));
        PlaylistColumn.TITLE.label = reader.getString("soundplayer/playlist/jlabel[@id='col_title']");
        PlaylistColumn.ARTIST.label = reader.getString("soundplayer/playlist/jlabel[@id='col_artist']");
        PlaylistColumn.LENGTH.label = reader.getString("soundplayer/playlist/jlabel[@id='col_length']");
        PlaylistColumn.GENRE.label = reader.getString("soundplayer/playlist/jlabel[@id='col_genre']");
        itunesChooser.setValue(SystemPreferences.getInstance().fa_getITunesLocation());
        int result = itunesChooser.showDialog(JFrame.getFrames()[0]);
        if (result == 0) {
            ArrayList selection = itunesChooser.getPlaylists();
            if (selection != null)
                addFiles(selection, false, new Runnable[0]);
        }
    }

    public void sortRows() {
        new OpenCdDialog(this).setVisible(true);
    }

    /**
     * Loads each chosen folder at the current end of the list, with subfolders if the chooser's
     * option is set; a null result loads nothing.
     */
    public void scrollToBottom() {
        LoadFileChooser fc = LoadFileChooser.loadRecentList();
        fc.setMultiSelectionEnabled(true);
        File[] playListFiles = fc.chooseFolders(MainWindow.getInstance());
        if (playListFiles == null)
            return;
        for (File playlist : playListFiles) {
            loadFiles(playlist, fc.isIncludeSubDirsSelected());
        }
    }

    /**
     * Opens the tag edit dialog for the selected tracks, placed relative to the main window.
     */
    public void resetLayout() {
        Track[] tracks = getSelectedArray();
        if (tracks != null) {
            TrackEditDialog dialog = TrackEditDialog.openDialog(tracks);
            dialog.getDialog().setLocationRelativeTo(MainWindow.getInstance());
            dialog.setVisible(true);
        }
    }

    /**
     * Appends at the track count taken now; the import itself runs on its own thread.
     */
    public ArrayList loadFiles(File fileSource, boolean scanRecursive) {
        return loadFilesAt(fileSource, scanRecursive, getTrackList().getTracks().size());
    }

    /**
     * Always returns null; the files are added later by the background import.
     */
    public ArrayList loadFilesAt(File fileSource, boolean scanRecursive,
            int row) {
        new Thread(new ImportFilesRunnable(this, fileSource, scanRecursive, row)).start();
        return null;
    }

    public abstract PlaylistData getTrackList();

    public void refreshView() {
        refreshTable(false);
    }

    public abstract void insertItem(Track3 item);

    public abstract void addItemAt(Track item, int index);

    public abstract void fadeItem(Track track, float level, int mode);

    public abstract void appendItem(Track3 item);

    public abstract void appendTrack(Track item);

    public abstract void insertItemAt(Track item, int index);

    public abstract void addItemsAt(ArrayList arg0, int index);

    /**
     * Adds the items at the index; with select, the added rows become the selection.
     */
    public void addItemsAt(ArrayList items, int index, boolean select) {
        addItemsAt(items, index);
        if (select && items != null && items.size() > 0 && index >= 0
                && index + items.size() <= getRowCount()) {
            setRowSelectionInterval(index, index + items.size() - 1);
        }
    }

    public void addItems(ArrayList arg0) {
        getTableModel().addTracks(arg0);
    }

    /**
     * Appends after the last track as counted at call time.
     */
    public void addFiles(List files, boolean multiple, Runnable... callbacks) {
        addFilesAt(files, getTrackList().getTracks().size(), multiple, callbacks);
    }

    /**
     * Adds the given resources to the table in a background task.
     * 
     * @param files
     *            A List of resources to import; nothing happens if null.
     * @param row
     *            The row index the resources should get imported to.
     * @param iTunes
     *            A flag handed on to the import task.
     * @param callbacks
     *            (optional) A set of Runnables handed on to the import task.
     */

    public void addFilesAt(List files, int row, boolean iTunes,
            Runnable... callbacks) {
        if (files == null)
            return;

        AddFilesTask task = new AddFilesTask(this, files, row, iTunes, callbacks);
        new AddFilesProgressPanel(task);
        task.execute();

    }

    /**
     * Adds the given resources to the table, then loads each directory among them
     * recursively at the same row, in reverse sorted order.
     * 
     * @param files files to add.
     * @param row the row index the resources should get imported to.
     * @param fast A flag handed on to {@link #addFilesAt}.
     * @param callbacks
     *            (optional) A set of Runnables handed on to {@link #addFilesAt}.
     */
    public void addFilesSorted(List files, int row, boolean fast, Runnable ... callbacks) {
        // Folders stay in the list given to addFilesAt and are also loaded recursively at the same
        // row, in reverse natural File order, each on its own thread.
        List folders = (List) CollectionUtils.select(files, new DirectoryPredicate());
        addFilesAt(files, row, fast, callbacks);
        Collections.sort(folders, Collections.reverseOrder());
        for (Object folder : folders) {
            loadFilesAt((File)folder, true, row);
        }        
    }
    
    /**
     * If priority 0 is refused with PriorityException, the failure is only logged.
     */
    public void registerListeners() {
        addKeyListener(new PlayListKeyAdapter(this));
        try {
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public abstract void normalizeSelected();

    public abstract void calculateSelectedBpm();

    public abstract void focusPlaylist();

    public abstract void reverseItems();

    public ArrayList getItems() {
        return getTableModel().getRows();
    }

    /**
     * Returns every row in view order, mapped to the model, not just the selected ones.
     */
    public ArrayList getSelectedRows2() {
        int rows = getRowCount();
        ArrayList list = new ArrayList();
        for (int i = 0; i < rows; i++)
            list.add(getItemAt(convertRowIndexToModel(i)));

        return list;
    }

    public abstract ArrayList getRowItems(int paramInt);

    /**
     * -1 when nothing is current; otherwise whatever getItemIndex returns.
     */
    public int getCurrentIndex() {
        if (this.currentItem == null)
            return -1;
        return getItemIndex(this.currentItem);
    }

    public abstract int getItemIndex(Track item);

    /**
     * Takes a view row and converts it to the model; out-of-range rows give null.
     */
    public Track getItemAtRow(int index) {
        int count = getRowCount();
        if (index < 0 || index >= count) {
            return null;
        }
        return getTableModel()
                .getTrack(convertRowIndexToModel(index));
    }

    /**
     * Index 0 goes to getItemAt unconverted, unlike the view-row lookups in this class.
     */
    public Track getFirstItem() {
        return getItemAt(0);
    }

    public abstract PlaylistMouseListener getMouseHandler();

    public abstract Track getItemAfterLoaded();

    public abstract Track findNextItem(boolean isPlaying, boolean repeatAll);

    public abstract Track findItemIn(SoundPlayer parent,
            boolean previousMediaSeen, boolean repeatAll);

    public abstract PlaylistPanelBase getPlaylistPanel();

    public abstract int getLoadedTrackIndex();

    public abstract int previousRowIndex(int paramInt);

    public abstract Track getItemBeforeLoaded(boolean paramBoolean);

    public abstract Track findItem(SoundPlayer player, boolean next);

    public abstract ArrayList getSelectedItems();

    public abstract SoundPlayer getPlayer();

    public abstract PlaylistTableModel2 getTableModel();

    public abstract StarRatingCellRenderer getRatingRenderer();

    public abstract int getPosition(Track item);

    public abstract PlaylistCellRenderer getPlaylistRenderer();

    /**
     * Drops go to TableDropTarget2; drags start as copy-or-move gestures handled by
     * PlayListDragGestureListener.
     */
    protected void setupDragAndDrop() {
        TableDropTarget2 dt = new TableDropTarget2(this);
        setDropTarget(dt);
        setDragEnabled(true);
        DragSource.getDefaultDragSource()
                .createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE,
                new PlayListDragGestureListener(this));
    }

    public abstract Track[] getSelectedArray();

    public abstract int getPlaylistId();

    /**
     * @param track
     *            the track to look up
     * @return true if the dual sound player contains the track, otherwise false
     */
    public boolean isItemLoaded(Track track) {
        // Casts to Track3, so any other Track type throws ClassCastException.
        return DualSoundPlayer.getInstance().containsTrack(
                (Track3) track);
    }

    public abstract boolean isEditable();

    public abstract void playItem(Track paramint, Runnable... runnable);

    public abstract void playItemWith(Track item, boolean play,
            Runnable... runnable);

    /**
     * With an item, loads it, sets the play position and returns the loader; with null, unloads
     * and returns null.
     */
    public SwingWorker startWorker(boolean play, SoundPlayer player, Track item) {
        SwingWorker background = null;
        if (item != null) {
            background = player.loadTrack(item, play, new Runnable[0]);
            player.setPlayPosition(true);
        } else {
            player.unloadSong();
        }
        return background;
    }

    public abstract void loadSelectedItem(boolean paramBoolean);

    public abstract void playRow(int paramInt);

    public abstract void moveRow(int selected, int direction);

    public boolean moveItem(Track track, int index) {
        boolean canInsertItems = true;
        if (!canInsertItems)
            return canInsertItems;
        return getTableModel().moveTrack(track, index);
    }

    public abstract void moveItemToTop(Track item, int index);

    /**
     * Always returns true after moving the tracks to row.
     */
    public boolean insertItems(ArrayList v, int row, boolean selectItems) {
        boolean canInsertItems = true;
        if (canInsertItems) {
            getTableModel().moveTracks(v, row);
        }
        return canInsertItems;
    }

    /**
     * Only in DJ play order with Auto DJ active: collects the track at row and any given tracks
     * held by an active player. Returns false if any cannot be replaced. The replaceable ones
     * still get setPlayPosition(true), and a track both at row and in items is checked twice.
     */
    public boolean prepareDjOrder(ArrayList items, int row) {
        boolean result = true;
        if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode()
                && AutoDjController.getInstance().isAutoDjActive()) {
            ArrayList v = new ArrayList();
            if (DualSoundPlayer.getInstance()
                    .containsTrack((Track3) getItemAt(row))
                    && DualSoundPlayer.getInstance()
                            .getPlayerFor(getItemAt(row)).isActive()) {
                v.add(getItemAt(row));
            }
            for (Iterator iter = items.iterator(); iter.hasNext();) {
                Track track = (Track) iter.next();
                if (DualSoundPlayer.getInstance().containsTrack(
                        (Track3) track)
                        && DualSoundPlayer.getInstance()
                                .getPlayerFor(track).isActive()) {
                    v.add(track);
                }
            }
            for (Iterator iter = v.iterator(); iter.hasNext();) {
                Track track = (Track) iter.next();
                if (!DualSoundPlayer.getInstance().canReplaceTrack(
                        DualSoundPlayer.getInstance().getPlayerFor(
                                track), track, false)) {
                    result = false;
                } else {
                    DualSoundPlayer.getInstance().getPlayerFor(track)
                            .setPlayPosition(true);
                }
            }
        }
        return result;
    }

    public abstract void putLoadedTracksOnTop();

    public abstract void moveSelectedRowsDown();

    public abstract void moveSelectedRowsUp();

    public void processSelection() {
        ArrayList list = getSelectedItemList();
        if (list == null) {
            return;
        }

        Id3TagReader task = new Id3TagReader(list);
        task.execute();
    }

    /**
     * Selected view rows mapped to model items in selection order; an empty selection gives an
     * empty list.
     */
    public ArrayList getSelectedItemList() {
        int[] rows = getSelectedRows();
        ArrayList list = new ArrayList(rows.length);
        for (int i : rows)
            list.add(getItemAt(convertRowIndexToModel(i)));

        return list;
    }

    public abstract Track getItemAt(int index);

    public abstract void removeItem(Track item, boolean playToEdge);

    public abstract boolean removeItems(ArrayList tracks, boolean move);

    /**
     * Only bitRate is checked for null; ids 3, 4, 13, 14 and 18 are looked up but get no widths.
     */
    protected void configureColumnWidths() {
        TableColumnExt title = lookupColumn(2);
        TableColumnExt trackNo = lookupColumn(0);
        TableColumnExt computerPath = lookupColumn(1);
        lookupColumn(3);
        lookupColumn(4);

        TableColumnExt length = lookupColumn(6);
        TableColumnExt size = lookupColumn(5);
        TableColumnExt rating = lookupColumn(20);
        TableColumnExt mediaprice = lookupColumn(12);
        TableColumnExt mediatax = lookupColumn(9);
        TableColumnExt category = lookupColumn(11);

        TableColumnExt itemno = lookupColumn(10);
        lookupColumn(13);
        lookupColumn(14);

        TableColumnExt replaygain = lookupColumn(8);
        TableColumnExt replaygainpercent = lookupColumn(7);
        TableColumnExt replaygaindbvolume = lookupColumn(15);

        TableColumnExt power = lookupColumn(16);

        TableColumnExt bitRate = lookupColumn(17);
        lookupColumn(18);

        TableUtils.setColumnWidths(title, 30, 1000, 30);
        TableUtils.setColumnWidths(trackNo, 25, 1000, 25);
        TableUtils.setColumnWidths(computerPath, 30, 1000, 30);

        TableUtils.setColumnWidths(length, 55, 1000, 55);
        TableUtils.setColumnWidths(size, 50, 1000, 50);
        TableUtils.setColumnWidths(rating, 50, 1000, 50);

        TableUtils.setColumnWidths(mediaprice, 68, 1000, 68);
        TableUtils.setColumnWidths(mediatax, 65, 1000, 65);
        TableUtils.setColumnWidths(category, 30, 1000, 50);

        TableUtils.setColumnWidths(itemno, 60, 1000, 60);

        TableUtils.setColumnWidths(replaygain, 60, 1000, 60);
        TableUtils.setColumnWidths(replaygainpercent, 30, 1000, 30);
        TableUtils.setColumnWidths(replaygaindbvolume, 70, 1000, 70);

        TableUtils.setColumnWidths(power, 65, 1000, 65);

        if (bitRate != null)
            TableUtils.setColumnWidths(bitRate, 22, 1000, 22);
    }

    public abstract void setShuffle(boolean paramBoolean);

    public abstract void setDragInProgress(boolean paramBoolean);

    public abstract void showLastRow();

    /**
     * Reveals the folder of the track from getSelectedItem on a new thread.
     */
    public void openFolder() {
        new Thread(new OpenFolderRunnable(this)).start();
    }

    public abstract Track getSelectedItem();

    /**
     * Hands a set of tracks to the dual sound player.
     * @param rows set of tracks
     * @return the list returned by the dual sound player.
     */
    public ArrayList unloadItems(ArrayList rows) {
        return DualSoundPlayer.getInstance().stopTracks(rows);
    }
    
    /**
     * Refresh the table contents.
     * @param keepSelection if set to true the previously selected row is selected again.
     */
    public void refreshTable(boolean keepSelection) {
        // Read before firing, since the data-changed event can reset the selection. Reselection
        // goes by view index, so another track may be selected if rows moved.
        int selectedRow = getSelectedRow();
        
        getTableModel().fireTableDataChanged();
        
        if (keepSelection) {
            selectRow(selectedRow, true);
        }
    }
    
    /**
     * JTable's constructor calls updateUI before this class assigns theme, hence the null check.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        if (theme != null) {
            applyTheme();
        }

    }

    /**
     * Colors follow ThemeManager only under the native look and feel; the font is always reset
     * from preferences.
     */
    protected void applyTheme() {
        if (SkinManager.getInstance().isNativeLnf()) {
            setForeground(ThemeManager.colorTableFg);
            setBackground(ThemeManager.colorTableBg);
            setStripeColor(ThemeManager.colorTableBg2);
            setSelectionForeground(ThemeManager.colorFocusSelectionFg);
            setSelectionBackground(ThemeManager.colorFocusSelectionBg);
            setGridColor(ThemeManager.colorGrid);
            setHighlightColor(ThemeManager.colorSelectionBg);
        }
        setFont(SystemPreferences.getInstance().gui_getTableFont());
    }

    public Insets getAutoscrollInsets() {
        return this.autoscrollInsets;
    }

    /**
     * Scrolls only while the cursor is inside the visible area but outside the inner rectangle.
     * Example: visible y 0..200 with insets of 20 puts the inner bottom at 180, so a cursor at y
     * 195 moves the view down 15 px.
     */
    public void autoscroll(Point cursorLocn) {
        Rectangle outer = getVisibleRect();
        if (outer.contains(cursorLocn)) {
            Insets insets = getAutoscrollInsets();
            Rectangle inner = new Rectangle(outer.x + insets.left,
                    outer.y + insets.top, outer.width - ((insets.left) + (insets.right)),
                    outer.height - ((insets.top) + (insets.bottom)));
            if (!inner.contains(cursorLocn)) {
                // shift the visible area by how far the cursor lies outside the inner area
                outer.x += Math.min(0, cursorLocn.x - inner.x)
                        + Math.max(0, cursorLocn.x - inner.x - inner.width);
                outer.y += Math.min(0, cursorLocn.y - inner.y)
                        + Math.max(0, cursorLocn.y - inner.y - inner.height);
                scrollRectToVisible(outer);
            }
        }
    }

    public void openPreview() {
        // Expects a non-empty selection array; a null first entry publishes nothing.
        Track track = getSelectedArray()[0];
        if (track != null)
            PlayerStateBroadcaster.getInstance().publishState(
                    new PlayerEvent(24,
                            new PlayerPayload(track, this, getItemIndex(track))));
    }


    /**
     * Creates the iTunes playlist chooser and imports its selected playlists once approved.
     */
    public void openItunesPlaylistChooser() {
        // The import happens only in the listener, once the dialog reports approval.
        ITunesPlaylistChooser dialog = new ITunesPlaylistChooser();
        dialog.addPropertyChangeListener(new AutoSavePropertyListener(this, dialog));
    }

    /**
     * Starts importing the given iTunes playlists.
     */
    protected void loadItemsAsync(Vector playlists) {
        PlaylistImportWorker loader = new PlaylistImportWorker(FileChooser.getItunesLibrary(),
                playlists, this);
        new ItunesImporterMonitorDialog(playlists, loader);
        loader.execute();
    }

    public void handleDoubleClick() {
        // Only the three listed actions do anything; any other setting, inline ID3 editing
        // included, is ignored here.
        TrackAction action = SystemPreferences.getInstance().pl_getTableDoubleClickAction();

        if (action == TrackAction.ACTION_ID3_DIALOG) {
            resetLayout();
        } else if (action == TrackAction.ACTION_PREVIEWPLAYER) {
            openPreview();
        } else if (action == TrackAction.ACTION_LOAD_TRACK) {
            loadSelectedItem(true);
        }

    }
    
    /**
     * Returns the AbstractTableModel for this view.
     */
    @Override
    public AbstractTableModel getTableModelView() {
        return getTableModel();
    }

    /**
     * Return the row at index.
     */
    public Track3 getRow(int row) {
        return getItemAt(row);
    }

    /**
     * Get the selected rows as array.
     */
    public Track3[] getRows() {
        return getSelectedArray();
    }

    // The table's operations under the names the menus, controllers and drop targets use.

    /**
     * Opens the iTunes playlist chooser (the menus' "add iTunes playlists").
     */
    @Override
    public void scrollToTop() {
        openItunesPlaylistChooser();
    }

    /**
     * Appends the track to the playlist and shows it.
     */
    public void addTrack(Track3 track) {
        ArrayList list = new ArrayList(1);
        list.add(track instanceof Track ? track : Track.fromTrack(track));
        addItems(list);
        refreshView();
    }

    /**
     * The number of rows whose track no deck holds.
     */
    public int getUnplayedCount() {
        int count = 0;
        for (Object item : getItems()) {
            if (item instanceof Track && !isItemLoaded((Track) item)) {
                count++;
            }
        }
        return count;
    }

    /** The view row of the track, or -1 when the playlist doesn't hold it. */
    public int getRowOf(Track track) {
        int index = getItemIndex(track);
        return index < 0 || index >= getTableModel().getRowCount() ? -1 : convertRowIndexToView(index);
    }

    // Stepping the selection, as the jog wheels and scroll knobs do.

    /**
     * The model index one view row after the index; past the last row the first row with
     * repeatAll, else -1.
     */
    public int findNextIndex(int index, boolean isPlaying, boolean repeatAll) {
        int rows = getRowCount();
        if (rows == 0) {
            return -1;
        }
        int view = index >= 0 && index < getTableModel().getRowCount() ? convertRowIndexToView(index) : -1;
        if (view + 1 >= rows) {
            return repeatAll ? convertRowIndexToModel(0) : -1;
        }
        return convertRowIndexToModel(view + 1);
    }

    /**
     * The model index one view row before the index; before the first row the last row with
     * repeatAll, else -1.
     */
    public int stepIndex(int index, boolean repeatAll) {
        int rows = getRowCount();
        if (rows == 0) {
            return -1;
        }
        int view = index >= 0 && index < getTableModel().getRowCount() ? convertRowIndexToView(index) : rows;
        if (view - 1 < 0) {
            return repeatAll ? convertRowIndexToModel(rows - 1) : -1;
        }
        return convertRowIndexToModel(view - 1);
    }

    /**
     * Tells the table that its rows changed.
     */
    public void refreshRows() {
        getTableModel().fireTableDataChanged();
    }

    /**
     * Shows the playlist's rows again after its tracks changed.
     */
    @Override
    public void updateLayout() {
        refreshView();
    }

    /**
     * After rows were removed, selects the row that took the place of the first one removed (the
     * last row when it was at the end).
     */
    public void updateSelection(int row) {
        int rows = getRowCount();
        if (rows == 0) {
            return;
        }
        selectRow(Math.max(0, Math.min(row, rows - 1)), true);
    }

    /**
     * Adds the row of the model index to the selection and shows it.
     */
    public void restoreSelection(int index) {
        if (index < 0 || index >= getTableModel().getRowCount()) {
            return;
        }
        int view = convertRowIndexToView(index);
        addRowSelectionInterval(view, view);
        ensureRowVisible(view);
    }

    /** The row drawn as drop target while something is dragged over the table, -1 for none. */
    private int dropRow = -1;

    public void setDropRow(int row) {
        dropRow = row;
        repaint();
    }

    /**
     * Clears the drop row when the location is null.
     */
    public void setDropLocation(DropLocation location) {
        if (location == null) {
            setDropRow(-1);
        }
    }

    /**
     * The view row next to the row (the following one with next, else the preceding one); past an
     * end the other end with wrap, else -1.
     */
    public int getNextRow(int row, boolean next, boolean wrap) {
        int rows = getRowCount();
        int target = next ? row + 1 : row - 1;
        if (target < 0 || target >= rows) {
            if (!wrap || rows == 0) {
                return -1;
            }
            target = next ? 0 : rows - 1;
        }
        return target;
    }

    /**
     * Removes the track from the table's rows; with refresh the table shows the change at once.
     */
    public void removeTrack(Track track, boolean refresh) {
        getTableModel().removeTrack(track);
        if (refresh) {
            refreshView();
        }
    }

    /** Adds the tracks at the end. */
    public void addTracks(List tracks) {
        addItems(new ArrayList(tracks));
    }

    public void addTrack(Track track, int index) {
        ArrayList list = new ArrayList(1);
        list.add(track);
        addItemsAt(list, index);
    }

    public void updateView() {
        refreshView();
    }

    /** Removes every row. */
    public void clearTracks() {
        getTableModel().clearPlaylist();
    }

    /** Selects the row of the track, when the table holds it. */
    public void select(Track3 track) {
        if (track instanceof Track) {
            int row = getRowOf((Track) track);
            if (row >= 0) {
                selectRow(row, true);
            }
        }
    }

    /** Plays the selected track. */
    public void playSelected() {
        Track track = getSelectedItem();
        if (track != null) {
            playItem(track, new Runnable[0]);
        }
    }

    public PlayListTable getTable() {
        return this;
    }

    /**
     * Moves the selection one row back; with extend, the row is added to the selection.
     */
    public void selectPreviousRow(boolean extend) {
        int row = getSelectedRow();
        int target = row <= 0 ? 0 : row - 1;
        if (target >= getRowCount()) {
            return;
        }
        if (extend) {
            addRowSelectionInterval(target, target);
            ensureRowVisible(target);
        } else {
            selectRow(target, true);
        }
    }

    /**
     * Moves the selection one row on (the first row without a selection, the last row at the
     * end); with extend, the row is added to the selection.
     */
    public void selectNextRow(boolean extend) {
        int rows = getRowCount();
        if (rows == 0) {
            return;
        }
        int row = getSelectedRow();
        int target = row < 0 ? 0 : Math.min(row + 1, rows - 1);
        if (extend) {
            addRowSelectionInterval(target, target);
            ensureRowVisible(target);
        } else {
            selectRow(target, true);
        }
    }

    // The browse knobs of the controllers: turned one way the selection moves on a row, turned
    // the other way back a row; with the back key held the selected tracks move instead (the
    // same directions as RowNavigateAction and the wait list's BrowseAction3 steps).

    /** Selects the row of the player's track, when the list holds it. */
    public void selectPlayer(SoundPlayer player) {
        if (player != null && player.getTrack() != null) {
            int row = getRowOf(player.getTrack());
            if (row >= 0) {
                selectRow(row, true);
            }
        }
    }

}
