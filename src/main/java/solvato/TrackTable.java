/*
 * Swing table for the file archive's tracks, backed by a ColumnHeaders model it owns and shown
 * through a sort and filter pipeline. Because of that pipeline, view rows are converted to model
 * rows before items are read. The constructor fixes the setup order: column identifiers,
 * renderers, editors, widths and sorting, then the header and drag-and-drop, then listeners and
 * key bindings, and finally updateUI to apply the theme colours. Groups are listed through
 * loadGroup, which empties the model and starts a TrackLoadWorker whose done step restores
 * selection and focus. Player events, preference changes and the table-view commands route back
 * into the model's selection, the panel or the archive manager.
 */
package solvato;

import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.table.TableColumnExt;

public class TrackTable extends StripedTable implements 
Autoscroll, PreferenceChangeListener, PlayerStateListener, TableView, FilearchiveModel{

    
	/**
	 * Action and input map keys. PREVIEW_TRACK and SHOW_CONTEXT_MENU get their actions in
	 * setupKeyBindings, and REMOVE_TRACK is mapped to Backspace on Mac there.
	 */
	public static final String PREVIEW_TRACK="previewTrack";
	public static final String SHOW_CONTEXT_MENU="showContextMenu";
	public static final String REMOVE_TRACK="removeTrack";
	FileUtil fileUtil =null;
    FilearchivePanel panel;
    ConfigReader config;
    Logger log;
    private JTableHeader header;
    /**
     * Set by changeSelectionUnlessKept when it declines a selection change, and cleared when it
     * passes one through.
     */
    private boolean selectionSuppressed = false;
    /**
     * While true, changeSelectionUnlessKept leaves the current selection alone even for clicks on
     * unselected rows; setKeepSelection writes it.
     */
    boolean keepSelection=false;
    private NowPlayingCellRenderer firstColumnRenderer;
    private ColumnHeaders trackModel;
    /**
     * updateUI checks this field for null, because JTable's constructor calls updateUI before the
     * field initializers of this class have run.
     */
    private SkinManager colorScheme = SkinManager.getInstance();
	/**
	 * A 20-pixel band on each side of the visible area; a drag cursor inside this band makes
	 * autoscroll move the view.
	 */
	private Insets autoscrollInsets = new Insets(20, 20, 20, 20);
	TableColumnExt editableColumn;
	private TableColumnExt meterColumn;
    /**
     * The most recent worker started by loadGroup, kept so that the next load can cancel it while
     * it is still running.
     */
    private SwingWorker loadWorker;

    
    
    public TrackTable(FilearchivePanel panel)
    {
        // The model gets its group store from the panel argument, since this.panel isn't set until
        // after the super call.
        super(new ColumnHeaders(panel.getGroupStore()));
        this.trackModel=(ColumnHeaders) getModel();
        // setOwner gives the model a back reference to this table.
        this.trackModel.setOwner(this);
        this.panel=panel;
        config = Translator.getInstance();
        this.log = Logger.getLogger(getClass().getName());
        this.setName("fatable");
        
        assignColumnIdentifiers();
        configure2();
        setFocusable(true);
        setFocusCycleRoot(true);
        registerListeners(); 
        
        setupKeyBindings();
        
        // This explicit call is the first one that applies colours, because the super
        // constructor's call ran while colorScheme was still null.
        updateUI();
        
    }



	private void assignColumnIdentifiers()
	{
		// getColumns(true) includes hidden columns, so columns that start hidden also receive an
		// identifier.
		List<TableColumn> columns = this.getColumns(true);
		
		for(TableColumn column : columns)
		{
			// The identifier is built from the model index: for example, model column 8 gets
			// "col8" wherever the column sits in the view.
			column.setIdentifier("col" + column.getModelIndex());
			
		}
	}

	
	
	
    private void configure2()
    {
    	
        // Dragging a column border only trades width with the neighbouring column, so the total
        // width stays the same.
        setAutoResizeMode(AUTO_RESIZE_NEXT_COLUMN);
        setColumnSelectionAllowed(false);
        setupRenderersAndEditors();
        
        TextField2 textField = new TextField2();
        textField.setFont(this.getFont());
        // This default only reaches Object columns that have no editor of their own. The column
        // editors set in setupRenderersAndEditors take precedence over it, for example the star
        // rating and genre editors.
        setDefaultEditor(Object.class, new IdleTimeoutCellEditor(textField));


        
        
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                
        
        updateStripeColors();
        configureSorting();
        
        
        header = getTableHeader();
        
        header.addMouseListener(new HeaderMouseAdapter(this));
        
        AlignedColumnHeaderRenderer headerRenderer = new AlignedColumnHeaderRenderer(this);
    	header.setDefaultRenderer(headerRenderer);

        
        header.setUpdateTableInRealTime(false);
        // Typing while a row is selected doesn't start a cell edit.
        setAutoStartEditOnKeyStroke(false);
        
        setupDragAndDrop();
                
        WindowManager.getInstance().register(this, SystemPreferences.getInstance().fa_getDefaultTableHiddenColumns());
        
    }

    
    
	private void setupRenderersAndEditors()
	{
		// One renderer instance serves Object, Integer and Long cells. getCellRenderer and
		// setDecimalPlaces reach it again through the Object default.
		TrackTableCellRenderer cellRenderer = new TrackTableCellRenderer(this); 
        setDefaultRenderer(Object.class, cellRenderer);
        setDefaultRenderer(Integer.class, cellRenderer);
        setDefaultRenderer(Long.class, cellRenderer);
     
        // findColumnExt returns null for a model index the model lacks, so each special renderer
        // or editor below is only installed when its column exists.
        TableColumnExt decibelColumn = this.findColumnExt(16);
        if(decibelColumn != null)
        {
        	decibelColumn.setCellRenderer(new DecibelCellRenderer());
        }
        
        
        // Kept in a field because the star rating column stays accessible to other code after
        // setup.
        editableColumn = this.findColumnExt(8);
        if(editableColumn != null)
        {
        	editableColumn.setCellRenderer(new StarRatingCellRenderer());
        	editableColumn.setCellEditor(new StarRatingCellEditor());
        }
        
        meterColumn = this.findColumnExt(18);
        if(meterColumn != null)
        {
            
        	// The combo box lists every MeterEnum constant as a choice for model column 18.
        	SafeComboBox comboBox = new SafeComboBox(MeterEnum.values());
        	meterColumn.setCellEditor(new DefaultCellEditor(comboBox));
        	
        }
        
        TableColumnExt genreColumn = this.findColumnExt(10);
        if(genreColumn != null)
        {
            // The same list file feeds the Id3Genres instance and the chooser, so both work from
            // one genre list.
            File file = SystemPreferences.getInstance().g_getGenresListFile();
            Id3Genres instance = Id3Genres.getInstance(file);
            ListModelAdapter listModel = new ListModelAdapter(instance);
            FileBackedChooser chooser = new FileBackedChooser(file, listModel);
            genreColumn.setCellEditor(new IdleTimeoutCellEditor(chooser));
        	
        }
        
        TableColumnExt danceStyleColumn = this.findColumnExt(19);
        if(danceStyleColumn!= null)
        {
        	File file = SystemPreferences.getInstance().g_getDanceStyleListFile();
        	DanceStyleList danceStyles = DanceStyleList.load(file);
        	ListModelAdapter listModel = new ListModelAdapter(danceStyles);
        	FileBackedChooser chooser = new FileBackedChooser(file, listModel);
        	DefaultCellEditor editor = new IdleTimeoutCellEditor(chooser);
        	// Dance style cells need two clicks to start editing, so a single click only selects
        	// the row.
        	editor.setClickCountToStart(2);
        	danceStyleColumn.setCellEditor(editor);
        	
        }
        
        firstColumnRenderer = new NowPlayingCellRenderer(this);
        TableColumnExt firstColumn = this.findColumnExt(0);
        if(firstColumn != null)
        {
        	firstColumn.setCellRenderer(firstColumnRenderer);
        }
  
        
        TableColumnExt mediaColumn = this.findColumnExt(17);
        if(mediaColumn != null)
        {
        	mediaColumn.setCellRenderer(new MediaCategoryIconRenderer());
        }
        
	}
    
	/**
	 * Despite its name, this sets the width bounds of individual columns and then packs all
	 * columns; the table colours are set in applyColors.
	 */
	protected void updateStripeColors()
	{
		ConfigReader conf = Translator.getInstance();
		    
       
	    TableColumnExt column0 = this.getColumnExt(0);
        TableColumnExt column1 = this.getColumnExt(1);
        TableColumnExt column2 = this.getColumnExt(2);
        TableColumnExt column6 = this.getColumnExt(6);
        TableColumnExt column20 = this.getColumnExt(20);
        TableColumnExt column7 = this.getColumnExt(7);
        TableColumnExt column10 = this.getColumnExt(10);
        TableColumnExt column11 = this.getColumnExt(11);
        TableColumnExt column5 = this.getColumnExt(5);
        TableColumnExt column12 = this.getColumnExt(12);
        TableColumnExt column9a = this.getColumnExt(9);
        TableColumnExt column10a = this.getColumnExt(10);
        TableColumnExt column8 = this.getColumnExt(8);
        TableColumnExt column14 = this.getColumnExt(14);
        TableColumnExt column15 = this.getColumnExt(15);
        TableColumnExt column17 = this.getColumnExt(17);

        
        // Columns 6 and 20 get identical bounds: preferred and minimum width 45, maximum 1000,
        // with "139.9" as the prototype value.
        column6.setPreferredWidth(45);
        column6.setPrototypeValue("139.9");
        column6.setMaxWidth(1000);
        column6.setMinWidth(45);
        
        column20.setPreferredWidth(45);
        column20.setPrototypeValue("139.9");
        column20.setMaxWidth(1000);
        column20.setMinWidth(45);
        
        column7.setMinWidth(50);
        column7.setPreferredWidth(50);
        column7.setPrototypeValue("99:99");
        
        // Column 0 is pinned at 50 pixels by equal minimum, preferred and maximum widths, until
        // the TableUtils call below.
        column0.setPreferredWidth(50);
        column0.setPrototypeValue(">>");
        column0.setMaxWidth(50);
        column0.setMinWidth(50);

        column1.setPreferredWidth(20);  
        column1.setMinWidth(30);
        
        
        TableUtils.setColumnWidths(column1, 30, 1000, 30);
        TableUtils.setColumnWidths(column0, 30, 30, 30);
        TableUtils.setColumnWidths(column7, 55, 1000, 55);
        TableUtils.setColumnWidths(column10a, 50, 1000, 50);
        TableUtils.setColumnWidths(column12, 45, 1000, 45);
        TableUtils.setColumnWidths(column5, 60, 1000, 60);
        TableUtils.setColumnWidths(column9a, 30, 1000, 30);
        TableUtils.setColumnWidths(column8, 70, 80, 70);
        TableUtils.setColumnWidths(column14, 30, 1000, 50);
        TableUtils.setColumnWidths(column15, 70, 1000, 70);
        TableUtils.setColumnWidths(column2, 70, 1000, 70);
        // Column 17 is the only one fetched here that is checked for null before use.
        if(column17 != null)
        {
            TableUtils.setColumnWidths(column17, 22, 22, 22);

        }
      
        
        // Runs after all bounds are set, so packing works within the minimum and maximum widths
        // chosen above.
        packAll();
        
	}




    
    private void configureSorting()
    {
    	setSortable(true);

    	// Feature flag 10 also controls the preview key and the double-click preview. When it is
    	// on, the first column can't be sorted.
    	if(FeatureFlags.isEnabled(10))
    	{
	    	TableColumnExt firstColumn = findColumnExt(0);
	    	if(firstColumn != null)
	    	{
        		firstColumn.setSortable(false);
	    	}
    	}
    	
    	TableColumnExt sortColumn = this.findColumnExt(14); 
        if(sortColumn != null)
        {
        	sortColumn.setComparator(new NaturalOrderComparator2());
        }
        // Called with no extra filters, so the pipeline holds only the multi-column sorters, and
        // only when that preference is on.
        applyFilters(new Filter[] {});
    }


    @SuppressWarnings("unchecked")
	public void applyFilters(Filter... filters)
    {
        // Each call rebuilds the whole pipeline, so filters from an earlier call that aren't
        // passed again are dropped.
        ArrayList filterList2 = new ArrayList();

        if(SystemPreferences.getInstance().gui_isUseMultiColumnSort())
        {
            // When the preference is on, ascending sorters on columns 3, 4 and 11 come first, and
            // the given filters follow them in their order.
            filterList2.add(new ShuttleSorter(3, true));
            filterList2.add(new ShuttleSorter(4, true));
            filterList2.add(new ShuttleSorter(11, true));
        }
        
        // An explicit null array is accepted and adds no filters.
        if(filters != null)
        {
        	for(Filter filter : filters)
        	{
        		filterList2.add(filter);
        	}
        }
        super.setFilters(new FilterPipeline((Filter[]) filterList2.toArray(new Filter[filterList2.size()])));
    }
    
    
    

    private void setupDragAndDrop()
    {
    	setDragEnabled(true);
        // Drops are handled by TrackTableDropTarget, which also receives the panel.
        setDropTarget(new TrackTableDropTarget(this, panel));
        // A copy-or-move drag gesture on the table is reported to RowDragGestureListener.
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, 
        		DnDConstants.ACTION_COPY_OR_MOVE, new RowDragGestureListener(this));
    }
    
    public ArrayList getSelectedTrackList()
    {
    	
    	
    	// Each selected view row is converted to its model row before the item is read. The list
    	// follows the view's selection order and is empty when nothing is selected.
    	int[] selectedRows = getSelectedRows();
    	ArrayList trackList = new ArrayList(selectedRows.length);
		for(int selectedRow : selectedRows)
    	{
    		int convertRowIndexToModel = convertRowIndexToModel(selectedRow);
			Track3 item = getTrackModel().getItemAt(convertRowIndexToModel);
			trackList.add(item);
    	}
    	
    	return trackList;
    }
    
    
    private void registerListeners()
    {
        
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        addKeyListener(new TableKeyAdapter(this));
        setComponentPopupMenu(FileArchivePopupMenu2.getInstance(panel));
        addMouseListener(new TableMouseHandler(this));
        
        
        try {
			// If registration throws a PriorityException, it is logged and construction goes on
			// without player events reaching this table.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} catch (PriorityException e) {
			log.log(Level.WARNING, "", e);
		}
        
    }
    
    
    final void handleDoubleClick()
    {
    	
		// The preference is read at the time of each click. ACTION_ID3_INLINE and any other value
		// do nothing here; inline editing is switched on in preferenceChange instead.
		TrackActionType action = SystemPreferences.getInstance().fa_getTableDoubleClickAction();
		if(action == TrackActionType.ACTION_ID3_DIALOG)
		{
            getController().showSelectedTracks();
		}
		else if(action == TrackActionType.ACTION_PREVIEWPLAYER)
		{
			// The preview action only runs when feature flag 10 is on; otherwise a double click
			// with the preview setting does nothing.
			if(FeatureFlags.isEnabled(10))
			{
				ActionEvent ev = null;
				// The action receives a null event, so it must not depend on the event.
				getActionMapForTable().get(TrackTable.PREVIEW_TRACK).actionPerformed(ev);
			}
		}
		else if(action == TrackActionType.ACTION_LOAD_TRACK)
		{
			loadSelectedTrack();
		}
    }
    
    
    
    
     

	private void setupKeyBindings()
    {
		// Bindings go into the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they also fire while a
		// child such as a cell editor has the focus.
		InputMap map = getFocusInputMap();
		ColumnMenuAction columnMenuAction = new ColumnMenuAction(this,
				SHOW_CONTEXT_MENU, 1);
		getActionMapForTable().put(SHOW_CONTEXT_MENU, columnMenuAction);

		
		BaseItemAction previewAction = new BaseItemAction(this, PREVIEW_TRACK,
				1);
		getActionMapForTable().put(PREVIEW_TRACK, previewAction);

		
		map.put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), SHOW_CONTEXT_MENU);

		if(FeatureFlags.isEnabled(10))
		{
			// The preview key is bound only when feature flag 10 is on. refreshKeyBindings and
			// savePreviewKeyStroke work on this same map entry.
			map.put(SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(), TrackTable.PREVIEW_TRACK);
		}
		
		if(Platform.isMac())
		{
			map.put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), TrackTable.REMOVE_TRACK);
			
		}
		
		EnterKeyAction enterAction = new EnterKeyAction(this);
		// Instead of binding a new key, this looks up the action name that ENTER already has and
		// puts EnterKeyAction under that name.
		Object enterKey = map.get(KeyStroke.getKeyStroke("ENTER"));
		getActionMapForTable().put(enterKey, enterAction);
					
		
		
    }
    
    
    
	final void loadSelectedTrack()
	{
		SoundPlayer targetPlayer = null;
		
		// Only the first selected row decides the target player. Nothing happens when the
		// selection is empty or when no target player is returned.
		if(this.getRows().length >0)
		{
			Track3 trackItem = this.getRows()[0];
			
    		DualSoundPlayer d = DualSoundPlayer.getInstance();
    		targetPlayer = d.getTargetPlayer(Track.fromTrack(trackItem));
		
    		if (targetPlayer != null)
    			getController().addTrackToGroup(targetPlayer.getIndex());
		}
		
		
		
	}
	
	
	
	
	public InputMap getFocusInputMap(){
		
		// Same map that setupKeyBindings fills, so lookups through findKeyStroke see those
		// bindings.
		return getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	public int indexOfRow(Track3 track) 
	{
		// Returns a model index (the position in the item list) or -1, not a view row; convert it
		// before selecting or scrolling.
		return getTrackModel().getItems().indexOf(track);
	}
	
	public Track3[] getRows()
	{
		
		int[] selectedRows = getSelectedRows();
		Track3[] tracks = new Track3[selectedRows.length];
		
		
		for (int i = 0; i < selectedRows.length; i++) 
    	{
    		// The array from getSelectedRows is overwritten in place with model indexes. The
    		// tracks keep the view's selection order, and the result is empty when nothing is
    		// selected.
    		selectedRows[i] = convertRowIndexToModel(selectedRows[i]);
			Track3 track = getTrackModel().getItemAt(selectedRows[i]);
			tracks[i] = track;
    	}
    	
    	return tracks;
       
	}

	public Track3 getSelectedTrack() 
	{
		// Uses the lead selected row only. Call it while a row is selected, since otherwise -1
		// goes into convertRowIndexToModel.
		int convertRowIndexToModel = convertRowIndexToModel(getSelectedRow());
    	Track3 trackItem = getTrackModel().getItemAt(convertRowIndexToModel);
		return trackItem;
       
	}
	

	@Override
	public void updateUI() {
		super.updateUI();
		
		// colorScheme is null during the superclass constructor's call, so colours are only
		// applied on later calls, starting with the constructor's own updateUI.
		if(colorScheme != null)
		{
			applyColors();
		}
		
		
	}




    private void applyColors()
    {
        // Colours are read from ThemeManager's static fields on each call, so a theme change takes
        // effect at the next updateUI.
        setBackground(ThemeManager.colorTableBg);
        setAlternateBackground(ThemeManager.colorTableBg2);
        setSelectionBackground(ThemeManager.colorFocusSelectionBg);
        // Stored in a field of this class; getSelectionBackground returns it whenever the table
        // isn't the focus owner.
        setSelectionBackgroundInactive(ThemeManager.colorSelectionBg);
        setForeground(ThemeManager.colorTableFg);
        setSelectionForeground(ThemeManager.colorFocusSelectionFg);
        setGridColor(ThemeManager.colorGrid);
        setGridColor(ThemeManager.colorGrid);
        
        setGridColor(ThemeManager.colorGrid);
        
        // The font comes from the preferences; preferenceChange sets it again when
        // "gui.table.font" changes.
        setFont(SystemPreferences.getInstance().gui_getTableFont());
        
    }
    
    
    
    
    public FilearchivePanel getController()
    {
        return this.panel;
    }
    
    public JTableHeader getHeader(){
    	
    	return this.header;
    }


   
      
    
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		
		// Every selection event, including those still adjusting, sends the selected tracks to the
		// record panel's cover view before the default handling runs.
		PanelRegistry.getInstance().getRecordPanel().getCoverPanel().setItems(getRows());
		
		super.valueChanged(e);
	}
    
    

	public void playerStateChanged(PlayerEvent ev) 
	{
		
		// Event types are matched by number. 0 and 33 only repaint. 11 and 34 select the event's
		// track through the model. 31 adds it through addRow. Other types are ignored.
		switch(ev.getType())
		{
			case 0:
				
				repaint();
			
				break;
			case 33:
				repaint();
				break;
			
			case 11:
			case 34:
				
				// Only a negative Integer value, for example -1, stops the selection; a value of
				// any other type passes through.
				if(ev.getValue() instanceof Integer)
				{
					int pos = (Integer)ev.getValue();
					
					if(pos < 0)
					{
						return;
					}
				}
				

				Track3 item = ev.getItem();
				
				selectTrack(item, false);
				
				break;
			    
			case 31:
			    
			    addRow(ev.getItem());
                
                break;
		}
		
	}

    
    
	@Override
	public void preferenceChange(PreferenceChangeEvent ev) 
	{
		
		super.preferenceChange(ev);
		
		// Each branch tests a different key. Since one event carries one key, at most one branch
		// runs.
		if(ev.getKey().equals("gui.table.font"))
		{
			setFont(SystemPreferences.getInstance().gui_getTableFont());
			repaint();
		}
		if(ev.getKey().equals("fa.table.dblclick_action"))
		{
			// Cells become editable only for the inline ID3 action; any other double-click action
			// makes the table read-only again.
			if(SystemPreferences.getInstance().fa_getTableDoubleClickAction() == TrackActionType.ACTION_ID3_INLINE)
			{
				setEditable(true);
			}else
			{
				setEditable(false);
			}
		}
		if(ev.getKey().equals("gui.use_mcs"))
		{
			// The group store's search filter is switched on when the archive search type equals
			// the value of SEARCH_TYPE_FILTER, and off otherwise.
			panel.getPanels().getGroupStore().setSearchFilter(
					SystemPreferences.getInstance().getFileArchiveSearchType() == SearchType.SEARCH_TYPE_FILTER.getValue());
		}
		

	}



	public void addRow(Track3 track) 
	{
		// This is not a plain insertion: it hands the track to the model's selectItem with
		// addInNewTab set to true.
		selectTrack(track, true);
	}
	
	
	
	public void selectTrack(Track3 track, boolean addInNewTab) 
	{
		// The model handles this selection, not this table's selection model.
		getTrackModel().selectItem(track, addInNewTab);
		
	}
	
	


	public Track3 getRow(int i)
	{
		// Takes a model index. Negative indexes return null, and other indexes go straight to
		// getItemAt with no upper check.
		if(i>= 0)
		{
			Track3 item = getTrackModel().getItemAt(i);
			return item;
		}
		return null; 
		
	}


	public void removeAll(boolean onlySelected) {
		// The flag isn't read; the panel removes all of its files.
		panel.removeAllFiles();
		
	}


	public void deleteSelected(boolean onlySelected) {
		// The flag isn't read; this removes the selected rows through removeSelectedTracks.
		removeSelectedTracks();
		
	}


	public void deleteFromDisk() 
	{
		// DeleteFilesWorker2 runs under a progress dialog whose title and message come from
		// translation keys. The empty array means no callbacks run afterwards.
		DeleteFilesWorker2 worker = new DeleteFilesWorker2(this);
		
		
		String title = this.config.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
		String message = this.config.getString("general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
		TaskProgressDialog taskProgressDialog = new TaskProgressDialog(worker, title, message);
		taskProgressDialog.showDialog(new Runnable[]{});
		
	}


	public void reloadDisk()
	{
		// Delegates to the panel, passing false.
		panel.reloadFromDisk(false); 
	}
	
	public void reload()
	{
		panel.refreshGroupView();
	}


	public void importItunes() 
	{
    	ItunesChooserDialog chooser = new ItunesChooserDialog();
        ConfigReader translator = Translator.getInstance();
        chooser.setTitle(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/title"));
        chooser.setAddButtonText(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
        chooser.setCancelButtonText(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
        chooser.setStatusText(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
        chooser.setLibraryLabel(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
        chooser.setSearchLabel(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
        chooser.setNoItunesMessage(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']"));
        chooser.setUnknownFormatMessage(translator.getString("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']"));
        // These assignments change the shared PlaylistColumn objects, so the translated labels
        // apply wherever those columns are used.
        PlaylistColumn.TITLE.label = translator.getString("soundplayer/playlist/jlabel[@id='col_title']");
        PlaylistColumn.ARTIST.label = translator.getString("soundplayer/playlist/jlabel[@id='col_artist']");
        PlaylistColumn.LENGTH.label = translator.getString("soundplayer/playlist/jlabel[@id='col_length']");
        PlaylistColumn.GENRE.label = translator.getString("soundplayer/playlist/jlabel[@id='col_genre']");
        chooser.setInitialPath(SystemPreferences.getInstance().fa_getITunesLocation());
        // Files are added only when the dialog returns 0. The dialog is owned by the first frame
        // the application has.
        if(chooser.showDialog(JFrame.getFrames()[0]) == 0)
        {
            
            ArrayList list = chooser.getSelectedFiles();
            File files[] = null;
            if(list != null)
            	files = (File[])list.toArray(new File[list.size()]);
            if(files != null)
                panel.addFiles(panel.getGroupTree().getSelectedItem(), files, 0);
        }
		
	}


	public void openCdDialog() {

		// The CD dialog is opened without an owner window.
		new OpenCdDialog(null).setVisible(true);
		
	}





	public void doNothing() 
	{
		
		
	}


	public void refreshPanel() 
	{
		panel.updateView();
		
	}


	public void showSelected() {
		panel.showSelectedTracks();
		
	}

	
	
	public ArrayList getTracks()
	{
		// Items are converted in model order, not view order, so sorting and filtering don't
		// apply. A null item list gives an empty result.
		ArrayList trackItems = getTrackItems();
		ArrayList tracks = new ArrayList();
		if(trackItems != null)
		{
			for(Object o : trackItems)
			{
				Track3 track = (Track3) o;
				tracks.add(Track.fromTrack(track));
			}
		}
		return tracks;
	}
	
	
	
	
	public void loadPlaylistFile(File file, LibraryItem group, boolean backGroundTask)
	{
		
	    if(file == null)
	    {
	    	return;
	    }
	        
		// Directories and files that aren't playlists are skipped. A read error is logged and
		// leaves the list null, so nothing is added.
		if(!file.isDirectory() && PlaylistIO.isPlaylistFile(file))
		{
	        PlaylistIO playlistIO = new PlaylistIO();
	        ArrayList list = null;
	        try
	        {
	            list = playlistIO.read(file);
	        }
	        catch(IOException e)
	        {
	            log.log(Level.WARNING, "", e);
	        }
	        if(list != null && list.size() > 0)
	        {
	            File files[] = new File[list.size()];
	            int i = 0;
	            for(Iterator iterator = list.iterator(); iterator.hasNext();)
	            {
	                String s = (String)iterator.next();
	                // Each entry is taken as a path string, and relative entries resolve against
	                // the working directory.
	                files[i] = new File(s);
	                i++;
	            }
	            // backGroundTask is passed straight through; importFile uses it to carry its
	            // updateSelection flag.
	            panel.addFiles(group, files, -1, backGroundTask);
	        }
		}
	    
	}

	
	
	public void loadPlaylistFile(File file)
	{
		// Uses the group selected in the tree and always runs as a background task.
		loadPlaylistFile(file, this.panel.getGroupTree().getSelectedItem(), true);
	}


	// Only changes the selection for unselected rows while the current selection is not to be kept
	public void changeSelectionUnlessKept(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
	    // Rows past the end, such as a click below the last row, change nothing.
	    if(rowIndex >= getRowCount())
	    {
	        return;
	    }
	    
	
	    
	    // Pressing on a row that is already selected never changes the selection, so a multi-row
	    // selection survives a press inside it.
	    if(!this.isRowSelected(rowIndex))
	    {
	    	if(!keepSelection)
	    	{
				selectionSuppressed = false;
				
	    		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	    	}
	    	else{
	    		selectionSuppressed = true;	    		
	    	}
		}
	    else{
	    	selectionSuppressed=true;
	    	
	    	
	    }
	}






	public ArrayList getTrackItems()
	{
		// Returns the model's item list in model order.
		return getTrackModel().getItems();
	}


	public Track3 getFirstSelectedTrack() 
	{
		Track3 track=null; 
		// The first entry is the topmost selected view row, since getSelectedRows is ascending;
		// the result is null when nothing is selected.
		ArrayList selectedTracks = getSelectedTrackList();
		if(selectedTracks != null && selectedTracks.size() > 0)
		{
			track = (Track3) selectedTracks.get(0);
		}
		return track;
	}


	public ArrayList getAllTracks() 
	{
		// The loop covers the view rows, so tracks that are filtered out are missing and the order
		// follows the current sort.
		ArrayList list = new ArrayList(getTrackItems().size());
		for (int i = 0; i < getRowCount(); i++) 
    	{
			//An dieser Stelle muss toModel und nicht toView verwendet werden als Paramater
			//von getItemAt, da getItemAt die Track3-Liste verwendet und nicht die TableView-Repraesentation
    		int convertRowIndexToModel = convertRowIndexToModel(i);
			Track3 item = getTrackModel().getItemAt(convertRowIndexToModel);
			list.add(item);
    	}
		return list;
	}


	public ArrayList getSelectedTracks() 
	{
	    int[] selectedRows = getSelectedRows();
	    ArrayList list = new ArrayList(selectedRows.length);
		for(int row: selectedRows)
    	{
    		int convertRowIndexToModel = convertRowIndexToModel(row);
			Track3 trackItem = getTrackModel().getItemAt(convertRowIndexToModel);
            // Same traversal as getSelectedTrackList, but each item is converted with
            // Track.fromTrack.
            list.add(Track.fromTrack(trackItem));
    	}
    	
    	return list;
	}





	public ActionMap getActionMapForTable() {
		return getActionMap();
	}
	

	public ColumnHeaders getTrackModel() {
		
		return (ColumnHeaders) getModel();
	}


	public void loadIntoPlayer(int player)
	{
		SoundPlayer soundplayer =null; 
		
		// Player 1 or 2 chooses the deck. Any other number leaves soundplayer null, so the loop
		// loads nothing.
		switch (player) 
		{
			case 1:
				soundplayer = MainWindow.getInstance().getPlayerDeck().getPlayer1();
				break;
			case 2:
				soundplayer = MainWindow.getInstance().getPlayerDeck().getPlayer2();
				break;
	
			default:
				break;
		}
		
		Track3[] rows = getRows();
		
		for(Track3 track : rows)
		{
			
			if(soundplayer != null)
			{
				// Each selected track, in selection order, is loaded into the player and added to
				// that player's playlist view.
				soundplayer.loadSongFromInfo(track, new Runnable[]{});	
				soundplayer.getPlaylist().getView().addRow(track);
			}
		}

		
		
	}

	
	


	public void deleteFiles() {
		// Only repaints the current rows through refreshRows.
		refreshRows();

	}






	


	public void savePreviewKeyStroke()
	{
		javax.swing.KeyStroke targetKeyStrokeForVariableNameAction = findKeyStroke(getFocusInputMap(), TrackTable.PREVIEW_TRACK);
		// Stores the key bound to PREVIEW_TRACK in the focus map, or null when none is bound.
		SystemPreferences.getInstance().fa_setPreviewPlayerKeyStroke(targetKeyStrokeForVariableNameAction);
	}




	public static javax.swing.KeyStroke findKeyStroke(InputMap inputMap, String variableNameAction) {
		if(inputMap != null)
		{
			// allKeys also includes keys from the parent map. The first key whose action name
			// matches wins.
			for (KeyStroke keyStroke : inputMap.allKeys())
			{
				// Every value reached this way must be a String for the cast to succeed.
				String object = (String) inputMap.get(keyStroke);
				if(object.equals(variableNameAction))
				{
					return keyStroke;
				}
			}
		}
		return null;
		
	}



	public void removeSelectedTracks() 
	{
		
		Track3[] rows = getRows();
        if (rows == null || rows.length == 0) {
        	return;
        }
        // The archive manager removes the selected tracks before the lead row index is read.
        FileArchiveManager.getInstance().removeFiles(rows);
        int selectRow = this.getSelectedRow();
        if(selectRow < 0)
        {
        	return;
        }

        
        // The same view index is reselected once the panel's pending work has run. For example,
        // after removing row 5 of 10, row 5 (the former row 6) is selected. After removing row 9
        // of 10, the index 9 is past the 9 remaining rows, so the last row, 8, is selected.
        ScrollToRowRunnable scrollToRowRunnable = new ScrollToRowRunnable(this, selectRow);
        panel.runAfter(new Runnable[]{scrollToRowRunnable});
		
	}

	
	

	public void onDeselect() 
	{
	}


	public void setDecimalPlaces(int places)
	{
		// Writes into the shared renderer, so Object, Integer and Long cells all use the new
		// value.
		getCellRenderer().decimalPlaces = places;
		repaint();
	}

	public TrackTableCellRenderer getCellRenderer()
	{
		// The cast holds because setupRenderersAndEditors installed a TrackTableCellRenderer as
		// the Object default.
		return (TrackTableCellRenderer) getDefaultRenderer(Object.class);
	}
	
	
	
	public void loadGroup(LibraryItem group, boolean refreshOnly, boolean scrollToTop, Runnable... runnables)
	{
		// The model is emptied and the selection cleared before any worker starts, so the table
		// shows no rows while loading.
		getTrackModel().clear();
		
	    clearSelection();
		
		if(loadWorker!=null && !loadWorker.isDone())
		{
			// The cancelled worker's done returns at once, leaving cursor, columns and selection
			// to the new worker.
			loadWorker.cancel(true);
		}
		
		// Omitted runnables arrive as an empty array, so done's loop simply does nothing.
		SwingWorker worker = new TrackLoadWorker(this, group, scrollToTop, refreshOnly , runnables);
        worker.execute();
        loadWorker=worker;
        // Set after execute. When this runs on the event thread, done can't clear it first,
        // because done is delivered on that same thread.
        setLoading(true);
		
	}
	

	final void showRatingColumn()
	{
		// Despite its name, this acts on model column 2 and tells the column control to show all
		// columns; hideRatingColumn does the reverse.
		TableColumnExt findColumnExt = this.findColumnExt(2);
		if(findColumnExt!=null)
		{
			if(!findColumnExt.isVisible())
			{
				findColumnExt.setVisible(true);
			}
		}
		
		if(this.getColumnControl() instanceof SortedColumnControlButton)
		{
			SortedColumnControlButton sortedColumnControlButton = (SortedColumnControlButton) this.getColumnControl();
			sortedColumnControlButton.setShowAllColumns(true);

		}
		
	}
	
	final void hideRatingColumn()
	{
		TableColumnExt findColumnExt = this.findColumnExt(2);
		if(findColumnExt != null)
		{
			if(findColumnExt.isVisible())
			{
				findColumnExt.setVisible(false);
			}
		}
		
		if(this.getColumnControl() instanceof SortedColumnControlButton)
		{
			SortedColumnControlButton sortedColumnControlButton = (SortedColumnControlButton) this.getColumnControl();
			sortedColumnControlButton.setShowAllColumns(false);

		}
	}

	public void refreshAllRows() 
	{
		System.out.println("lieber nicht generell aufrufen! => CHECK CODE");
		// A full data change also clears the table's selection; refreshRows updates rows without
		// doing that.
		getTrackModel().fireTableDataChanged();
	}
	
	
	
	public void repaintTable()
	{
		repaint();
	}

	public Insets getAutoscrollInsets() 
	{
		return autoscrollInsets;
	}

	public void autoscroll(Point cursorLocn) {
		Rectangle outer = getVisibleRect();
        // Cursors outside the visible area cause no scrolling.
        if(outer.contains(cursorLocn)){
	        Insets insets = getAutoscrollInsets();
	        // For example, with the visible area at y 100 and height 400, the inner area spans y
	        // 120 to 480. A cursor at y 490 shifts the view down by 490-120-360 = 10 pixels, and a
	        // cursor at y 105 shifts it up by 15.
	        Rectangle inner = new Rectangle(
	                            outer.x + insets.left,
	                            outer.y + insets.top,
	                            outer.width - (insets.left + insets.right),
	                            outer.height - (insets.top + insets.bottom));
	        if (!inner.contains(cursorLocn)) {
	            // shift the visible area by the distance the cursor lies outside the inner area
	            outer.x += Math.min(0, cursorLocn.x - inner.x)
	                    + Math.max(0, cursorLocn.x - inner.x - inner.width);
	            outer.y += Math.min(0, cursorLocn.y - inner.y)
	                    + Math.max(0, cursorLocn.y - inner.y - inner.height);
	            scrollRectToVisible(outer);
	        }
        }
	}
	
	

	@Override
	public AbstractTableModel getTableModel() 
	{
		// Same ColumnHeaders instance as getTrackModel, typed as AbstractTableModel.
		return getTrackModel();
	}
	
	

	// ---------------------------------------------------------------- columns and colours

	private java.awt.Color selectionBackgroundInactive;

	/**
	 * The column (visible or hidden) showing the model column, or null when there is none.
	 */
	public TableColumnExt findColumnExt(int modelIndex)
	{
		// Hidden columns are searched too; the first column with a matching model index wins.
		for (TableColumn column : getColumns(true))
		{
			if (column.getModelIndex() == modelIndex && column instanceof TableColumnExt)
			{
				return (TableColumnExt) column;
			}
		}
		return null;
	}

	/**
	 * Selection colour while the table doesn't have the focus.
	 */
	public void setSelectionBackgroundInactive(java.awt.Color color)
	{
		this.selectionBackgroundInactive = color;
		repaint();
	}

	@Override
	public java.awt.Color getSelectionBackground()
	{
		// The inactive colour applies whenever the table isn't the focus owner, which includes the
		// time a cell editor holds the focus.
		if (selectionBackgroundInactive != null && !isFocusOwner())
		{
			return selectionBackgroundInactive;
		}
		return super.getSelectionBackground();
	}

	// ---------------------------------------------------------------- rows and selection

	private boolean loading = false;
	/**
	 * Holds the highlighters while setHighlightEnabled(false) is in effect; it is null otherwise.
	 */
	private org.jdesktop.swingx.decorator.Highlighter[] savedHighlighters;
	/**
	 * Filled only by GroupCounter.count, with group ids as keys and Integer counts as values.
	 */
	private java.util.HashMap groupCache = new java.util.HashMap();
	/**
	 * Inner class instance, so its counts go into this table's groupCache.
	 */
	private GroupCounter groupCounter = new GroupCounter();

	/**
	 * The tracks as the table shows them (sorted and filtered), top to bottom.
	 */
	public ArrayList getDisplayedTracks()
	{
		// Walks every view row and converts each to its model row, giving exactly what the table
		// shows and in that order.
		int rows = getRowCount();
		ArrayList list = new ArrayList(rows);
		for (int i = 0; i < rows; i++)
		{
			list.add(getTrackModel().getItemAt(convertRowIndexToModel(i)));
		}
		return list;
	}

	public ArrayList getSelectedRows2()
	{
		// Returns all displayed tracks, not only the selected ones.
		return getDisplayedTracks();
	}

	/**
	 * Selects the view row and scrolls to it; rows out of range are ignored.
	 */
	public void selectRow(int row)
	{
		if (row < 0 || row >= getRowCount())
		{
			return;
		}
		// Replaces any previous selection with this single row.
		setRowSelectionInterval(row, row);
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	public void selectFirstRow()
	{
		selectRow(0);
	}

	public void selectLastRow()
	{
		selectRow(getRowCount() - 1);
	}

	/**
	 * Moves the selection one row down (to the first row when nothing is selected).
	 */
	public void selectNextRow()
	{
		int row = getSelectedRow();
		// For example, on row 9 of 10, min(10, 9) keeps the selection at row 9. In an empty table,
		// selectRow(0) is ignored.
		selectRow(row < 0 ? 0 : Math.min(row + 1, getRowCount() - 1));
	}

	/**
	 * Moves the selection one row up (to the first row when nothing is selected).
	 */
	public void selectPreviousRow()
	{
		int row = getSelectedRow();
		// Row 0 and "nothing selected" both lead to row 0.
		selectRow(row <= 0 ? 0 : row - 1);
	}

	public void selectNext()
	{
		selectNextRow();
	}

	public void selectPrevious()
	{
		selectPreviousRow();
	}

	public void setKeepSelection(boolean keep)
	{
		this.keepSelection = keep;
	}

	public void scrollToTop()
	{
		if (getRowCount() > 0)
		{
			scrollRectToVisible(getCellRect(0, 0, true));
		}
	}

	public void scrollToEnd()
	{
		if (getRowCount() > 0)
		{
			scrollRectToVisible(getCellRect(getRowCount() - 1, 0, true));
		}
	}

	/**
	 * Scrolls to the row of the given model index.
	 */
	public void scrollToRow(int modelRow)
	{
		// The index is checked against the model's row count before it is converted to a view row.
		if (modelRow < 0 || modelRow >= getTrackModel().getRowCount())
		{
			return;
		}
		// A model row that the filters hide maps to -1 and is not scrolled to.
		int row = convertRowIndexToView(modelRow);
		if (row >= 0)
		{
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	/**
	 * Repaints all rows without loading them again.
	 */
	public void refreshRows()
	{
		int rows = getTrackModel().getRowCount();
		if (rows > 0)
		{
			// Updates model rows 0 to n-1, which repaints them without clearing the selection.
			getTrackModel().fireTableRowsUpdated(0, rows - 1);
		}
	}

	/**
	 * Loads the listed group again from the archive.
	 */
	public void refresh()
	{
		getTrackModel().refresh();
	}

	/**
	 * Empties the archive's search and lists the selected group again.
	 */
	public void clearSearch()
	{
		panel.clearSearch();
	}

	public void clearContent()
	{
		getTrackModel().clear();
	}

	/**
	 * While the group loads, the table shows the wait cursor.
	 */
	public void setLoading(boolean loading)
	{
		this.loading = loading;
		// A null cursor makes the table use its parent's cursor again.
		setCursor(loading ? java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) : null);
	}

	/**
	 * Switches the table's highlighters off (and back on).
	 */
	public void setHighlightEnabled(boolean enabled)
	{
		if (!enabled)
		{
			// A second disable finds no highlighters and keeps the saved array. A disable with
			// none installed saves nothing, so a later enable only repaints.
			if (getHighlighters().length > 0)
			{
				savedHighlighters = getHighlighters();
				setHighlighters(new org.jdesktop.swingx.decorator.Highlighter[0]);
			}
		}
		else if (savedHighlighters != null)
		{
			setHighlighters(savedHighlighters);
			savedHighlighters = null;
		}
		repaint();
	}

	// ---------------------------------------------------------------- changed tracks

	/**
	 * Puts the changed track into its row, if the table lists it, and repaints that row.
	 */
	public void updateTrack(Track3 track)
	{
		if (track == null)
		{
			return;
		}
		ArrayList items = getTrackModel().getItems();
		// Finds the row by equals in model order. A track the table doesn't list is ignored.
		int index = items.indexOf(track);
		if (index >= 0)
		{
			// The stored object is replaced by the given one, and only that model row is
			// repainted.
			items.set(index, track);
			getTrackModel().fireTableRowsUpdated(index, index);
		}
	}

	/**
	 * The recordings folder's tracks, for the recordings group.
	 */
	public ArrayList getRecordings()
	{
		// Asks the archive manager for the recordings, passing false.
		return FileArchiveManager.getInstance().loadRecordings(false);
	}

	/**
	 * Imports a file into the group: a playlist file's entries, or the file itself.
	 */
	public void importFile(File file, LibraryItem group, boolean updateSelection)
	{
		// Both a null file and a null group leave everything unchanged.
		if (file == null || group == null)
		{
			return;
		}
		if (!file.isDirectory() && PlaylistIO.isPlaylistFile(file))
		{
			// updateSelection becomes addFiles' background-task argument on both paths.
			loadPlaylistFile(file, group, updateSelection);
		}
		else
		{
			panel.addFiles(group, new File[] {file}, -1, updateSelection);
		}
	}

	/**
	 * Binds the preview key stroke from the preferences again.
	 */
	public void refreshKeyBindings()
	{
		InputMap map = getFocusInputMap();
		// The old preview key is removed first, so a changed key stroke doesn't leave both keys
		// bound.
		javax.swing.KeyStroke old = findKeyStroke(map, TrackTable.PREVIEW_TRACK);
		if (old != null)
		{
			map.remove(old);
		}
		// Nothing is bound when the flag is off or the preference holds no key stroke.
		if (FeatureFlags.isEnabled(10) && SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke() != null)
		{
			map.put(SystemPreferences.getInstance().fa_getPreviewPlayerKeyStroke(), TrackTable.PREVIEW_TRACK);
		}
	}

	// ---------------------------------------------------------------- group tree

	/**
	 * Collapses the selected group of the tree, or all groups.
	 */
	public void collapseRows(boolean all)
	{
		FileArchiveTree tree = panel.getGroupTree();
		if (all)
		{
			// Counts down so that collapsing a row doesn't shift the rows still to visit. Row 0 is
			// skipped, so the top row stays expanded.
			for (int i = tree.getRowCount() - 1; i > 0; i--)
			{
				tree.collapseRow(i);
			}
		}
		else if (tree.getSelectionPath() != null)
		{
			tree.collapsePath(tree.getSelectionPath());
		}
	}

	/**
	 * Expands the selected group of the tree, or all groups.
	 */
	public void expandRows(boolean all)
	{
		FileArchiveTree tree = panel.getGroupTree();
		if (all)
		{
			// getRowCount is read again on each pass, so children revealed by one expansion are
			// expanded in later passes as well.
			for (int i = 0; i < tree.getRowCount(); i++)
			{
				tree.expandRow(i);
			}
		}
		else if (tree.getSelectionPath() != null)
		{
			tree.expandPath(tree.getSelectionPath());
		}
	}

	/**
	 * Track counts of the groups by group id, shown in the tree.
	 */
	public java.util.HashMap getGroupCache()
	{
		return groupCache;
	}

	public GroupCounter getGroupCounter()
	{
		return groupCounter;
	}

	/**
	 * Counts the tracks of a group (with its subgroups when the preferences show them) into the
	 * group cache.
	 */
	public class GroupCounter
	{
		public int count(LibraryItem group)
		{
			// Each call queries the archive again and overwrites the cached count for that group
			// id. Subgroups are included when the preference says so.
			int count = FileArchiveManager.getInstance().countFiles(group,
					SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());
			groupCache.put(group.getId(), Integer.valueOf(count));
			return count;
		}
	}

	// ---------------------------------------------------------------- commands of the table view

	/**
	 * Reads the group tree again, so groups added in the background (an import) show up, and
	 * lists the selected group.
	 */
	public void reloadGroup()
	{
		// The tree model is reloaded before the group view refreshes, so the refresh sees any new
		// groups.
		panel.getGroupTree().reloadModel();
		panel.refreshGroupView();
	}

	public void updateLayout()
	{
		// Delegates to refreshPanel, which asks the panel to update its view.
		refreshPanel();
	}

	/**
	 * Calls removeAll, which removes all of the panel's files; the flag has no effect there.
	 */
	public void setSortable3(boolean onlySelected)
	{
		removeAll(onlySelected);
	}

	/**
	 * Calls deleteSelected, which removes the selected tracks from the archive.
	 */
	public void setEditable2(boolean onlySelected)
	{
		deleteSelected(onlySelected);
	}

	/**
	 * Calls deleteFromDisk, which deletes the selected files under a progress dialog.
	 */
	public void clearSelection2()
	{
		deleteFromDisk();
	}

	/**
	 * Shows the panel's layout menu.
	 */
	public void selectAll2()
	{
		panel.showLayoutMenu();
	}

	/**
	 * Opens the CD dialog.
	 */
	public void sortRows()
	{
		openCdDialog();
	}

	/**
	 * Reloads the panel from disk.
	 */
	public void scrollToBottom()
	{
		reloadDisk();
	}

	/**
	 * Shows the selected tracks through the panel.
	 */
	public void resetLayout()
	{
		showSelected();
	}

	public void setColumnsVisible(boolean visible)
	{
		// Shows or hides the column control.
		setColumnControlVisible(visible);
	}

}
