/*
 * Shows a wish list as a Swing table: a PlayerPlaylist displayed through PlaylistTableModel2,
 * under the fixed player index 4. The constructor sets the model and then configures renderers and
 * editors, listeners, drag and drop and key bindings in that order, applies the default hidden
 * columns and fixes sorting to ascending on column 0. appendItem, appendTrack, addItemAt, addItems
 * and addItemsAt drop tracks whose file path is already listed. Removals and moves go to the
 * PlayerPlaylist. Deleting files from disk runs through DeleteFilesWorker3 under a progress
 * dialog, and loading into a player runs through startTrack and, when a preference is set,
 * PlayAfterLoadWorker.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

public class WishListTable extends PlayListTable implements Observer, PreferenceChangeListener, TableModelListener {

    /**
     * Package-visible so DeleteFilesWorker3 and PlayAfterLoadWorker can log through the table.
     */
    Logger log;
    /**
     * Translator lookup for dialog texts, used here and by DeleteFilesWorker3.
     */
    ConfigReader strings;
    DualSoundPlayer playerManager;
    PlayerPlaylist playList;
    private JTableHeader tableHeader3;
    private PlaylistTableModel2 tableModel;
    private PlaylistMouseListener mouseHandler;
    /**
     * Stays null until DeleteFilesWorker3 creates it, and is then kept for later deletions.
     */
    FileUtil fileUtil;
    /**
     * Read only by isEditable and never assigned in this class, so isEditable returns false.
     */
    private boolean activeFlag;
    private boolean pendingFlag = false;
    private DragGestureRecognizer dragRecognizer;
    private PlaylistCellRenderer cellRenderer;
    private PlaylistPanel3 playlistPanel;
    private TableColumnExt ratingColumn;
    private NowPlayingCellRenderer fieldRenderer;
    private PlaylistHighlighter highlighter;
    private SkinManager settings;
    private TableColumnExt meterColumn;

    @Override
    public void moveItemToTop(Track t3, int pos) {
    }

    @Override
    public void setDragInProgress(boolean pending) {
        pendingFlag = pending;
    }

    public WishListTable(PlaylistPanel3 itemFilter, DualSoundPlayer playerManager, PlayerPlaylist playList) {
        super();
        this.playlistPanel = itemFilter;
        this.playerManager = playerManager;
        this.playList = playList;
        this.log = Logger.getLogger(this.getClass().getName());
        this.strings = Translator.getInstance();
        settings = SkinManager.getInstance();
        setName("wishlisttable4");
        tableModel = new PlaylistTableModel2(playerManager, playList, this);
        // setModel must come before initTable, which looks up columns of this model by model
        // index.
        setModel(tableModel);
        this.initTable();
        this.initListeners();
        this.setupDragAndDrop();
        this.initKeyBindings();
        // Runs after initTable has created the columns, so the default hidden-column list can find
        // them.
        WindowManager.getInstance().applyHiddenColumns(this, SystemPreferences.getInstance().getDefaultWishListTableHiddenColumns());

        // Sorting is turned off and then fixed to ascending on column 0. HeaderSortListener turns
        // it back on only for the length of one call.
        setSortable(false);
        setSortOrder(0, SortOrder.ASCENDING);
        updateUI();
    }

    private void initTable() {
        setFocusable(true);
        setFocusCycleRoot(true);
        cellRenderer = new PlaylistCellRenderer(this);
        setColumnControlVisible(true);
        setFillsViewportHeight(true);
        setDefaultRenderer(Object.class, cellRenderer);
        setDefaultRenderer(Integer.class, cellRenderer);
        setDefaultRenderer(Long.class, cellRenderer);
        highlighter = new PlaylistHighlighter(this);
        setHighlighters(new Highlighter[]{highlighter});
        // Each column lookup can return null. Then that column keeps the default renderer, and
        // getRatingRenderer relies on column 12 being found here.
        ratingColumn = getColumnByModelIndex(12);
        if (ratingColumn != null) {
            ratingColumn.setCellRenderer(new StarRatingCellRenderer());
            ratingColumn.setCellEditor(new StarRatingCellEditor());
        }
        meterColumn = getColumnByModelIndex(18);

        if (meterColumn != null) {
            // Model column 18 is edited through a combo box holding every MeterEnum value.
            SafeComboBox combo = new SafeComboBox(MeterEnum.values());
            meterColumn.setCellEditor(new DefaultCellEditor(combo));
        }
        fieldRenderer = (new NowPlayingCellRenderer(this));
        TableColumnExt nowPlayingColumn = getColumnByModelIndex(2);
        if (nowPlayingColumn != null) {
            nowPlayingColumn.setCellRenderer(fieldRenderer);
        }

        // Model column 17 shows icons and, in applyColumnWidths, gets a fixed width of 22.
        MediaCategoryIconRenderer iconRenderer = new MediaCategoryIconRenderer();
        TableColumnExt iconColumn = getColumnByModelIndex(17);
        if (iconColumn != null) {
            iconColumn.setCellRenderer(iconRenderer);
        }

        setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        configureColumnWidths();

        tableHeader3 = getTableHeader();
        tableHeader3.setReorderingAllowed(true);
        // A click on the header can re-sort column 0 even though the table is set unsortable.
        tableHeader3.addMouseListener(new HeaderSortListener(this));

        tableHeader3.getDefaultRenderer();
        HeaderAlignRenderer r = new HeaderAlignRenderer(this);

        // The replacement renderer sets the alignment rules by model column index.
        tableHeader3.setDefaultRenderer(r);

        setComponentPopupMenu(PlaylistPopupMenu.getInstance(this));
    }

    @Override
    public int indexOfRow(Track3 t3) {
        return 0;
    }

    private void initListeners() {
        mouseHandler = new PlaylistMouseListener(this);
        addMouseListener(this.mouseHandler);
        // Registers for preference changes; preferenceChange only passes the event to the
        // superclass.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        tableModel.addTableModelListener(new PlayListTableListener(this));
        super.registerListeners();
    }

    @Override
    public Track[] getSelectedArray() {
        // Each view row is converted to its model row before the track is read, so sorting cannot
        // mix tracks up. An empty selection gives an empty array.
        int[] sel = this.getSelectedRows();

        Track[] arr = new Track[sel.length];
        int i = 0;
        for (int s : sel) {
            arr[i] = getItemAt(this.convertRowIndexToModel(s));
            i++;
        }

        return arr;
    }

    @Override
    public int getPlaylistId() {
        return getPlayerIndex();
    }

    /**
     * Fixed at 4. createTrack stamps this value on the tracks it creates, and getPlaylistId
     * reports it.
     */
    public int getPlayerIndex() {
        return 4;
    }

    private void initKeyBindings() {
        // These bindings fire while the table or one of its descendants has focus.
        InputMap inputMap = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        LoadTrackAction loadTrackAcion = new LoadTrackAction(this, "loadTrack");
        getActionMap().put("loadTrack", loadTrackAcion);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "loadTrack");

        ClearSelectionAction removeTrackAction = new ClearSelectionAction(this, "removeTrack");
        getActionMap().put("removeTrack", removeTrackAction);
        // Plain Delete runs the removeTrack action, and Ctrl+Delete runs deleteFile.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

        ResetViewAction deleteFileAction = new ResetViewAction(this, "deleteFile");
        getActionMap().put("deleteFile", deleteFileAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK), "deleteFile");

        FocusPreviousAction2 tabBackWardAction = new FocusPreviousAction2(this, "tabFocusBackward");
        getActionMap().put("tabFocusBackward", tabBackWardAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "tabFocusBackward");

        FocusNextAction2 tabForwardAction = new FocusNextAction2(this, "tabFocusForward");
        getActionMap().put("tabFocusForward", tabForwardAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");

        InsertTrackAction playPreviewPlayer = new InsertTrackAction(this, "playPreviewPlayer");
        getActionMap().put("playPreviewPlayer", playPreviewPlayer);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "playPreviewPlayer");
    }

    @Override
    public void loadSelectedItem(boolean skipPlayed) {
        // The player manager picks the player for the selected track. With no player nothing
        // loads, and skipPlayed is passed on as loadTrackByIndex's playAfterLoad flag.
        SoundPlayer player = playerManager.getTargetPlayer(getSelectedItem());
        if (player != null) {
            loadTrackByIndex(player.getIndex(), skipPlayed);
        }
    }

    @Override
    public Track getSelectedItem() {
        // getItemAt turns a negative model index into null rather than reading the model.
        int selected = this.convertRowIndexToModel(this.getSelectedRow());
        return getItemAt(selected);
    }

    @Override
    public Track getItemAt(int sel) {
        // Only negative indexes are filtered here; any other index goes straight to the model.
        if (sel >= 0) {
            return (this.getTableModel()).getTrack(sel);
        } else {
            return null;
        }
    }

    public void loadTrackByIndex(int playerIndex, boolean playAfterLoad) {
        SoundPlayer player = MainWindow.getInstance().getPlayerDeck().getPlayer(playerIndex);
        Track track = null;
        int selectedRows = 0;
        ArrayList<Track> selectedTracks = this.getSelectedItems();
        // Keeps the first selected track as the one to load and counts the selection. With nothing
        // selected, track stays null.
        for (Track t3 : selectedTracks) {
            if (selectedRows == 0) {
                track = t3;
            }
            selectedRows++;
        }
        int[] index = new int[]{-1};
        // In waitlist mode the position of the player's current track comes from the file
        // archive's track list; otherwise it comes from the player's own playlist, where indexOf
        // gives -1 if the track is absent.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            index[0] = PanelRegistry.getInstance().getFileArchivePanel().getTable().getTrackList().indexOfTrack(player.getTrack());
        } else {
            index[0] = player.getPlaylist().getTracks().indexOf(player.getTrack());
        }

        // The one-element array and the full selection go to InsertRowTask, which startTrack
        // passes to the player's loadTrack to run after the load.
        Runnable run = new InsertRowTask(this, track, player, index, selectedTracks);
        this.startTrack(player, track, playAfterLoad, run);
    }

    @Override
    public ArrayList getSelectedItems() {
        int[] sel = this.getSelectedRows();
        ArrayList<Track> trackList = new ArrayList<Track>(sel.length);
        for (int s : sel) {
            trackList.add(getItemAt(this.convertRowIndexToModel(s)));
        }
        return trackList;
    }

    public SwingWorker startTrack(final SoundPlayer player, final Track track, boolean playAfterLoad, Runnable... runAfterCompletion) {
        SwingWorker worker = player.loadTrack(track, playAfterLoad, runAfterCompletion);
        // With no load worker, nothing else is started and the caller gets null.
        if (worker == null) return null;

        // When the start-on-double-click preference is set, PlayAfterLoadWorker waits for the load
        // result and presses play if it is true.
        if (SystemPreferences.getInstance().sp_isStartPlayerOnDoubleClick()) {
            new PlayAfterLoadWorker(this, worker, player).execute();
        }

        return worker;
    }

    @Override
    public void setEditable2(boolean isSynchronized) {
        // Removes the selected tracks, passing isSynchronized on as removeItems' preview flag.
        removeItems(getSelectedItems(), isSynchronized);
    }

    @Override
    public void clearSelection2() {
        // The deletion worker and the deleting-file title and message go to ProgressDialog22, and
        // showAndRun is called on it.
        SwingWorker worker = new DeleteFilesWorker3(this);
        String dialogTitle = strings.getText("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        String dialogMessage = strings.getText("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
        ProgressDialog22 progressDialog = new ProgressDialog22(worker, dialogTitle, dialogMessage);
        progressDialog.showAndRun();
    }

    public SwingWorker getWorker(boolean playAfterLoad) {
        return null;
    }

    @Override
    public SwingWorker startWorker(boolean playAfterLoad, SoundPlayer player, Track track) {
        return null;
    }

    @Override
    public int indexOfItem(Track item) {
        // removeItems casts to Track and so calls this overload; the Track3 overload further down
        // returns 0.
        return getTableModel().indexOf(item);
    }

    @Override
    public int getItemIndex(Track item) {
        return indexOfItem(item);
    }

    @Override
    public PlaylistMouseListener getMouseHandler() {
        return mouseHandler;
    }

    public PlaylistPanel getPlaylistHolder() {
        // Returns the inherited itemFilter field, not the PlaylistPanel3 from the constructor,
        // which getOwner returns.
        return itemFilter;
    }

    @Override
    public PlaylistCellRenderer getPlaylistRenderer() {
        return cellRenderer;
    }

    public PlaylistPanel3 getOwner() {
        return playlistPanel;
    }

    @Override
    public boolean isEditable() {
        return activeFlag;
    }

    /**
     * Only changes from a PlaylistData trigger a refresh. Other observables are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PlaylistData) {
            log.finer("PlayList has changed! Update view.");
            this.refreshView();
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        super.preferenceChange(pce);
    }

    /**
     * Selects and scrolls to the last row; an empty table selects nothing.
     */
    @Override
    public void showLastRow() {
        if (getRowCount() > 0) {
            selectRow2(getRowCount() - 1);
        }
    }

    @Override
    public void addRow(Track3 item) {
        // Passes the item to the model's updateTrack; no row is added here.
        getTableModel().updateTrack(item);
    }

    @Override
    public void setSortable3(boolean isSynchronized) {
        // Removes the rows returned by getSelectedRows2, passing the flag on unchanged.
        removeItems(getSelectedRows2(), isSynchronized);
    }

    @Override
    public void insertItem(Track3 itemA) {
        // No duplicate check on this path. The secondary index is the track count before adding,
        // so a playlist with five tracks gives the new one 5.
        Track t3 = createTrack(itemA);

        t3.setSecondaryIndex(playList.getTrackCount());
        playList.addTrackEntry(t3);
    }

    private Track createTrack(Track3 itemA) {
        // Copies the item through Track.fromTrack and stamps player index 4 on the copy.
        Track t3 = Track.fromTrack(itemA);
        t3.setIndex(getPlayerIndex());
        return t3;
    }

    @Override
    public void addItemAt(Track modelItem, int row) {
        // Skipped without notice when a track with the same file path is already listed.
        if (!isDuplicate(modelItem)) {
            getTableModel().insertTrack(modelItem, row);
        }
    }

    private boolean isDuplicate(Track3 t3) {
        // Linear scan over the table's current items comparing file paths with equals. Two
        // different Track objects for /a.mp3 count as duplicates.
        ArrayList<Track3> items = getItems();
        boolean result = false;
        for (Track3 item : items) {
            if (item.getFilePath().equals(t3.getFilePath())) {
                return true;
            }
        }
        return result;
    }

    public void ignoreTrackPosition(Track3 t3, int pos) {
        System.out.println("not used  !!!!!");
    }

    /**
     * Removes through the iterator so the list can change while it is walked. Entries are checked
     * only against the table's items, not against each other, so two new tracks with the same path
     * in one batch both stay.
     */
    private void removeDuplicates(ArrayList targetList) {
        for (Iterator it = targetList.iterator(); it.hasNext();) {
            Track3 t3 = (Track3) it.next();
            if (isDuplicate(t3)) {
                it.remove();
            }
        }
    }

    @Override
    public void setShuffle(boolean isShuffling) {
    }

    @Override
    public ArrayList getRowItems(int position) {
        return null;
    }

    public void ignoreVolumeTrack(Track3 t3, float vol) {
        System.out.println("not used  !!!!!");
    }

    public void ignoreVolumeEntry(Track t3, float vol) {
        System.out.println("not used  !!!!!");
    }

    public void ignoreVolumeIndex(Track3 t3, float vol, int index) {
        System.out.println("not used !!!!!!");
    }

    @Override
    public void fadeItem(Track t3, float vol, int position) {
        System.out.println("not used !!!!!!");
    }

    /**
     * Converts to a Track stamped with this table's player index, then appends it only if its
     * path is not listed yet.
     */
    @Override
    public void appendItem(Track3 a) {
        Track t3 = createTrack(a);
        if (!isDuplicate(t3)) {
            getTableModel().appendTrack(t3);
        }
    }

    @Override
    public void addItems(ArrayList items) {
        // Duplicates are removed from the caller's list itself before the superclass adds what is
        // left.
        removeDuplicates(items);
        super.addItems(items);
    }

    @Override
    public void appendTrack(Track item) {
        // Same path check as appendItem, but the track is appended as given, without createTrack,
        // so its player index is not changed.
        if (!isDuplicate(item)) {
            getTableModel().appendTrack(item);
        }
    }

    @Override
    public void addItemsAt(ArrayList selection, int row) {
        // The caller's list loses its duplicates first; the rest is inserted at the model row.
        removeDuplicates(selection);
        getTableModel().insertTracks(selection, row);
    }

    public int indexOfItem(Track3 track) {
        return 0;
    }

    @Override
    public void normalizeSelected() {
        // In this class getSelectedItemList never returns null, so an empty selection still starts
        // a ReplayGainWorker with an empty list.
        ArrayList items = this.getSelectedItemList();
        if (items == null) {
            return;
        }
        ReplayGainWorker worker = new ReplayGainWorker(items);
        worker.execute();
    }

    @Override
    public ArrayList getSelectedItemList() {
        int[] sel = this.getSelectedRows();

        ArrayList<Track> trackList = new ArrayList<Track>(sel.length);
        for (int s : sel) {
            trackList.add(this.getItemAt(this.convertRowIndexToModel(s)));
        }
        return trackList;
    }

    @Override
    public void calculateSelectedBpm() {
        ArrayList items = this.getSelectedItemList();
        // Unlike normalizeSelected, an empty selection starts no worker.
        if (items == null || items.size() <= 0) {
            return;
        }
        BpmAnalysisWorker3 bpmWorker = new BpmAnalysisWorker3(items);
        bpmWorker.execute();
    }

    @Override
    public void focusPlaylist() {
        this.requestFocus();
    }

    @Override
    public void reverseItems() {
        // The reversal is done through the model's controller; updateLayout then refreshes the
        // view.
        getTableModel().getController().reverseOrder();
        updateLayout();
    }

    @Override
    public Track getItemAtRow(int row) {
        // Takes a view row, checks it against the visible row count and converts it to a model
        // index; getItemAt instead takes a model index.
        if (row >= 0 && row < getRowCount()) {
            int index = convertRowIndexToModel(row);
            PlaylistTableModel2 tableModel = getTableModel();
            return tableModel.getTrack(index);
        } else {
            return null;
        }
    }

    public Track3 getLastTrack() {
        // An empty model gives index -1 here, and so null.
        return getItemAt(getTableModel().getRowCount() - 1);
    }

    @Override
    public Track getItemAfterLoaded() {
        // getLoadedTrackIndex returns 0 in this class, so this is the track after model row 0 in
        // view order.
        return getItemAt(getNextRowIndex(getLoadedTrackIndex()));
    }

    public int getNextRowIndex(int playlistNumber) {
        // Moves one row down in view order and maps back to the model. Without sorting and with 3
        // rows, row 2 becomes 3, which is past the last index 2, so it wraps to 0.
        int row = convertRowIndexToModel(convertRowIndexToView(playlistNumber) + 1);
        if (row > getTableModel().getRowCount() - 1) {
            row = 0;
        }
        return row;
    }

    @Override
    public int getLoadedTrackIndex() {
        return 0;
    }

    @Override
    public Track findNextItem(boolean desc, boolean evenLevel) {
        // Starts at the index findNextIndex chooses and walks forward with getItemAt until a track
        // is playable. A null from getItemAt ends the search with null.
        int ii = findNextIndex(getLoadedTrackIndex(), desc, evenLevel);
        Track t3 = getItemAt(ii);
        int index = ii;
        while (t3 != null) {
            if (t3.isPlayable()) {
                return t3;
            }
            t3 = getItemAt(index++);
        }
        return null;
    }

    @Override
    public Track findItemIn(SoundPlayer crossFaderPlayer, boolean desc, boolean evenLevel) {
        return null;
    }

    public Track getNextTrackCircular() {
        // Model index after the loaded one, wrapping to 0 past the end. With one row, 1 wraps to
        // 0.
        int newIndex = getLoadedTrackIndex() + 1;
        if (newIndex > getTableModel().getRowCount() - 1) {
            newIndex = 0;
        }
        return getItemAt(newIndex);
    }

    @Override
    public PlaylistData getTrackList() {
        return playList;
    }

    public Track getPreviousTrack() {
        return getItemAt(previousRowIndex(getLoadedTrackIndex()));
    }

    @Override
    public int previousRowIndex(int playlistNumber) {
        // Moves one row up in view order. Without sorting, from row 0 in a 4-row table it gets -1
        // and wraps to the last row, 3.
        int row = convertRowIndexToModel(convertRowIndexToView(playlistNumber) - 1);
        if (row < 0) {
            row = getTableModel().getRowCount() - 1;
        }
        return row;
    }

    @Override
    public Track getItemBeforeLoaded(boolean wrapAround) {
        return getItemAt(stepIndex(getLoadedTrackIndex(), wrapAround));
    }

    @Override
    public Track findItem(SoundPlayer activeCrossFader, boolean wrapAround) {
        return null;
    }

    @Override
    public SoundPlayer getPlayer() {
        return null;
    }

    @Override
    public PlaylistTableModel2 getTableModel() {
        // Casts the current model. getTableModel2 returns the field set in the constructor
        // instead, so the two differ if setModel is called again.
        return (PlaylistTableModel2) getModel();
    }

    @Override
    public StarRatingCellRenderer getRatingRenderer() {
        // ratingColumn is null when initTable found no model column 12.
        return (StarRatingCellRenderer) ratingColumn.getCellRenderer();
    }

    @Override
    public int getPosition(Track m) {
        return getTableModel().indexOf(m);
    }

    @Override
    public void playItem(Track modelItem, Runnable... run) {
        playItemWith(modelItem, true, run);
    }

    @Override
    public void moveRow(int from, int to) {
        // Both indexes go to the playlist as they are, with no view-to-model conversion.
        playList.moveTrackAt(from, to);
    }

    @Override
    public boolean moveItem(Track item, int to) {
        return playList.moveTrack(item, to);
    }

    @Override
    public void playItemWith(Track modelItem, boolean wait, Runnable... run) {

    }

    public PlaylistTableModel2 getTableModel2() {
        return tableModel;
    }

    @Override
    public void playRow(int newRow) {
    }

    public void selectRow2(final int row) {
        // Scrolls to the row at column 0 and makes it the only selected row.
        scrollToCell(row, 0);
    }

    public void scrollToCell(int row, int col) {
        // clearSelection comes first so that only this view row stays selected.
        scrollRectToVisible(getCellRect(row, col, true));
        clearSelection();
        setRowSelectionInterval(row, row);
    }

    @Override
    public void putLoadedTracksOnTop() {
    }

    public void applyTrackAttributes(Track track, PlayListTable2 playlist4) {
        // Moves the track into the other table's playlist store through
        // PlayerPlaylist.transferTrack.
        playList.transferTrack(track, playlist4.getPlaylistHolder().getPlaylistStore());
    }

    /**
     * Processes the highest selected row first, the reverse of moveSelectedRowsUp. Rows are
     * reselected at their resolved targets after the layout update.
     */
    @Override
    public void moveSelectedRowsDown() {
        int[] selectedRows = this.getSelectedRows();
        for (int i = (selectedRows.length - 1); i >= 0; i--) {
            int sourceRow = selectedRows[i];
            int targetRow = findNextIndex(sourceRow, false, true);
            // Selected rows are view indexes and reach moveTrackAt without conversion.
            playList.moveTrackAt(sourceRow, targetRow);
        }
        updateLayout();
        for (int sel : selectedRows) {
            int trackIndex = findNextIndex(sel, false, true);
            selectRow(trackIndex);
        }
    }

    @Override
    public void insertItemAt(Track item, int pos) {
        System.out.println("not used  !!!!!");
    }

    /**
     * Processes selected rows from the top down. Reselection uses the same stepIndex targets
     * after the layout update.
     */
    @Override
    public void moveSelectedRowsUp() {
        int[] selectedRows = this.getSelectedRows();
        for (int sourceRow : selectedRows) {
            int targetRow = stepIndex(sourceRow, false);
            // Each row goes to the target stepIndex gives without wraparound.
            playList.moveTrackAt(sourceRow, targetRow);
        }
        updateLayout();
        for (int sel : selectedRows) {
            int trackIndex = stepIndex(sel, false);
            selectRow(trackIndex);
        }
    }

    public void restoreColumnVisibility() {

        // Stored as bytes, each read as a model index. Indexes with no column are skipped, and
        // packAll then sizes every column to its content.
        byte[] hiddenColumns = SystemPreferences.getInstance().getWishListTableHiddenColumns();

        for (int i : hiddenColumns) {
            TableColumnExt column = getColumnByModelIndex(i);
            if (column != null) {
                column.setVisible(false);
            }
        }

        setColumnControlVisible(true);
        setFillsViewportHeight(false);
        packAll();
    }

    public void clearAll() {
        // The playlist is emptied, the view refreshed, and then the file archive model refreshed.
        playList.removeAllTracks();
        updateLayout();
        FilearchivePanel filearchivePanel = FilearchivePanel.getInstance();
        filearchivePanel.getFilearchiveModel().refresh();
    }

    @Override
    public void removeItem(Track t3, boolean itemSelection) {
        // A failed delete is only logged; the layout is updated either way.
        if (!playList.deleteTrack(t3)) {
            log.warning("Player " + getPlayerIndex() + ": Couldn't remove File " + t3 + " from playlist!");
        }
        updateLayout();
    }

    public boolean removeTracks(ArrayList items) {
        return playList.removeTracks(items);
    }

    @Override
    public boolean removeItems(ArrayList items, boolean preview) {
        // Stores the model index of the first item before deleting, so a row near the removed ones
        // can be selected afterwards. With 6 rows, removing rows 4 and 5 leaves 4 rows; 4 is not
        // below 4, so the last row is selected.
        int activeRow = -1;
        if (items.size() > 0 && indexOfItem((Track) items.get(0)) > -1) {
            activeRow = indexOfItem((Track) items.get(0));
        }
        for (Object item : items) {
            removeFileFromPlaylist((Track) item);
        }
        // Individual deletions do not refresh the view, so one data-changed event covers the whole
        // batch.
        getTableModel().fireTableDataChanged();

        if (activeRow != -1 && activeRow > -1) {

            if (activeRow < getRowCount()) {
                selectRow(activeRow);
            } else {
                selectLastRow();
            }
        }
        // Returns true whatever the individual deletions returned.
        return true;
    }

    public void removeFileFromPlaylist(Track track) {
        // The log line takes the player index from itemFilter, not from getPlayerIndex as
        // removeItem does.
        if (!playList.deleteTrack(track)) {
            log.warning("Player " + itemFilter.getPlayer().getIndex() + ": Couldn't remove File " + track + " from playlist!");
        }
    }

    public void saveHiddenColumns() {
        // getColumns(true) includes hidden columns, so invisible ones can be found. Each model
        // index is narrowed to a byte, e.g. 12 becomes byte 12, the format restoreColumnVisibility
        // reads.
        List<TableColumn> cols = getColumns(true);
        ArrayList<Byte> hiddenCols = new ArrayList<Byte>();
        for (TableColumn tc : cols) {
            TableColumnExt tableColumnExt = (TableColumnExt) tc;
            if (!tableColumnExt.isVisible()) {
                byte index = Integer.valueOf(tableColumnExt.getModelIndex()).byteValue();
                hiddenCols.add(index);
            }
        }
        byte[] arr = new byte[hiddenCols.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = hiddenCols.get(i);
        }
        SystemPreferences.getInstance().setWishListTableHiddenColumns(arr);
    }

    protected void applyColumnWidths() {
        TableColumnExt trackNoColumn = getColumnByModelIndex(0);
        TableColumnExt bpmColumn = getColumnByModelIndex(5);
        TableColumnExt ratingColumn = getColumnByModelIndex(6);
        TableColumnExt starRatingColumn = getColumnByModelIndex(12);
        TableColumnExt pathColumn = getColumnByModelIndex(9);
        TableColumnExt durationColumn = getColumnByModelIndex(11);
        TableColumnExt theNextSongIconColumn = getColumnByModelIndex(17);

        // Each column gets three widths passed to TableUtils as given. Only the column-17 lookup
        // is checked for null.
        TableUtils.setColumnWidths(trackNoColumn, 25, 55, 25);
        TableUtils.setColumnWidths(bpmColumn, 40, 60, 40);
        TableUtils.setColumnWidths(ratingColumn, 55, 80, 55);
        TableUtils.setColumnWidths(starRatingColumn, 68, 80, 68);
        TableUtils.setColumnWidths(pathColumn, 65, 180, 65);
        TableUtils.setColumnWidths(durationColumn, 30, 80, 50);
        if (theNextSongIconColumn != null) {
            TableUtils.setColumnWidths(theNextSongIconColumn, 22, 22, 22);
        }

    }

    private void updateTrackTimes() {
        long asecs = 0, msecs = 0;
        long nowtime;
        String num;

        PlaylistTableModel2 tableModel2 = getTableModel2();
        ArrayList<Track> tracks = tableModel2.getRows();
        for (Track t3 : tracks) {
            long time = t3.getStartTime();

            // Only start times from -9 to 9 format as " 00:00:00". Those tracks get the current
            // System.nanoTime value as their start time.
            num = String.format(" %02d:%02d:%02d", time / 1000 / 60, time / 1000 % 60, time / 10 % 100);
            if (num.equals(" 00:00:00")) {
                nowtime = System.nanoTime();
                t3.setStartTime(nowtime);
            } else {

                nowtime = System.nanoTime();
                asecs = nowtime - time;
            }

            msecs = asecs;
            num = String.format(" %02d:%02d ", msecs / 1000 / 60 / 1000 % 60 / 10 % 100, msecs / 1000 % 60 / 10 % 100);
            t3.setElapsedTimeText(num);
        }
    }

    public PlaylistPanelBase getPlaylistPanel() {
        return getPlaylistHolder();
    }

    @Override
    public Track3 getRow(int row) {
        // Takes a model index, unlike getItemAtRow, which takes a view row.
        return getItemAt(row);
    }

    @Override
    public Track3[] getRows() {
        // Returns only the selected tracks, converted from view to model rows, not every row.
        return getSelectedArray();
    }

    @Override
    public AbstractTableModel getTableModelView() {
        return getTableModel();
    }
}
