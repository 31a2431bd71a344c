/*
 * Shows the waiting queue of tracks in a SwingX table backed by a PlaylistTableModel2, and keeps
 * its top rows in step with the two decks of the DualSoundPlayer singleton. Track loading starts
 * from several places: key actions, player events, row moves and removals. Each path picks rows
 * (usually 0 and 1, or the row after a deck's track) and calls loadTrackOnPlayer, loadSong or
 * startWorker on a SoundPlayer. QueueManager, DualSoundPlayer, AutoDjController and the inherited
 * prefs are shared singletons, so the result of most methods depends on deck state at call time.
 * The constructor must run first: it sets the model before any column is looked up, then
 * configures renderers, listeners, drag and drop and keys.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Observer of PlaylistData changes through update, and a table model listener; player events
 * arrive through playerStateChanged.
 */
public class WaitListTable extends PlayListTable implements Observer, TableModelListener {

    private Logger log = Logger.getLogger(this.getClass().getName());
    private ConfigReader translations;
    private JTableHeader tableHeader2;

    private PlaylistMouseListener mouseHandler;
    private DragGestureRecognizer dragRecognizer;
    private FileUtil fileUtil;
    private PlaylistPanel2 playerPairs;
    private DualSoundPlayer playerRegistry;
    private PlayerPlaylist playerPlaylist;
    private PlaylistTableModel2 waitListModel;
    private PlaylistCellRenderer renderer;
    private Track pendingTrack;
    private TableColumnExt ratingColumn;
    /**
     * Monitor that removeItems synchronizes on while it removes rows and restores the selection.
     */
    private Boolean selectionLock = false;
    private Boolean loadingFlag = false;
    
    DragState playListObserver = new DragState(this);

    /**
     * Filled by refreshPlayerTracks with the decks that hold any of the selected tracks; cleared
     * on each refresh.
     */
    private ArrayList cachedPlayerTracks;
    private Track secondaryTrack;
    private ArrayList trackList;
    private QueueManager waitListStore;
    private boolean playingFlag = false;
    private NowPlayingCellRenderer cellRendererHelper;
    private PlaylistHighlighter highlighter;
    boolean autoAdvance = true;
    boolean showColumns = true;
    boolean allowDuplicates = false;
    /**
     * Action map key for SendToPlayerAction; bindKeyActions binds a keystroke to it only when
     * feature flag 10 is enabled.
     */
    public static final String PREVIEW_PLAYER_KEY = "playPreviewPlayer";
    private TableColumnExt durationColumn;

    @Override
    protected void applyTheme() {
        // The superclass theme is applied first so the waitlist colours set below override it.
        super.applyTheme();

        setBackground(ThemeManager.colorWaitlistBg);
        setAlternateBackground(ThemeManager.colorWaitlistBg2);
        setForeground(ThemeManager.colorWaitlistFg);
        setGridColor(ThemeManager.colorWaitlistGrid);
    }

    /**
     * Each step needs the one before it: the model must be set before configureTable looks up
     * columns by model index, and the hidden columns from preferences are applied only after those
     * columns exist.
     */
    public WaitListTable(PlaylistPanel2 playerPairs, DualSoundPlayer playerRegistry, PlayerPlaylist playerPlaylist) {
        this.playerPairs = playerPairs;
        this.playerRegistry = playerRegistry;
        this.playerPlaylist = playerPlaylist;
        translations = Translator.getConfigReader();
        waitListStore = QueueManager.getInstance();
        cachedPlayerTracks = new ArrayList<>();
        setName("waitlist_table");

        // The model gets this table so it can reach the view; the same instance is kept in
        // waitListModel and returned by getTableModel.
        waitListModel = new PlaylistTableModel2(playerRegistry, playerPlaylist, this);

        setModel(waitListModel);

        configureTable();

        registerListeners2();

        // Drag&Drop festlegen
        setupDragAndDrop();

        // Tastatur festlegen
        bindKeyActions();

        WindowManager.getInstance().hideColumns(this, SystemPreferences.getInstance().getDefaultWaitListTableHiddenColumns());

        // User sorting is switched off, so row order is the queue order that moveRow, moveItem and
        // insertTrack produce.
        setSortable(false);
        setSortOrder(0, SortOrder.ASCENDING);

        // Refreshes the look after all renderers, highlighters and the theme are in place.
        this.updateUI();
    }
    
    
    
    /**
     * Installs renderers and editors on columns found by model index; each lookup is null-checked,
     * so a column that getModelColumn does not return is skipped and the others are still set up.
     */
    private void configureTable() {

        setFocusable(true);
        setFocusCycleRoot(true);

        setColumnControlVisible(true);

        renderer = new HighlightCellRenderer(this);

        // Object and Integer cells share one highlight renderer; the columns configured below
        // replace it with their own.
        setDefaultRenderer(Object.class, renderer);
        setDefaultRenderer(Integer.class, renderer);

        highlighter = new PlaylistHighlighter(this);
        setHighlighters(highlighter);

        // Model column 12 shows and edits star ratings; getRatingRenderer later casts this
        // column's renderer.
        ratingColumn = getModelColumn(12);

        if (ratingColumn != null) {
            ratingColumn.setCellRenderer(new StarRatingCellRenderer());
            ratingColumn.setCellEditor(new StarRatingCellEditor());
        }
        
        durationColumn = getModelColumn(18);

        if (durationColumn != null) {
            // Model column 18 is edited with a combo box that lists every MeterEnum value.
            JComboBox jcombo = new SafeComboBox(MeterEnum.values());
            
            TableCellEditor tce = new DefaultCellEditor(jcombo);
            durationColumn.setCellEditor(tce);
        }

        cellRendererHelper = new NowPlayingCellRenderer(this);
        TableColumnExt nowPlayingColumn = getModelColumn(2);
        if (nowPlayingColumn != null)
            nowPlayingColumn.setCellRenderer(cellRendererHelper);

        MediaCategoryIconRenderer mediaCategoryRenderer = new MediaCategoryIconRenderer();
        TableColumnExt effect = getModelColumn(17);
        if(effect != null)
            effect.setCellRenderer(mediaCategoryRenderer);
        
        // Several separate row ranges can be selected, which getSelectedArray, getSelectedItems
        // and removeItems rely on.
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        configureColumnWidths();

        tableHeader2 = getTableHeader();

        tableHeader2.setReorderingAllowed(true);
        // Header clicks go to SortClickListener, and columns can be dragged to new positions.
        tableHeader2.addMouseListener(new SortClickListener(this));

        TableCellRenderer stringRenderer = tableHeader2.getDefaultRenderer();
        AlignedHeaderRenderer alignRenderer = new AlignedHeaderRenderer(this);
        tableHeader2.setDefaultRenderer(alignRenderer);

        this.setComponentPopupMenu(TrackPopupMenu.getInstance(this));
    }

    /**
     * Refills idle decks after the loaded track was removed. In DJ play order with auto DJ on, one
     * idle deck gets row 1 and two idle decks get rows 0 and 1. Otherwise each idle deck gets the
     * track findItemFrom finds from one row above the removed row, loaded through startWorker.
     */
    void loadNextTrackAfterRemoval(int selectedRow) {

        if (prefs.isPlayOrder_DJ_Mode() && AutoDjController.getInstance().isAutoDjActive()) {

            Track pf1 = getItemAtRow(0);
            Track pf2 = getItemAtRow(1);
            System.out.println("loadNextTrackAfterLoadedTrackWasRemoved-pf2 = " + pf2);
            ArrayList idlePlayers = DualSoundPlayer.getInstance().getIdlePlayers();
            // With exactly one deck idle, the other deck holds a track, so the idle deck gets the
            // second row.
            if (idlePlayers.size() == 1) {
                ((SoundPlayer) idlePlayers.get(0)).loadSong(pf2, new Runnable[0]);
            } else if (idlePlayers.size() == 2) {
                ((SoundPlayer) idlePlayers.get(0)).loadSong(pf1, new Runnable[0]);
                ((SoundPlayer) idlePlayers.get(1)).loadSong(pf2, new Runnable[0]);
            }
        } else {
            ArrayList idlePlayers = DualSoundPlayer.getInstance().getIdlePlayers();
            // The search starts one row above the removed row: removing row 4 passes 3 to
            // findItemFrom.
            selectedRow = selectedRow - 1;

            if (idlePlayers.size() == 1) {
                Track load = findItemFrom((SoundPlayer) idlePlayers.get(0), selectedRow, true, false);
                startWorker(true, (SoundPlayer) idlePlayers.get(0), load);
            } else if (idlePlayers.size() == 2) {

                startWorker(true, (SoundPlayer) idlePlayers.get(0), findItemFrom((SoundPlayer) idlePlayers.get(0), selectedRow, true, false));
                startWorker(true, (SoundPlayer) idlePlayers.get(1), findItemFrom((SoundPlayer) idlePlayers.get(1), selectedRow, true, false));
            }

        }
    }

    /**
     * Loads onto soundPlayer the track findItemFrom finds after row, skipping the other deck's
     * track.
     */
    void loadNextRowForPlayer(int row, SoundPlayer soundPlayer) {

        Track load = findItemFrom(soundPlayer, row, true, false);
        startWorker(true, soundPlayer, load);

    }

    private void registerListeners2() {
        mouseHandler = new PlaylistMouseListener(this);
        addMouseListener(mouseHandler);

        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        
         // Model changes reach PlaylistModelListener; the table itself is registered for
         // preference changes on the line above.
         waitListModel.addTableModelListener(new PlaylistModelListener(this));
         
        // The superclass listeners are added after this class's own.
        super.registerListeners();
    }
    
    
    /**
     * Fills the decks from the queue. When only one deck holds a track, the empty deck gets
     * QueueManager's DJ successor of that track, or row 0 when there is none. When both or neither
     * deck holds a track, queue positions 0 and 1 (falling back to rows 0 and 1) go to player 1
     * and player 2. A track's group, when set, overrides the target deck and is cleared before
     * loading, so it is used only once.
     */
    public void loadWaitListTracks() {
        Track pf1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
        Track pf2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();
        if (pf1 != null && pf2 == null) {

            Track last = QueueManager.getInstance().getDjNextTrack(pf1);

            if (last == null) {
                last = getItemAt(0);
            }
            if (last == null) {
                // Neither the queue nor the table has a track, so nothing is loaded.
                return;
            }
            SoundPlayer target = DualSoundPlayer.getInstance().getPlayer2();

            if (last.getGroup() != null) {
                target = last.getGroup();
                last.setGroup((SoundPlayer) null);
            }

            target.loadSong(last, new Runnable[0]);

        } else if (pf1 == null && pf2 != null) {

            Track last = QueueManager.getInstance().getDjNextTrack(pf2);

            if (last == null) {
                last = getItemAt(0);
            }
            if (last == null) {
                return;
            }
            SoundPlayer target = DualSoundPlayer.getInstance().getPlayer1();

            if (last.getGroup() != null) {
                target = last.getGroup();
                last.setGroup((SoundPlayer) null);
            }
            target.loadSong(last, new Runnable[0]);
        } else {

            // Reached when both decks are empty or both already hold a track; the queue's first
            // two positions are loaded in either case.
            Track selectedRow1 = QueueManager.getInstance().getTrackAt(0);
            if (selectedRow1 == null) {
                selectedRow1 = getItemAt(0);
            }
            Track selectedRow2 = QueueManager.getInstance().getTrackAt(1);
            if (selectedRow2 == null) {
                selectedRow2 = getItemAt(1);
            }

            
            if (selectedRow1 != null) {
            SoundPlayer target = DualSoundPlayer.getInstance().getPlayer1();

            if (selectedRow1.getGroup() != null) {
                target = selectedRow1.getGroup();
                selectedRow1.setGroup((SoundPlayer) null);
            }

            target.loadSong(selectedRow1, new Runnable[0]);
        }
        if (selectedRow2 != null) {
            SoundPlayer target = DualSoundPlayer.getInstance().getPlayer2();

            if (selectedRow2.getGroup() != null) {
                target = selectedRow2.getGroup();
                selectedRow2.setGroup((SoundPlayer) null);
            }

            target.loadSong(selectedRow2, new Runnable[0]);
        }
        }
    }

    /**
     * Moves item to the first slot whose track is not playing, and ignores position. Row 0 is used
     * when its track isn't playing, otherwise row 1, otherwise row 2. Example: row 0 playing and
     * row 1 idle moves the item to row 1. If the item is already at the chosen row, nothing moves.
     */
    @Override
    public void moveItemToTop(Track item, int position) {

        if (item == null) {
            return;
        }
        int currentIndex = getItemIndex(item);
        Track pf1 = getItemAtRow(0);
        Track pf2 = getItemAtRow(1);

        if (!DualSoundPlayer.getInstance().isTrackPlaying(pf1)) {
            if (currentIndex != 0) {
                moveItem(item, 0);
            }
        } else if (!DualSoundPlayer.getInstance().isTrackPlaying(pf2)) {
            if (currentIndex != 1) {
                moveItem(item, 1);
            }
        } else {
            if (currentIndex != 2) {
                moveItem(item, 2);
            }
        }
    }

    /**
     * Puts this deck's track and then the other deck's track at the top of the list; an empty deck
     * adds nothing. A null player is ignored.
     */
    public void updateForPlayer(SoundPlayer item) {
        ArrayList items = new ArrayList();

        if (item == null) {
            return;
        }

        if (item.getTrack() != null) {
            items.add(item.getTrack());
        }

        // getOtherPlayer is called without a null check, so it must return a player for any deck
        // passed in.
        if (DualSoundPlayer.getInstance().getOtherPlayer(item).getTrack() != null) {
            items.add(DualSoundPlayer.getInstance().getOtherPlayer(item).getTrack());
        }

        addItemsAt(items, 0, true);
    }

    /**
     * Puts the loaded tracks at the top, ordered so the deck that should stay first comes first;
     * does nothing when both decks are empty.
     */
    @Override
    public void putLoadedTracksOnTop() {

        Track pf1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
        Track pf2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();

        ArrayList items = new ArrayList();

        if (pf1 == null && pf2 == null) {
            return;
        }

        if (pf1 == null) {
            items.add(pf2);
        } else if (pf2 == null) {
            items.add(pf1);
        } else {

            int pf1Index = getItemIndex(pf1);
            int pf2Index = getItemIndex(pf2);

            boolean firstIsOne = true;

            // Player 1 goes second only when it isn't playing and either player 2 is playing or
            // player 1 sits at or below player 2's row. Example: neither playing, player 1 at row
            // 5 and player 2 at row 2 gives player 2, player 1. When both are playing, player 1
            // stays first.
            if (!DualSoundPlayer.getInstance().isTrackPlaying(pf1)
                    && (pf1Index >= pf2Index || DualSoundPlayer.getInstance().isTrackPlaying(pf2))) {
                firstIsOne = false;
            }

            if (firstIsOne) {
                items.add(pf1);
                items.add(pf2);
            } else {
                items.add(pf2);
                items.add(pf1);
            }
        }

        addItemsAt(items, 0, true);
    }

  
   

    /**
     * Queues t to play right after the current top track. t must not be null, and a t that is
     * already row 0 or 1 is left alone. If row 0 is playing, t moves to row 1. Otherwise t is
     * paired with whichever top row is on a deck: row 0 on a deck gives [row 0, t], row 1 on a
     * deck gives [t, row 1]. When neither is on a deck, nothing changes.
     */
    public void insertTrackNext(Track t) {
        Track pf1 = getItemAt(0);
        Track pf2 = getItemAt(1);

        if (t.equals(pf1) || t.equals(pf2)) {
            return;
        }

        int offset = 1;

        // True only for negative secondary indexes other than -1, e.g. -2, which moves t to row 0
        // instead of row 1.
        if (t.getSecondaryIndex() != -1 && t.getSecondaryIndex() < 0) {
            offset = 0;
        }

        if (pf1 != null && DualSoundPlayer.getInstance().isTrackPlaying(pf1)) {
            moveItem(t, 0 + offset);

        } else {
            ArrayList items = new ArrayList();

            if (pf1 != null && DualSoundPlayer.getInstance().containsTrack(pf1)) {

                items.add(pf1);
                items.add(t);
                addItemsAt(items, 0, true);

            } else if (pf2 != null && DualSoundPlayer.getInstance().containsTrack(pf2)) {

                items.add(t);
                items.add(pf2);
                addItemsAt(items, 0, true);

            }
        }
    }

    /**
     * Returns the loaded tracks in list order: player 1 at row 4 and player 2 at row 1 gives [row
     * 1 track, row 4 track]. A deck whose track is not listed adds nothing.
     */
    public ArrayList currentSlotTracks() {
        ArrayList items = new ArrayList();

        Track pf1 = DualSoundPlayer.getInstance().getPlayer1().getTrack();
        Track pf2 = DualSoundPlayer.getInstance().getPlayer2().getTrack();

        int pfIndex = getItemIndex(pf1);
        int pf2Index = getItemIndex(pf2);

        if (pfIndex >= 0) {
            items.add(getItemAtRow(pfIndex));
        }
        if (pf2Index >= 0) {
            if (pf2Index > pfIndex) {
                items.add(getItemAtRow(pf2Index));
            } else {
                // Player 2's track sits above player 1's, so it is put in front.
                items.add(0, getItemAtRow(pf2Index));
            }
        }

        return items;
    }

    @Override
    public int getItemIndex(Track item) {
        return getTableModel().indexOf(item);
    }

    /**
     * Model index of the row shown below position, wrapping to 0 past the end. With view and model
     * in the same order and 5 rows, position 4 gives 5, which is past the last index, so 0 is
     * returned.
     */
    public int nextRowIndex(int position) {
        int row = convertRowIndexToView(position);
        int next = convertRowIndexToModel(row + 1);
        if (next > getTableModel().getRowCount() - 1) {
            next = 0;
        }
        return next;
    }

    @Override
    public Track[] getSelectedArray() {
        // Selected view rows are mapped back to model rows so that column reordering or a sorter
        // does not pick the wrong track.
        int selectedRows[] = getSelectedRows();

        Track[] values = new Track[selectedRows.length];

        int counter = 0;
        for (int row : selectedRows) {
            values[counter] = getItemAt(convertRowIndexToModel(row));
            counter++;
        }
        return values;
    }

    
    @Override
    public int getPlaylistId() {        return 3;           }

    private void bindKeyActions() {

        // Bindings work while focus is on the table or on any component inside it, such as a cell
        // editor.
        InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        Action action1 = new SelectAction(this, "loadTrack");
        Action action2 = new ReloadAction(this, "removeTrack");
        Action action2b = new NoOpSyncAction(this, "removeTrackReleased");
        Action action3 = new RefreshAction3(this, "deleteFile");

        Action action9 = new FocusPreviousAction(this, "tabFocusBackward");
        Action action10 = new FocusNextAction(this, "tabFocusForward");
        Action action30 = new SendToPlayerAction(this, PREVIEW_PLAYER_KEY);

        getActionMap().put("loadTrack", action1);
        im.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");

        getActionMap().put("removeTrack", action2);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

        getActionMap().put("removeTrackReleased", action2b);
        // Delete has separate bindings for press and release; the release goes to NoOpSyncAction.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");


        if (Platform.isMacOS()) {
            // On macOS, Backspace removes tracks just like Delete.
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "removeTrack");
        }

        getActionMap().put("deleteFile", action3);
        // Ctrl+Delete deletes the files themselves, through clearSelection2's confirmation dialog.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK), "deleteFile");

        getActionMap().put("tabFocusBackward", action9);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "tabFocusBackward");

        getActionMap().put("tabFocusForward", action10);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");


        // The action is always in the action map so code can reach it by key, but the keystroke
        // from preferences is only bound when the flag is on.
        getActionMap().put(PREVIEW_PLAYER_KEY, action30);
        if (FeatureFlags.isEnabled(10)) {
            im.put(SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(), PREVIEW_PLAYER_KEY);
        }


    }

    /**
     * Loads the selected row's track on the deck playerRegistry chooses, and runs
     * DoubleClickPlayTask after the load; loop is passed on as the bring-to-front flag.
     */
    @Override
    public void loadSelectedItem(boolean loop) {

        Track t = getCurrentItem();

        if (t == null) {
            return;
        }
        SoundPlayer target = playerRegistry.getTargetPlayer(t);
        if (target == null || t == null) {
            return;
        }

        Runnable run1 = new DoubleClickPlayTask(this, t, target);

        loadTrackOnPlayer(target, t, loop, run1);
    }

    /**
     * Loads t on target. If t already sits on another deck, the move only happens when that deck
     * is inactive or canReplaceTrack allows it. In that case it always brings the deck to front
     * and runs FocusTrackTask, and the caller's runnables are not passed on. Otherwise t loads
     * with the given flag and runnables. A null runnable array is treated as empty.
     */
    public void loadTrackOnPlayer(SoundPlayer target, Track t, boolean bringToFront, Runnable... run2) {

        ArrayList runnables = new ArrayList();
        if (run2 != null) {
            for (Runnable run : run2) {
                runnables.add(run);
            }
        }

        if (DualSoundPlayer.getInstance().getPlayerFor(t) != null && !DualSoundPlayer.getInstance().getPlayerFor(t).equals(target)) {

            boolean canMove = true;
            SoundPlayer other = DualSoundPlayer.getInstance().getPlayerFor(t);

            if (other.isActive()) {
                canMove = DualSoundPlayer.getInstance().canReplaceTrack(other, t, false);
            }

            Runnable run1 = new FocusTrackTask(this, other, target, t);

            if (canMove) {
                target.loadTrack(t, true, run1);
            }

        } else {
            target.loadTrack(t, bringToFront, (Runnable[]) runnables.toArray(new Runnable[runnables.size()]));
        }
    }

    @Override
    public Track getCurrentItem() {
        // getItemAt turns a negative model index into null.
        return getItemAt(convertRowIndexToModel(getSelectedRow()));
    }

    @Override
    public Track getSelectedItem() {
        return getCurrentItem();
    }

    /**
     * The view row of the track, or -1 when the list doesn't hold it.
     */
    public int indexOfRow(Track3 t3) {
        int index = t3 instanceof Track ? getItemIndex((Track) t3) : -1;
        return index < 0 ? -1 : convertRowIndexToView(index);
    }

    /**
     * Removes every selected track, passing value on as removeItems' add flag, which controls the
     * deck interrupt check.
     */
    @Override
    public void setEditable2(boolean value) {
        ArrayList selectedItems = getSelectedItems();
        removeItems(selectedItems, value);
    }

    /**
     * Deletes the selected tracks' files after asking for each one. Labels fall back to English
     * when a translation is missing or empty. With more than one track, a Delete All button stops
     * further questions. A failed delete shows an error and moves on to the next track. A
     * successful one also removes the track from the playlist data, a deck analyzer and the file
     * archive, then refreshes the archive view.
     */
    @Override
    public void clearSelection2() {

        String question = translations.getString("general/dialogs/delete_file_confirmation/title");
        String message = translations.getString("general/dialogs/delete_file_confirmation/message");
        String errorTitle = translations.getString("general/dialogs/delete_file_error/title");
        String errorMessage = translations.getString("general/dialogs/delete_file_error/message");


        String deleteText = translations.getString("general/dialogs/delete_file_confirmation/delete");
        String deleteAllText = translations.getString("general/dialogs/delete_file_confirmation/delete_all");
        String cancelText = translations.getString("general/dialogs/delete_file_confirmation/cancel");

        if (deleteText == null || deleteText.length() <= 0) {
            deleteText = "Delete";
        }
        if (deleteAllText == null || deleteAllText.length() <= 0) {
            deleteAllText = "Delete All";
        }
        if (cancelText == null || cancelText.length() <= 0) {
            cancelText = "Cancel";
        }

        // FileUtil is created on first use and reused after that.
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }

        Track[] selection = getSelectedArray();

        boolean deleteAll = false;
        String[] options;
        // Delete All is offered only for a multi-selection; with two buttons, index 1 is Cancel.
        if (selection.length > 1) {
            options = new String[]{deleteText, deleteAllText, cancelText};
        } else {
            options = new String[]{deleteText, cancelText};
        }
        for (Track track : selection) {
            if (!deleteAll) {
                int choice = Dialogs.showOptionDialog(javax.swing.JFrame.getFrames()[0],
                        String.format(message, track.getDisplayName()), question, JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                // A closed dialog (negative) or the last button (Cancel) stops the whole loop, and
                // tracks not yet asked about stay untouched. Example with three buttons: choice 2
                // stops, choice 1 sets deleteAll, choice 0 deletes this track only.
                if (choice < 0 || choice >= options.length - 1) {
                    break;
                }

                if (choice > 0) {
                    deleteAll = true;
                }
            }

            boolean success = false;
            try {
                // The preference decides between the system trash and a permanent File.delete; an
                // IOException leaves success false, so the error dialog is shown.
                if (SystemPreferences.getInstance().isDeleteFilesToTrash()) {
                    success = fileUtil.recycle(track.getFile());
                } else {
                    success = track.getFile().delete();
                }
            } catch (IOException ex) {
                log.log(Level.WARNING, "", ex);
            }

            if (!success) {
                log.info("Delete file " + track.getDisplayName() + " -> ERROR.");

                Dialogs.showMessageDialog(MainWindow.getInstance(), String.format(errorMessage,
                        track.getDisplayName()), errorTitle, JOptionPane.ERROR_MESSAGE);
            } else {
                log.info("Delete file " + track.getDisplayName() + " -> OK.");
                playerPlaylist.deleteTrack(track);
                // Deck number 1 takes the track out of player 2's playlist analyzer; any other
                // deck number uses player 1's.
                if (track.getDeckNumber() == 1) {
                    playerPairs.getPlayerManager().getPlayer2().getPlaylist().getAnalyzer().removeTrack(track);
                } else {
                    playerPairs.getPlayerManager().getPlayer1().getPlaylist().getAnalyzer().removeTrack(track);
                }
                FileArchiveManager.getInstance().removeFile(track);
                FilearchivePanel.getInstance().refreshGroupView();
            }
        }

    }

    @Override
    public PlaylistCellRenderer getPlaylistRenderer() {
        return this.renderer;
    }

    public PlaylistPanel2 getPlayerPairs() {
        return playerPairs;
    }

    @Override
    public boolean isEditable() {
        return editing;
    }

    @Override
    public void setShuffle(boolean b) {
        playingFlag = b;
    }

    @Override
    public void setDragInProgress(boolean b) {
        dragInProgress = b;
    }

    public void update(Observable o, Object arg) {
        // Only PlaylistData notifications trigger a redraw; other observables are ignored.
        if (o instanceof PlaylistData) {
            log.finer("PlayList has changed! Update view.");
            refreshView();
        }
    }

    @Override
    public void playerStateChanged(PlayerEvent event) {

        // Does nothing unless waitlist mode is on; the superclass handling runs before the
        // type-specific branches.
        if(!prefs.isWaitlistMode()) {
            return;
        }
        
        super.playerStateChanged(event);
        // For type 10 without auto DJ, the deck's play position is reset and then the finished
        // track is either removed or followed by the next row on the same deck, depending on
        // preferences.
        if (event.getType() == 10) {

            if (!AutoDjController.getInstance().isAutoDjActive()) {
                event.getPlayer().setPlayPosition(true);

                if (prefs.isRemovePlayedFiles()) {
                    removeItem(event.getTrack(), false);
                }
                else if (prefs.sp_isLoadNextTrackWhenSongHasFinished()) {
                    // The row of the deck's current track is the starting point, so the track
                    // after it is loaded.
                    loadNextRowForPlayer(getItemIndex(event.getPlayer().getTrack()), event.getPlayer());
                }
            }

        } else if (event.getType() == 0) {
            Track t = event.getTrack();
            // With auto DJ in DJ play order, a listed track that arrives with this event is queued
            // right after the current top track.
            if (t != null && AutoDjController.getInstance().isAutoDjActive() && prefs.isPlayOrder_DJ_Mode() && getItemIndex(t) >= 0) {
                insertTrackNext(t);
            }
        } else if (event.getType() == 28) {

        } else if (event.getType() == 23) {
            // The track leaves the playlist data when played files are removed or fading is
            // active; while fading, the deck also gets queue position 2.
            if (prefs.isRemovePlayedFiles() || FadingPanel.getInstance().isFadingActive()) {
                playerPlaylist.deleteTrack(event.getTrack());
            }
            if (FadingPanel.getInstance().isFadingActive()) {
                SoundPlayer soundPlayer = event.getPlayer();
                if (soundPlayer != null) {
                    soundPlayer.loadTrack(QueueManager.getInstance().getTrackAt(2), false, new Runnable[0]);
                }
            }
        } else if (event.getType() == 8) {

        } else if (event.getType() == 7) {

        } else if (event.getType() == 30) {

            // Puts the current deck's track and then the other deck's on top, in DJ play order
            // with auto DJ only.
            if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode() && AutoDjController.getInstance().isAutoDjActive()) {
                updateForPlayer(QueueManager.getInstance().getCurrentDeck());
            }

        }
    }

    public int indexOfFile(Track3 item) {
        return 0;
    }

    
    /**
     * Selects every row so removeItems receives the whole list; value is passed through as its add
     * flag.
     */
    @Override
    public void setSortable3(boolean value) {
        selectAll();
        removeItems(getSelectedItems(), value);
    }

    @Override
    public void insertItem(Track3 trackFile) {
        System.out.println("addFile...not implemented");
        return;
    }

    /**
     * Wraps a Track3 as a Track and resets its index to -1 before insertion.
     */
    private Track trackFromItem(Track3 item) {
        Track track = Track.fromTrack(item);
        track.setIndex(-1);
        return track;
    }

    @Override
    public void addItemAt(Track item, int targetRow) {
        getTableModel().insertTrack(item, targetRow);
    }

    /**
     * Only logs to standard out; the track is not added.
     */
    public void addFileWithGain(Track3 trackFile, float replaygain) {
        System.out.println("unused?");
    }

    public void addTrackAt(Track3 item, int targetRow) {
        Track track = trackFromItem(item);
        getTableModel().insertTrack(track, targetRow);
    }

    @Override
    public void fadeItem(Track item, float replaygain, int row) {
        System.out.println("todo: unused.delete...");
    }

    @Override
    public void appendItem(Track3 item) {
        Track track = trackFromItem(item);
        getTableModel().appendTrack(track);
    }

    @Override
    public void appendTrack(Track item) {
        getTableModel().appendTrack(item);
    }

    public void addItemUnused(Track3 item, int row) {
        System.out.println("not used !!!!!");
    }

    @Override
    public void insertItemAt(Track item, int row) {
        System.out.println("not used !!!!!");
    }

    /**
     * Inserts the tracks at targetRow through the model in one call.
     */
    @Override
    public void addItemsAt(ArrayList items, int targetRow) {
        if (true) {
            getTableModel().insertTracks(items, targetRow);
        }
        return;
    }

    @Override
    public void normalizeSelected() {

        ArrayList selectedItems = getSelectedItemList();

        // A null selection does nothing; an empty list is still handed to the worker.
        if (selectedItems == null) {
            return;
        }

        // Replay gain is computed by ReplayGainWorker, started with execute.
        new ReplayGainWorker(selectedItems).execute();


    }

    @Override
    public Track getItemAt(int j) {
        // Negative indexes, such as -1 from a failed lookup, give null instead of reaching the
        // model.
        if (j >= 0) {
            return getTableModel().getTrack(j);
        } else {
            return null;
        }
    }

    @Override
    public void calculateSelectedBpm() {
        ArrayList selectedItems = getSelectedItemList();

        // Starts BPM analysis only when at least one track is selected.
        if (selectedItems == null || selectedItems.size() <= 0) {
            return;
        }

        new BpmAnalysisWorker(selectedItems).execute();

    }

    @Override
    public void focusPlaylist() {
        requestFocus();
    }

    @Override
    public void reverseItems() {
        // Empties the whole table model.
        getTableModel().clearPlaylist();
    }

    /**
     * Matches by file name, not by Track equality, and scans every row even after a match.
     */
    private boolean isInPlaylist(Track item) {
        boolean gefunden = false;
        ArrayList<Track3> items = getItems();
        for (Track3 track : items) {
            if (track.getFilename().equals(item.getFilename())) {
                gefunden = true;
            }
        }
        return gefunden;
    }

    /**
     * Tracks from view row startRow to the end, in view order; a negative start gives an empty
     * list.
     */
    @Override
    public ArrayList getRowItems(int startRow) {
        int rowCount = getRowCount();
        ArrayList selection = new ArrayList();

        if (startRow < 0) {
            return selection;
        }
        for (int i = startRow; i < rowCount; i++) {
            selection.add(getItemAt(convertRowIndexToModel(i)));
        }
        return selection;
    }


    @Override
    public PlaylistMouseListener getMouseHandler() {
        return null;
    }

    /**
     * -1 when the deck's track is not listed. An active deck reports the row findNextIndex gives
     * from its track row instead.
     */
    public int indexOfPlayer(SoundPlayer sp) {
        // The deck's track row is looked up first; getItemIndex returns whatever the model's
        // indexOf gives for a missing track.
        int index = getItemIndex(sp.getTrack());

        if (sp.isActive()) {
            index = findNextIndex(index, false, false);
        }
        if (index < 0) {
            index = -1;
        }

        return index;
    }

    @Override
    public Track getItemAfterLoaded() {
        // Track on the row after getLoadedTrackIndex, wrapping to row 0 at the end of the list.
        return getItemAt(nextRowIndex(getLoadedTrackIndex()));
    }

    @Override
    public int getLoadedTrackIndex() {
        SoundPlayer target = playerForTrack(getCurrentItem());

        return 0;
    }

    /**
     * Deck that currently holds t, as playerRegistry reports it.
     */
    public SoundPlayer playerForTrack(Track t) {
        return playerRegistry.getPlayerFor(t);
    }

    /**
     * Looks two rows past the slot's deck row: slot 1 at row 3 gives nextRowIndex(4), which is row
     * 5. A slot with no track gives -1, so row 1.
     */
    public Track trackAfterRow(int activePlayerSetting) {
        Track newTrack = getItemAt(nextRowIndex(rowForSlot(activePlayerSetting) + 1));

        return newTrack;
    }

    /**
     * Slot 2 means the second player; any other value means the first.
     */
    public int rowForSlot(int playlistSlot) {
        if (playlistSlot == 2) {
            return playerTwoRow();
        } else {
            return playerOneRow();
        }
    }

    /**
     * -1 when the second player is empty; otherwise the model's index of its track.
     */
    public int playerTwoRow() {
        Track playerTrack = playerPairs.getSecondPlayer().getTrack();

        if (playerTrack == null) {
            return -1;
        }

        return getTableModel().indexOf(playerTrack);
    }

    public int playerOneRow() {
        Track playerTrack = playerPairs.getFirstPlayer().getTrack();

        if (playerTrack == null) {
            return -1;
        }

        return getTableModel().indexOf(playerTrack);
    }

    @Override
    public Track findNextItem(boolean descending, boolean filtered) {
        return getItemAt(findNextIndex(getLoadedTrackIndex(), descending, filtered));
    }

    /**
     * Next row after this deck's track, skipping one more row when that row is the other deck's.
     * Example: this deck at row 2 and the other at row 3 gives row 4. Lists with fewer than two
     * rows give null.
     */
    @Override
    public Track findItemIn(SoundPlayer sp, boolean descending, boolean filtered) {
        Track selectedTrack = null;
        int nextRow = nextRowIndex(getItemIndex(sp.getTrack()));
        int otherRow = getItemIndex(DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack());
        if (getRowCount() < 2) {
            return selectedTrack;
        }

        if (nextRow == otherRow) {
            selectedTrack = getItemAt(nextRowIndex(nextRow));
        } else {
            selectedTrack = getItemAt(nextRow);
        }

        return selectedTrack;
    }

    /**
     * Takes the row findNextIndex gives and moves one row further when that is the other deck's
     * loaded track.
     */
    public Track findItemFrom(SoundPlayer sp, int row, boolean descending, boolean filtered) {
        Track findItem = getItemAt(findNextIndex(row, descending, filtered));


        // The other deck's track is checked for null before equals, so an empty other deck never
        // causes the skip.
        if ((findItem != null && DualSoundPlayer.getInstance().getOtherPlayer(sp) != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack() != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack() != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack().equals(findItem))) {
            row = row + 1;
            findItem = getItemAt(findNextIndex(row, descending, filtered));
        }

        // Still pointing at a loaded track after one skip, either the other deck's or this deck's
        // own, so the search falls back to a fixed scan from index 0.
        if ((findItem != null && DualSoundPlayer.getInstance().getOtherPlayer(sp) != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack() != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack() != null
                && DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack().equals(findItem))
                || (findItem != null && sp.getTrack() != null && findItem.equals(sp.getTrack()))) {

            // The scan bound is the size of getSelectedRows2(), and the skipped indexes are both
            // decks' rows.
            int count = getSelectedRows2().size();
            int playerOneRow = getItemIndex(DualSoundPlayer.getInstance().getPlayer1().getTrack());
            int playerTwoRow = getItemIndex(DualSoundPlayer.getInstance().getPlayer2().getTrack());

            // first row that is not loaded in either player
            for (int i = 0; i < count; i++) {
                if (i == playerOneRow || i == playerTwoRow) {
                    continue;
                } else {
                    return getItemAt(i);
                }
            }
            return null;
        }

        return findItem;
    }

    public int nextRowAfterLoaded() {
        return nextRowIndex(getLoadedTrackIndex());
    }

    @Override
    public PlaylistData getTrackList() {
        return playerPlaylist;
    }


    @Override
    public PlaylistPanelBase getPlaylistPanel() {
        return playerPairs;
    }

    @Override
    public Track getItemBeforeLoaded(boolean descending) {
        // Steps from getLoadedTrackIndex with stepIndex in the given direction.
        return getItemAt(stepIndex(getLoadedTrackIndex(), descending));
    }

    /**
     * Same idea stepping upward with previousRowIndex: one row above this deck's track, or two when
     * the first is the other deck's row.
     */
    @Override
    public Track findItem(SoundPlayer sp, boolean removeItem) {
        Track findItem = null;
        int row = previousRowIndex(getItemIndex(sp.getTrack()));
        if (row == getItemIndex(DualSoundPlayer.getInstance().getOtherPlayer(sp).getTrack())) {
            findItem = getItemAt(previousRowIndex(row));
        } else {
            findItem = getItemAt(row);
        }
        return findItem;
    }

    @Override
    public int previousRowIndex(int position) {

        // Returns the view row above position, so position 0 gives -1, which getItemAt maps to
        // null.
        int row = convertRowIndexToView(position);
        int nextRow = row - 1;
        int modelRow = convertRowIndexToModel(nextRow);
        if (modelRow < 0) {
            int lastRow = getTableModel().getRowCount() - 1;
        }
        return nextRow;
    }

    

    @Override
    public ArrayList getSelectedItems() {
        int selectedRows[] = getSelectedRows();

        // Selected view rows are mapped to model rows, in selection order.
        ArrayList selection = new ArrayList(selectedRows.length);

        for (int row : selectedRows) {
            selection.add(getItemAt(convertRowIndexToModel(row)));
        }
        return selection;
    }

    @Override
    public SoundPlayer getPlayer() {
        return null;
    }

    @Override
    public PlaylistTableModel2 getTableModel() {
        return (PlaylistTableModel2) getModel();
    }

    @Override
    public StarRatingCellRenderer getRatingRenderer() {
        return ((StarRatingCellRenderer) ratingColumn.getCellRenderer());
    }

    @Override
    public int getPosition(Track pos) {
        return getTableModel().indexOf(pos);
    }

    public PlaylistTableModel2 getWaitListModel() {
        return waitListModel;
    }


    /**
     * Collects the deck of each selected track that a deck currently holds; the cache is cleared
     * first so decks from an earlier selection don't remain.
     */
    private void refreshPlayerTracks() {

        ArrayList sliderTracks = playerRegistry.getLoadedTracks();
        Track[] values = getSelectedArray();


        cachedPlayerTracks.clear();
        for (Track track : values) {
            if (sliderTracks.contains(track)) {
                cachedPlayerTracks.add(playerRegistry.getPlayerFor(track));
            }
        }
    }

    @Override
    public void playItem(Track track, Runnable... runs) {

        playItemWith(track, true, runs);
    }

    @Override
    public void playItemWith(Track track, boolean loop, Runnable... runs) {

        // A track already on a deck stays with that deck; otherwise the registry picks the target.
        // With no deck available, nothing happens. The load always brings the deck to front.
        SoundPlayer target = DualSoundPlayer.getInstance().getTargetPlayer(track);
        if (DualSoundPlayer.getInstance().containsTrack(track)) {
            target = DualSoundPlayer.getInstance().getPlayerFor(track);
        }
        if (target == null) {
            return;
        }

        System.out.println("getNextPlayerToLoad-sp.getPlayerID() = " + target.getIndex());

        loadTrackOnPlayer(target, track, true, runs);
    }

    /**
     * Queries QueueManager for the next unblocked track after the deck's track, then, in DJ play
     * order, takes the freshly loaded track out of the list.
     */
    public void refreshAfterLoad(SoundPlayer target) {

        QueueManager.getInstance().getNextUnblocked(target.getTrack());

        if (prefs.isPlayOrder_DJ_Mode()) {
            removeItem(target.getTrack(), false);
        }
    }


    @Override
    public void moveRow(int rowIndexStart, int targetRow) {
        getTableModel().moveTrackAt(rowIndexStart, targetRow);
    }

    public void logUnusedTrack(Track track) {
        System.out.println("not used !!!");
    }

    public Track3 lastTrack() {
        return getItemAt(getTableModel().getRowCount() - 1);
    }


    @Override
    public void moveSelectedRowsDown() {

        // Swaps run from the last selected row back to the first. After the layout update, each
        // row's new position is recomputed with the same findNextIndex call to restore the
        // selection.
        int rows[] = getSelectedRows();

        // Runs from the last selected row upward, so moving a lower row out of the way first keeps
        // the higher rows' indexes valid. Example: rows 2 and 3 move down as 3 to its next row
        // first, then 2.
        for (int i = rows.length - 1; i >= 0; i--) {
            int selectedRow = rows[i];
            int nextRowToDelete = findNextIndex(selectedRow, false, true);
            playerPlaylist.moveTrackAt(selectedRow, nextRowToDelete);

        }
        updateLayout();

        for (int selectedRow : rows) {

            int nextRowToDelete = findNextIndex(selectedRow, false, true);
            restoreSelection(nextRowToDelete);
        }
    }


    @Override
    public void moveSelectedRowsUp() {

        // Same pattern as moveSelectedRowsDown, but stepping with stepIndex and in selection order.
        int rows[] = getSelectedRows();
        // Runs in selection order, top row first, so the row above is vacated before the next
        // selected row moves into it.
        for (int selectedRow : rows) {
            int nextRowToDelete = stepIndex(selectedRow, false);
            playerPlaylist.moveTrackAt(selectedRow, nextRowToDelete);
        }
        updateLayout();

        for (int selectedRow : rows) {
            int nextRowToDelete = stepIndex(selectedRow, false);
            restoreSelection(nextRowToDelete);
        }
    }

    /**
     * Reloads the decks when a move touched the top two rows, then runs runs. Each map entry pairs
     * a key index with a value index; equal pairs are skipped. A change counts when the key is row
     * 0 or 1 or the value is row 1. Example: {5=1} counts, {5=0} does not. A null map always
     * counts.
     */
    public void checkPlaylistOrder(HashMap modelRows, Runnable... runs) {
        System.out.println("check playlist");

        boolean changed = false;

        int track1 = 0;
        if (modelRows != null) {

            for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) modelRows.entrySet()) {
                int i1 = entry.getKey();
                int i2 = entry.getValue();

                if (i1 == i2) {
                    continue;
                }

                if (i1 == track1 || i1 == track1 + 1) {
                    if (i2 < i1) {
                        System.out.println(" Titel werden nach oben verschoben ! ");
                    } else {
                        System.out.println(" Titel werden verschoben nach unten ! ");
                    }
                    changed = true;
                }
                if (i2 == track1 + 1) {
                    changed = true;
                }
            }
        } else {
            changed = true;
        }

        if (!changed) {
            return;
        }


        Track t1 = getItemAtRow(0);
        Track t2 = getItemAtRow(1);

        // Runs after row 0 is on a deck (or right away when it already is), carrying row 1's
        // track, row 0's track and the caller's runnables.
        Runnable continueAfterLoad = new LoadAndRunTask(this, t2, t1, runs);


        if (!DualSoundPlayer.getInstance().containsTrack(t1)) {
            SoundPlayer target;
            // Row 0 goes to the deck that doesn't hold row 1, so both top rows can be loaded at
            // once; when row 1 isn't loaded, player 1 is used.
            if (DualSoundPlayer.getInstance().containsTrack(t2)) {
                target = DualSoundPlayer.getInstance().getOtherPlayer(DualSoundPlayer.getInstance().getPlayerFor(t2));
            } else {
                target = DualSoundPlayer.getInstance().getPlayer1();
            }
            loadTrackOnPlayer(target, t1, true, continueAfterLoad);
        } else {
            // Row 0 is already on a deck, so the follow-up runs synchronously on this thread.
            continueAfterLoad.run();
        }
    }


    public void applyHiddenColumns() {
        // Hidden columns are stored as model indexes in a byte array; indexes without a column are
        // skipped.
        byte[] hiddenColumns = SystemPreferences.getInstance().getWaitListTableHiddenColumns();

        for (byte model : hiddenColumns) {
            TableColumnExt columnExt = getModelColumn(model);
            if (columnExt != null) {
                columnExt.setVisible(false);
            }
        }

        // In waitlist mode, the decks are also refilled from the top of the list.
        if( prefs.isWaitlistMode()) {
            loadWaitListTracks();
        }

        PanelRegistry.getInstance().getMainPanel().updateView();
    }

    
    
    /**
     * The track is removed in either case; add only decides whether removeItems runs the deck
     * interrupt check.
     */
    @Override
    public void removeItem(Track track, boolean add) {
        ArrayList list = new ArrayList();
        list.add(track);
        removeItems(list, add);
    }

    /**
     * Removes the tracks and returns true; only a null list returns false. A track on an active
     * deck is checked first when add is false and either the stop-only or the
     * interrupt-confirmation preference is on. If canReplaceTrack refuses, the track is taken out
     * of the caller's list and stays in the table. Otherwise the deck's play position is reset
     * before removal.
     */
    @Override
    public synchronized boolean removeItems(ArrayList tracks, boolean add) {
        if (tracks == null) {
            return false;
        }


        synchronized (selectionLock) {
            // The selected row index is saved before removal and restored afterwards, so the
            // selection stays at the same position.
            int selectedRow = getSelectedRow();


            Iterator iter = tracks.iterator();
            while (iter.hasNext()) {
                Track track = (Track) iter.next();

                if (DualSoundPlayer.getInstance().containsTrack(track)) {


                    SoundPlayer sp = DualSoundPlayer.getInstance().getPlayerFor(track);

                    if (sp != null && sp.isActive()) {
                        if ((prefs.sp_isLoadTracksOnlyIfPlayerIsStopped() || prefs.isShowPlayerInterruptConfirmation()) && !add) {
                            if (!DualSoundPlayer.getInstance().canReplaceTrack(sp, track, add)) {
                                iter.remove();
                                continue;
                            }
                            sp.setPlayPosition(true);
                        }
                    }
                }
            }

            // Every track may have been refused, so the model is only called when some are left.
            if (tracks.size() > 0) {
                getTableModel().removeTracks(tracks);
            }

            restoreSelection(selectedRow);

        }

        return true;
    }









    /**
     * Saves the model indexes of the columns that are currently hidden; getColumns(true) includes
     * hidden columns. Each index is narrowed to a byte, so only indexes up to 127 keep their
     * value.
     */
    public void saveHiddenColumns() {

        ArrayList<Byte> hiddenColumns = new ArrayList<>();

        List<TableColumn> columns = getColumns(true);

        for (TableColumn column : columns) {
            TableColumnExt ext = (TableColumnExt) column;
            if (!ext.isVisible()) {
                hiddenColumns.add(((Integer) ext.getModelIndex()).byteValue());
            }
        }

        byte[] models = new byte[hiddenColumns.size()];
        for (int i = 0; i < models.length; i++) {
            models[i] = hiddenColumns.get(i);
        }
        SystemPreferences.getInstance().setWaitListTableHiddenColumns(models);
    }


    @Override
    public void showLastRow() {

        // On an empty table the row is -1 and nothing scrolls.
        int row = getRowCount() - 1;

        if (row >= 0) {
            scrollToRow3(row);
        }

    }

    public void scrollToRow3(int row) {

        scrollAndSelect(row, 0);

    }

    /**
     * Scrolls the cell into view, then replaces the selection with just this row.
     */
    public void scrollAndSelect(int row, int column) {
        this.scrollRectToVisible(this.getCellRect(row, column, true));
        this.clearSelection();
        setRowSelectionInterval(row, row);

    }

    @Override
    public void playRow(int row) {
        
        // The row's track goes to whichever deck QueueManager names as next and is brought to
        // front.
        QueueManager.getInstance().getNextDeck().loadTrack(getItemAt(row), true, new Runnable[0]);
        
    }

    
    /**
     * Row for an auto DJ track. In DJ play order it comes from the main panel's playlist table as
     * the row after row 0, or row 1 when both decks play; otherwise it is the track's own row.
     * Negative results become 0.
     */
    @Override
    public int indexOfItem(Track auntiDjTrack) {
        int deckToUse = 0;

        if (prefs.isPlayOrder_DJ_Mode()) {

            deckToUse = PanelRegistry.getInstance().getMainPanel().getPlaylistPanel().getTable().nextRowIndex(0);

            if (deckToUse < 0) {
                deckToUse = 0;
            }

            if (DualSoundPlayer.getInstance().isBothPlaying()) {
                deckToUse = 1;
            }

        } else {
            deckToUse = getItemIndex(auntiDjTrack);
        }

        if (deckToUse < 0) {
            deckToUse = 0;
        }

        return deckToUse;
    }



    /**
     * Player 2 is next when its track sits above player 1's; otherwise player 1. Example: player 1
     * at row 3 and player 2 at row 0 gives player 2. An empty deck counts as row -1, so an empty
     * player 2 wins against any listed player 1.
     */
    public SoundPlayer nextPlayerToLoad() {
        int counter = rowForSlot(1);
        if (rowForSlot(2) < counter) {
            counter = 1;
        } else {
            counter = 0;
        }

        if (counter == 0) {
            return DualSoundPlayer.getInstance().getPlayer1();
        } else {
            return DualSoundPlayer.getInstance().getPlayer2();
        }
    }

    /**
     * Loads row 1 onto the deck the registry picks; any other index, a track already on a deck, or
     * a deck that already holds it does nothing.
     */
    public void loadSecondSlot(int index2) {

        if (index2 != 1) {
            return;
        }

        Track secondaryTrack2 = getItemAtRow(index2);
        if (secondaryTrack2 == null || DualSoundPlayer.getInstance().containsTrack(secondaryTrack2)) {
            return;
        }
        SoundPlayer playerFor = playerRegistry.getTargetPlayer(secondaryTrack2);

        if (playerFor == null || secondaryTrack2 == playerFor.getTrack()) {
            return;
        }

        loadTrackOnPlayer(playerFor, secondaryTrack2, true, new Runnable[0]);
    }

   @Override
    public Track3 getRow(int selectedRow) {
        Track3 x = getItemAt(selectedRow);
        return x;
    }

    @Override
    public Track3[] getRows() {
        return getSelectedArray();
    }

    @Override
    public AbstractTableModel getTableModelView() {
        return getTableModel();
    }

    /**
     * Makes sure the first two rows are on the decks (in DJ play order), then runs the runnables.
     */
    public void preloadTracks(ArrayList tracks, Runnable... runs) {
        checkPlaylistOrder(null, runs);
    }

}
