/*
 * Swing table showing one player's playlist. PlaylistData holds the tracks and PlaylistTableModel2
 * turns them into rows, while the table observes PlaylistData and refreshes its view on each
 * notification. Construction builds the model, renderers and editors for fixed column indexes,
 * then adds the mouse, model, drag and key listeners, hides the preferred columns and sets an
 * ascending sort on column 0. Most selection and navigation methods convert view rows to model
 * indexes before reading tracks. Player events drive the automatic flow: a finished track is
 * removed, followed by the next one, or re-appended, depending on the waitlist, Auto-DJ,
 * tracks-mode and radio settings.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Table showing the playlist of a player.
 */
public class PlayListTable2 extends PlayListTable
    implements DragGestureListener, Observer, PreferenceChangeListener, PlayerStateListener {

  /**
   * Panel owning this table. It supplies the playlist store and, through its player, the index
   * used as the player number.
   */
  private PlaylistPanel playerPanel;

  /**
   * Observed track store. Moves and transfers go to it directly, while single inserts and appends
   * go through the table model.
   */
  PlaylistData playlistData;

  /** The same playlist as playlistData, under the name the delete worker reads. */
  PlaylistData playlistModel;

  /**
   * Singleton read anew on each player event, so preference changes apply without rebuilding the
   * table.
   */
  SystemPreferences preferences = SystemPreferences.getInstance();

  Logger logger;

  /** The logger of the delete worker's messages. */
  final Logger logger12 = Logger.getLogger(PlayListTable2.class.getName());

  /**
   * Source of the delete dialog's localized title and message, looked up by path-style keys.
   */
  ConfigReader configReader;
  /**
   * The class used to respond to mouse events.
   */
  private PlaylistMouseListener mouseHandler;
  private FileUtil fileUtil;


  /**
   * Player whose current track counts as the loaded one for getLoadedTrackIndex, and which
   * receives every load and play request.
   */
  SoundPlayer player;

  private PlaylistCellRenderer renderer;
  private TableColumnExt specialColumn;

  /**
   * Monitor taken inside removeItems in addition to that method's own synchronization.
   */
  private Boolean lock = false;

  RowState transferHandler = new RowState(this);

  private PlaylistTableModel2 tableModel;
  private NowPlayingCellRenderer nowPlayingRenderer;
  /**
   * Holds the result of the last moveItem call made by handleDjSelection.
   */
  private boolean skipPending = true;
  private boolean trackFinishing = false;
  /**
   * True only while autoLoadNext runs loadFirstItemIfEmpty. While it is set, a status 10 event
   * takes the non-tracks-mode branch of playerStateChanged.
   */
  private boolean autoLoading = false;


  /**
   * Column 18, edited with a combo box of MeterEnum values.
   */
  private TableColumnExt meterColumn;

  static {
    // Sets the comparator's static flag once, when this class loads, so it affects every instance.
    MatchRatingComparator.reverse = false;
  }

  @Override
  public int indexOfItem(Track item) {
    int index = getItemIndex(player.getTrack());
    if (index < 0) {
      index = 0;
    }
    return index;

  }

  /**
   * Order matters here. playlistData must be set before initTable builds the model and renderer
   * from it, and the model must exist before initListeners attaches a listener to it.
   */
  public PlayListTable2(SoundPlayer player, PlaylistPanel playerPanel) {
    super();
    this.player = player;
    configReader = Translator.getConfigReader();
    logger = Logger.getLogger(this.getClass().getName());
    theme = SkinManager.getInstance();
    this.playerPanel = playerPanel;
    this.playlistData = playerPanel.getPlaylistStore();
    this.playlistModel = playlistData;
    // The name carries the player index, so each player's table differs; index 1 gives
    // playlisttable1.
    setName("playlisttable" + player.getIndex());
    initTable();
    // Registered after initTable, so a refresh triggered by the store always finds the model in
    // place.
    playlistData.addObserver(this);

    initListeners();
    setupDragAndDrop();

    initKeyBindings();

    WindowManager.getInstance().hideColumns(this,
                         SystemPreferences.getInstance().getDefaultPlayListTableHiddenColumns());

    setSortable(false);
    setSortOrder(0, SortOrder.ASCENDING);
    updateUI();
  }

  /**
   * Columns are looked up by fixed index and each one is skipped when getTableColumnExt returns
   * null, so a model with fewer columns still builds.
   */
  private void initTable() {
    setFocusable(true);
    setFocusCycleRoot(true);
    this.setColumnControlVisible(true);
   this.setFillsViewportHeight(true);

    tableModel = new PlaylistTableModel2(player.getDualSoundPlayer(), playlistData, this);
    this.setModel(tableModel);

    renderer = new PlaylistCellRenderer(this, playerPanel.getPlaylistStore());
    this.setDefaultRenderer(Object.class, renderer);

    // The same renderer is used for Integer and Double cells, so numeric columns keep the playlist
    // look instead of the default number renderers.
    this.setDefaultRenderer(Integer.class, renderer);
    this.setDefaultRenderer(Double.class, renderer);

    PlaylistHighlighter highlighter = new PlaylistHighlighter(this);
    this.setHighlighters(new Highlighter[]{highlighter});

    // Column 12 gets the star rating renderer and editor. getRatingRenderer later casts this
    // column's renderer back, so it depends on this setup.
    specialColumn = getTableColumnExt(12);
    if (specialColumn != null) {
      specialColumn.setCellRenderer(new StarRatingCellRenderer());
      specialColumn.setCellEditor(new StarRatingCellEditor());
    }

    // set combo editors
    meterColumn = getTableColumnExt(18);
    if (meterColumn != null) {
      SafeComboBox c = new SafeComboBox(MeterEnum.values());
      meterColumn.setCellEditor(new DefaultCellEditor(c));
    }

    nowPlayingRenderer = new NowPlayingCellRenderer(this);
    // Column 2 uses the now-playing renderer, which is built with this table.
    TableColumnExt renderColumn = getTableColumnExt(2);
    if (renderColumn != null) {
      renderColumn.setCellRenderer(nowPlayingRenderer);
    }

    MediaCategoryIconRenderer mediaIconRenderer = new MediaCategoryIconRenderer();
    TableColumnExt iconColumn = getTableColumnExt(17);
    if (iconColumn != null) {
      iconColumn.setCellRenderer(mediaIconRenderer);
    }

    // set multiselection
    this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    configureColumnWidths();

    if (!SkinManager.getInstance().isNativeLnf()) {

    }

    // The header allows column reordering. Its listener handles clicks on column 0, and the custom
    // renderer replaces the default header renderer.
    tableHeader = getTableHeader();
    tableHeader.setReorderingAllowed(true);
    tableHeader.addMouseListener(new PlayListHeaderListener(this));

    tableHeader.getDefaultRenderer();
    ColumnHeaderAlignRenderer c =
        new ColumnHeaderAlignRenderer(this);
    tableHeader.setDefaultRenderer(c);

    this.setComponentPopupMenu(new PlaylistMenu(this));
  }

  /**
   * The mouse listener is kept in mouseHandler for getMouseHandler. The model listener attaches to
   * the model set in initTable, so this method must run after it.
   */
  private void initListeners() {
    mouseHandler = new PlaylistMouseListener(this);
    this.addMouseListener(mouseHandler);
    this.getModel().addTableModelListener(new PlayListTableModelListener(this));

    super.registerListeners();

  }

  /**
   * Scrolls to the given cell and selects its row.
   */
  public void selectRow(int row, int col) {
    // Scrolls first and then clears the selection, so the given view row ends up as the only
    // selected row.
    Rectangle cellRect = this.getCellRect(row, col, true);
    this.scrollRectToVisible(cellRect);
    this.clearSelection();

    this.setRowSelectionInterval(row, row);
  }

  private void initKeyBindings() {
    // These bindings fire while focus is in the table or any of its descendants, which includes an
    // active cell editor.
    int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
    InputMap inputMap = getInputMap(condition);

    PlayAction enterAction = new PlayAction(this, "loadTrack");
    this.getActionMap().put("loadTrack", enterAction);
    inputMap.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");

    StopIfIdleAction removeAction = new StopIfIdleAction(this, "removeTrack");
    this.getActionMap().put("removeTrack", removeAction);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

    if (Platform.isMac()) {
      // remove track with backspace key
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "removeTrack");
    }

    LockAction removeActionReleased = new LockAction(this, "removeTrackReleased");
    this.getActionMap().put("removeTrackReleased", removeActionReleased);
    // Delete press and Delete release are bound separately; the true flag in the keystroke makes
    // this one fire on release.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");

    ActionWithCallback removeFileAction = new ActionWithCallback(this, "deleteFile");
    this.getActionMap().put("deleteFile", removeFileAction);
    inputMap.put(
        KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK), "deleteFile");

    FocusBackwardAction focusBackward = new FocusBackwardAction(this, "tabFocusBackward");
    this.getActionMap().put("tabFocusBackward", focusBackward);
    // Putting Tab and Shift+Tab in this input map replaces the table's default Tab cell movement
    // with focus actions.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK),
                 "tabFocusBackward");

    FocusForwardAction focusForward = new FocusForwardAction(this, "tabFocusForward");
    this.getActionMap().put("tabFocusForward", focusForward);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");

    PreviewAction previewAction = new PreviewAction(this, "playPreviewPlayer");
    this.getActionMap().put("playPreviewPlayer", previewAction);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "playPreviewPlayer");
  }

  /**
   * Loads the selected track with a DoubleClickRunnable attached. Nothing happens without a player
   * or a selection.
   */
  @Override
  public void loadSelectedItem(boolean play) {
    Track row = getSelectedItem();
    if (player != null && row != null && player != null && row != null) {
      DoubleClickRunnable doubleClick = new DoubleClickRunnable(this, row);
      playItemWith(row, play, doubleClick);
    }
  }

  @Override
  public Track getSelectedItem() {
    // getSelectedRow is a view index, so it is converted to a model index before lookup; this
    // keeps the result right when rows are sorted.
    return getItemAt(convertRowIndexToModel(getSelectedRow()));

  }

  @Override
  public void moveItemToTop(Track track, int pos) {
    if (track == null) {
      return;
    }
    int currentIndex = getItemIndex(track);

    Track zero = getItemAtRow(0);

    if (!DualSoundPlayer.getInstance().containsTrack(zero)) {
      if (currentIndex != 0) {
        moveItem(track, 0);
      }
    } else {
      if (currentIndex != 1) {
        moveItem(track, 1);
      }
    }

  }

  @Override
  public int getItemIndex(Track track) {
    // Model index from the table model; callers such as removeItems treat a negative result as not
    // found.
    return getTableModel().indexOf(track);
  }

  @Override
  public void playItem(Track track, Runnable... r) {
    player.loadSong(track, r);

  }

  @Override
  public void setEditable2(boolean b) {
    ArrayList list = getSelectedItems();
    removeItems(list, b);
  }

  @Override
  public void clearSelection2() {

    DeleteFilesWorker c = new DeleteFilesWorker(this);
    String title = configReader.getValue("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
    String msg = configReader.getValue("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
    TaskProgressDialog taskProgressDialog = new TaskProgressDialog(c, title, msg);
    taskProgressDialog.showDialog();

  }

  @Override
  public Track[] getSelectedArray() {
    // Selected view rows in selection order, each converted to a model index. An empty selection
    // gives an empty array.
    int[] selectedRows = getSelectedRows();
    Track[] tracks = new Track[selectedRows.length];
    int i = 0;
    for (int row : selectedRows) {
      tracks[i] = getItemAt(convertRowIndexToModel(row));
      i++;
    }
    return tracks;
  }

  @Override
  public PlaylistMouseListener getMouseHandler() {
    return mouseHandler;
  }

  @Override
  public PlaylistData getTrackList() {
    return playlistData;
  }

  public PlaylistPanel getPlaylistHolder() {
    return playerPanel;
  }

  @Override
  public int getLoadedTrackIndex() {
    Track track = player.getTrack();
    if (track == null) {
      return -1;
    }
    return getTableModel().indexOf(track);
  }

  @Override
  public SoundPlayer getPlayer() {
    return player;
  }

  @Override
  public PlaylistCellRenderer getPlaylistRenderer() {
    return renderer;
  }

  @Override
  public boolean isEditable() {
    return editing;
  }

  @Override
  public void setShuffle(boolean b) {
    this.autoscrolling = b;
  }

  @Override
  public void setDragInProgress(boolean b) {
    this.dragInProgress = b;
  }

  @Override
  public void dragGestureRecognized(DragGestureEvent arg0) {
    Track[] tracks = getSelectedArray();
    arg0.startDrag(null, new TrackListTransferable(getPlayerNumber(), tracks));
    dragInProgress = false;
  }

  @Override
  public void update(Observable o, Object arg) {
    if (o instanceof PlaylistData) {
      logger.finer("PlayList has changed! Update view.");
      refreshView();
    }
  }

  @Override
  public void playerStateChanged(PlayerEvent e) {
    if (preferences.isWaitlistMode()) {
      return;
    }

    super.playerStateChanged(e);

    // Only events from this table's own player reach the status 10, 0 and 23 branches. The status
    // 30 and 29 checks below run for events from any player.
    if (e.getPlayer() == getPlayer()) {

      // Status 10 without Auto-DJ marks the player replaceable. In tracks mode, outside
      // autoLoadNext, it plays the track findNextIndex picks after the finished one and attaches
      // RemovePlayedRunnable. Otherwise it removes the finished track if remove-played is on, or
      // else passes the next track to loadNextTrackAt.
      if (e.getStatus() == 10) {
        if (!AutoDjController.getInstance().isAutoDjActive()) {
          e.getPlayer().setReplaceable(true);
          if (!preferences.isWaitlistMode()
              && !AutoDjController.getInstance().isAutoDjActive()
              && preferences.sp_isTracksModeOn(getPlayerNumber())
              && !autoLoading) {
            Track myTrack = e.getTrack();

            RemovePlayedRunnable r = new RemovePlayedRunnable(this, myTrack);
            // The index is taken before the load, while myTrack is still in the list.
            int autoplayIndex =
                findNextIndex(getItemIndex(myTrack), true, false);
            Track autoPlayNext = getItemAt(autoplayIndex);
            playItemWith(autoPlayNext, true, r);

          } else {

            if (preferences.isRemovePlayedFiles()) {
              removeItem(e.getTrack(), false);
            } else if (preferences.sp_isLoadNextTrackWhenSongHasFinished()) {

              loadNextTrackAt(getItemIndex(e.getPlayer().getTrack()));
            }
          }
        }
      } else if (e.getStatus() != 28 && e.getStatus() == 0) {
        getSelectedRow();
        player.getLcdScreenPanel().repaint();

        if (AutoDjController.getInstance().isAutoDjActive()) {
          if (preferences.isPlayOrder_DJ_Mode()) {
            handleDjTrack(e.getTrack());
          }
        } else {
          // isAuto defaults to true. If the event data is null or not a Boolean, the cast throws
          // and is caught, so the manual-start flag is left alone.
          boolean isAuto = true;
          // this flag will be set when its played from the Autoplay
          try {
            isAuto = (boolean) e.getData();
          } catch (Exception x) {
            x.printStackTrace();
          }
          if (preferences.sp_isTracksModeOn(getPlayerNumber()) && !isAuto) {
            getPlayer().setManualStart(true);
          }

        }
      }

      if (e.getStatus() == 23) {
        if (preferences.isRemovePlayedFiles() || RadioModeController.getInstance().isActive()
            || preferences.sp_isTracksModeOn(getPlayerNumber())) {
          // The track is appended first; in radio or tracks mode a replacement from TrackProvider
          // is then loaded without autoplay.
          playlistData.appendTrack(e.getTrack());
        }
        if (RadioModeController.getInstance().isActive()
            || preferences.sp_isTracksModeOn(getPlayerNumber())) {
          SoundPlayer eventPlayer = e.getPlayer();
          if (eventPlayer != null) {
            // Loads QueueManager's entry at index 2 with autoplay off and no follow-up runnables.
            eventPlayer.loadTrack(QueueManager.getInstance().getTrackAt(2), false, new Runnable[0]);
          }
        }
      }
    }

    // Status 30 moves this table's loaded track to the top, but only in DJ play order with Auto-DJ
    // active.
    if (!preferences.isWaitlistMode()
        && e.getStatus() == 30
        && SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
      if (AutoDjController.getInstance().isAutoDjActive()) {
        putLoadedTracksOnTop();
      }
    }

    if (e.getStatus() == 29) {
      trackFinishing = true;
      trackFinishing = false;
    }

  }

  /**
   * Moves t to index 0 only when getItemAt(0) returns a track.
   */
  private void handleDjTrack(Track t) {
    Track firstTrack = getItemAt(0);
    if (firstTrack != null) {
      moveItem(t, 0);
    }
  }

  @Override
  public void preferenceChange(PreferenceChangeEvent evt) {
    super.preferenceChange(evt);
  }

  public int indexOfRow(Track3 track) {
    return 0;
  }

  @Override
  public void setSortable3(boolean b) {
    ArrayList items = getSelectedRows2();
    removeItems(items, b);
  }

  @Override
  public void insertItem(Track3 track) {
    System.out.println("unused?");
  }

  /**
   * Converts to a Track and sets its index to this player's number before it is appended.
   */
  private Track toTrackRow(Track3 track) {
    Track row = Track.fromTrack(track);
    row.setIndex(getPlayerNumber());

    return row;
  }

  @Override
  public int getPlaylistId() {
    return getPlayerNumber();
  }

  /**
   * Read from the panel's player on each call, not from the player field.
   */
  public int getPlayerNumber() {
    return playerPanel.getPlayer().getIndex();
  }

  @Override
  public void addItemAt(Track track, int pos) {

    ((PlaylistTableModel2) getModel()).insertTrack(track, pos);
  }

  public void reportUnusedTrackFloat(Track3 name, float feed, int index) {
    System.out.println("not used !!!!!!");
  }

  @Override
  public void fadeItem(Track track, float feed, int index) {
    System.out.println("not used !!!!!!");
  }

  @Override
  public void appendItem(Track3 track) {
    ((PlaylistTableModel2) getModel()).appendTrack(toTrackRow(track));

  }

  @Override
  public void appendTrack(Track track) {
    ((PlaylistTableModel2) getModel()).appendTrack(track);
  }

  @Override
  public void insertItemAt(Track track, int index) {
    System.out.println("not used !!!!!");
  }

  @Override
  public void addItemsAt(ArrayList list, int i) {
    // The table model inserts the whole list, starting at index i.
    getTableModel().insertTracks(list, i);
  }

  @Override
  public void normalizeSelected() {

    ArrayList selectedRows = getSelectedItemList();

    if (selectedRows != null && selectedRows.size() > 0) {

      ReplayGainWorker c = new ReplayGainWorker(selectedRows);
      c.execute();
    }

  }

  @Override
  public ArrayList getSelectedItemList() {
    int[] rows = getSelectedRows();
    ArrayList myRows = new ArrayList(rows.length);
    for (int row : rows) {
      myRows.add(getItemAt(convertRowIndexToModel(row)));
    }
    return myRows;
  }

  @Override
  public void calculateSelectedBpm() {
    ArrayList selectedRows = getSelectedItemList();
    if (selectedRows != null && selectedRows.size() > 0) {

      BpmAnalysisWorker c = new BpmAnalysisWorker(selectedRows);

      c.execute();
    }
  }

  @Override
  public void focusPlaylist() {
    requestFocus();

  }

  /**
   * Rows past the end are ignored. Clicking an already selected row, or any row during a drag,
   * keeps the selection and sets editing. Clicking an unselected row clears editing and lets the
   * superclass change the selection.
   */
  public void changeRowSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
    if (rowIndex >= getRowCount()) {
      return;
    }
    if (!isRowSelected(rowIndex) && !dragInProgress) {
      editing = false;
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
    } else {
      editing = true;
    }

  }

  /**
   * Plays the first row only when the player holds a track that differs from it. With no track
   * loaded, nothing happens.
   */
  public void radioPlay() {
    Track track = getItemAtRow(0);
    if (player.getTrack() != null && !player.getTrack().equals(track)) {
      playItem(track, new Runnable[0]);
    }
  }

  @Override
  public void reverseItems() {
    getTableModel().clearPlaylist();
  }

  public void loadFirstIfEmpty() {
    if (player.getTrack() == null) {
      Track backup = null;
      Track track = getItemAtRow(0);
      player.loadTrack(track, true, new Runnable[]{});
    }

  }

  @Override
  public ArrayList getRowItems(int rowIndex) {

    int end = getRowCount();
    ArrayList list = new ArrayList();

    if (rowIndex < 0) {
      return getSelectedRows2();
    } else {
      for (int i = rowIndex; i < end; i++) {
        list.add(getItemAt(convertRowIndexToModel(i)));
      }
      return list;
    }
  }

  /**
   * Last model row. An empty model gives getItemAt(-1), which returns null.
   */
  public Track3 getLastTrack() {
    return getItemAt(getTableModel().getRowCount() - 1);
  }

  @Override
  public Track getItemAfterLoaded() {
    return getItemAt(nextRowModelIndex(getLoadedTrackIndex()));
  }

  /**
   * Steps one row down in view order and converts back to a model index, so a sorted order is
   * followed. A result past the last model row wraps to 0; with 4 unsorted rows, index 3 becomes 4
   * and then 0.
   */
  public int nextRowModelIndex(int rowIndex) {
    int view = convertRowIndexToView(rowIndex);
    int model = convertRowIndexToModel(view + 1);
    if (model > getTableModel().getRowCount() - 1) {
      model = 0;
    }
    return model;
  }

  @Override
  public Track findNextItem(boolean untouched, boolean limitReached) {
    int nextIndex = findNextIndex(getLoadedTrackIndex(), untouched, limitReached);
    Track nextTrack = getItemAt(nextIndex);

    while (nextTrack != null && !nextTrack.isPlayable()) {
      nextTrack = getItemAt(nextIndex++);
    }
    return nextTrack;
  }

  @Override
  public Track findItemIn(SoundPlayer or, boolean untouched, boolean limitReached) {
    return null;
  }

  /**
   * Works in model order, unlike nextRowModelIndex: loaded index plus one, wrapping to 0. With
   * nothing loaded, -1 becomes 0, giving the first row.
   */
  public Track getNextTrackWrap() {
    int wrap = getLoadedTrackIndex() + 1;
    if (wrap > getTableModel().getRowCount() - 1) {
      wrap = 0;
    }
    Track nextTrack = getItemAt(wrap);
    return nextTrack;
  }

  /**
   * Returns the tallest preferred renderer height in the row plus padding above and below, never
   * less than the table's row height. With row height 16, a tallest cell of 18 and padding 2, the
   * result is 22.
   */
  public int rowHeightWithPadding(int row, int padding) {
    int defaultHeight = this.getRowHeight();
    for (int column = 0; column < this.getColumnCount(); column++) {
      Component comp =
          prepareRenderer(getCellRenderer(row, column), row, column);
      defaultHeight =
          Math.max(defaultHeight, comp.getPreferredSize().height
                                  + 2 * padding);
    }
    return defaultHeight;

  }

  public Track getPreviousTrack() {
    int prev = previousRowIndex(getLoadedTrackIndex());
    return getItemAt(prev);
  }

  @Override
  public int previousRowIndex(int rowIndex) {
    int view = convertRowIndexToView(rowIndex);
    int model = convertRowIndexToModel(view - 1);
    if (model < 0) {
      model = getTableModel().getRowCount() - 1;
    }
    return model;
  }

  @Override
  public Track getItemBeforeLoaded(boolean limitReached) {
    int nextIndex = stepIndex(getLoadedTrackIndex(), limitReached);
    return getItemAt(nextIndex);
  }

  @Override
  public Track findItem(SoundPlayer or, boolean limitReached) {
    return null;
  }

  @Override
  public ArrayList getSelectedItems() {

    int[] rows = getSelectedRows();
    ArrayList myRows = new ArrayList(rows.length);
    for (int row : rows) {
      myRows.add(getItemAt(convertRowIndexToModel(row)));
    }

    return myRows;
  }

  /**
   * Every model access casts through here, so the model must stay a PlaylistTableModel2.
   */
  @Override
  public PlaylistTableModel2 getTableModel() {
    return (PlaylistTableModel2) getModel();
  }

  @Override
  public StarRatingCellRenderer getRatingRenderer() {
    // Relies on column 12 existing and holding the StarRatingCellRenderer set in initTable.
    return (StarRatingCellRenderer) specialColumn.getCellRenderer();
  }

  @Override
  public int getPosition(Track track) {
    return getTableModel().indexOf(track);
  }

  public void checkFirstTwoTracks() {
    System.out.println("checkPlayListForFirstTwoTracks todo!");
  }

  /**
   * Passes the track that findNextIndex picks after index to startWorker with false. A negative
   * index from findNextIndex gives a null track.
   */
  private void loadNextTrackAt(int index) {
    int autoplayIndex = findNextIndex(index, true, false);
    Track autoPlayNext = getItemAt(autoplayIndex);
    startWorker(false, player, autoPlayNext);

  }

  /**
   * In DJ play order with Auto-DJ active, it loads row 0 when the player is empty. Otherwise it
   * searches with findNextIndex from i minus one and passes the result to startWorker with true,
   * again only when the player is empty.
   */
  public void loadFromIndex(int i) {
    if (preferences.isPlayOrder_DJ_Mode()
        && AutoDjController.getInstance().isAutoDjActive()) {
      Track track = getItemAtRow(0);
      if (player.getTrack() == null) {
        player.loadSong(track, new Runnable[]{});
      }
    } else {
      i--;
      if (player.getTrack() == null) {
        int autoplayIndex = findNextIndex(i, true, false);
        Track autoPlayNext = getItemAt(autoplayIndex);
        startWorker(true, player, autoPlayNext);
      }

    }

  }

  @Override
  public void playRow(int index) {
    playItemWith(getItemAt(0), true, new Runnable[]{});
    handleDjSelection(getSelectedRow());

  }

  @Override
  public void playItemWith(Track row, boolean autoPlay, Runnable... r) {

    player.loadTrack(row, autoPlay, r);
  }

  @Override
  public Track getItemAt(int rowIndex) {

    // A negative index gives null. This lets callers pass -1 from getSelectedRow or
    // getLoadedTrackIndex without a check.
    if (rowIndex >= 0) {
      return getTableModel().getTrack(rowIndex);
    }
    return null;
  }

  /**
   * In DJ play order, moves the loaded track to index 0 when it is in the list but not first, and
   * stores moveItem's result in skipPending. The selected row is scrolled into view in every mode.
   */
  public void handleDjSelection(int selectedRow) {

    if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {

      Track track = player.getTrack();

      if (track != null && playlistData.hasTrack(track)
          && playlistData.indexOfTrack(track) != 0) {
        skipPending = moveItem(track, 0);
        refreshRows();

      }
    }
    ensureRowVisible(selectedRow);
  }

  @Override
  public void moveRow(int window1, int window2) {
    // Both indexes go straight to the store, whose observer notification then refreshes this
    // table.
    playlistData.moveTrackAt(window1, window2);
  }

  public void copyTrackTo(Track track, PlayListTable2 to) {
    // Moves the track from this store into the other table's store through transferTrack.
    playlistData.transferTrack(track,
                               to.getPlaylistHolder().getPlaylistStore());
  }

  @Override
  public void putLoadedTracksOnTop() {
    if (player.getTrack() != null) {
      moveItem(player.getTrack(), 0);

    }
  }

  @Override
  public void moveSelectedRowsDown() {
    int[] rows = getSelectedRows();

    for (int i = rows.length - 1; i >= 0; --i) {
      int window1 = rows[i];
      int bottom = findNextIndex(window1, false, true);
      playlistData.moveTrackAt(window1, bottom);

    }
    int lastRow = 0;
    for (int row : rows) {
      lastRow = findNextIndex(row, false, true);
      ensureRowVisible(lastRow);
    }
  }

  @Override
  public void moveSelectedRowsUp() {
    // Mirror of moveSelectedRowsDown: rows are handled top-down with stepIndex, then the rows are
    // refreshed and each new position is scrolled into view.
    int[] rows = getSelectedRows();

    for (int window1 : rows) {
      int top = stepIndex(window1, false);
      playlistData.moveTrackAt(window1, top);

    }
    refreshRows();
    int lastRow = 0;
    for (int row : rows) {
      lastRow = stepIndex(row, false);
      ensureRowVisible(lastRow);
    }

  }

  public void autoLoadNext() {
    // checkFirstTwoTracks always runs; the load itself is skipped in waitlist mode.
    checkFirstTwoTracks();
    if (!preferences.isWaitlistMode()) {
      autoLoading = true;
      loadFirstItemIfEmpty();
      autoLoading = false;
    }
  }

  public void loadFirstItemIfEmpty() {
    if (player.getTrack() == null) {
      Track track = this.getFirstItem();
      player.loadTrack(track, true, new Runnable[]{});
    }
  }

  @Override
  public void removeItem(Track row, boolean autoPlay) {
    ArrayList list = new ArrayList();
    list.add(row);
    removeItems(list, autoPlay);
  }

  @Override
  public synchronized boolean removeItems(ArrayList rows, boolean autoPlay) {
    if (rows == null) {
      return false;
    }

    synchronized (lock) {

      int currentIndex = -1;
      if (rows.size() > 0
          && getItemIndex((Track) rows.get(0)) > -1) {
        currentIndex = getItemIndex((Track) rows.get(0));
      }
      Iterator iter = rows.iterator();
      while (iter.hasNext()) {
        Track t = (Track) iter.next();
        // A track held by a playing player, when either load-only-if-stopped or the interrupt
        // confirmation is on and autoPlay is false, stays in the playlist if canReplaceTrack
        // refuses. It is dropped from rows through the iterator, which changes the caller's list.
        // If replacement is allowed, the player is marked replaceable and the track is removed.
        if (DualSoundPlayer.getInstance().containsTrack(t)) {
          SoundPlayer elem1 = DualSoundPlayer.getInstance().getPlayerFor(t);

          if (elem1 != null && elem1.isPlaying()
              && (preferences.sp_isLoadTracksOnlyIfPlayerIsStopped() || preferences
              .isShowPlayerInterruptConfirmation())
              && !autoPlay) {

            if (!DualSoundPlayer.getInstance().canReplaceTrack(elem1, t, autoPlay)) {
              iter.remove();
            } else {
              elem1.setReplaceable(true);
            }

          }
        }

      }

      if (rows.size() > 0) {
        getTableModel().removeTracks(rows);
      }

      // Scrolls to the old first index if that row still exists, otherwise to the last row.
      // Removing row 9 of 10 leaves 9 rows, so the last row is shown.
      if (currentIndex != -1 && currentIndex > -1) {
        if (currentIndex < getRowCount()) {
          ensureRowVisible(currentIndex);
        } else {
          ensureLastRowVisible();
        }

      }

      return true;
    }
  }

  public void noop() {

  }

  @Override
  public void showLastRow() {
    if (getRowCount() > 0) {
      scrollToRow2(getRowCount() - 1);
    }

  }

  public void scrollToRow2(int row) {
    selectRow(row, 0);
  }

  @Override
  public PlaylistPanelBase getPlaylistPanel() {
    return getPlaylistHolder();
  }

  @Override
  public Track3 getRow(int i) {
    return getItemAt(i);
  }

  @Override
  public Track3[] getRows() {
    return getSelectedArray();
  }

  @Override
  public AbstractTableModel getTableModelView() {
    return getTableModel();
  }
}
