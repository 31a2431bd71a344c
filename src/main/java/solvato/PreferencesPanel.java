/*
 * Builds a six-page settings editor whose controls mirror values held by the shared
 * SystemPreferences instance and writes them back to it. buildLayout builds every page through
 * build methods that each run only once, then clicks the general tab so that page shows first.
 * refresh, which load calls, copies the stored values into the controls and records the starting
 * locale and archive directory. savePreferences, which isLoaded also calls, writes every control
 * back and returns whether the locale or archive directory changed. The two choose methods only
 * fill text fields, so nothing they pick reaches preferences until a save.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Font;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Controls are created only by the build methods, so refresh and savePreferences must run after
 * buildLayout; apart from knobModeCombo in refresh, they use every control field without a null
 * check.
 */
public class PreferencesPanel extends AbstractSettingsPage
{
	private SafeComboBox faDoubleClickCombo;
	private TextField2 faDirectoryField;
	private SafeComboBox trackFormatCombo;
	TextField2 customFormatField;
	/**
	 * Page containers, each null until its build method runs; the build methods use that null as
	 * their build-once guard.
	 */
	PageHeaderPanel mixerPanel;
	PageHeaderPanel playlistsPanel;
	PageHeaderPanel fileArchivePanel;
	PageHeaderPanel tablesPanel;
	PageHeaderPanel soundPlayerPanel;
	private TabButton generalTab;
	/**
	 * Package-visible; savePreferences clears it after writing all values.
	 */
	boolean dirty = false;
	private ColoredCheckBox enableTickerBox;
	private ColorLabel player1WaveformColor;
	private ColorLabel player2WaveformColor;
	private ColoredCheckBox use3WidgetsBox;
	private ColoredCheckBox overrideWaveformBox;
	private ColorLabel player1BeatColor;
	private ColorLabel player2BeatColor;
	private ColoredCheckBox showPlayTimeBox;
	private SafeComboBox playlistsDoubleClickCombo;
	/**
	 * Locale item built by refresh from the stored locale; savePreferences compares the chosen
	 * item against it with equals to decide whether a restart is needed.
	 */
	private LocaleItem initialLocale;
	/**
	 * Absolute archive path recorded by refresh; savePreferences compares the field's resolved
	 * path against it, so refresh must have run before any save.
	 */
	private String initialFaDirectory;
	private PreferencesPanel2 owner;
	/**
	 * Reset to false at the start of each savePreferences call, set there by a locale or directory
	 * change, and returned by it.
	 */
	boolean restartRequired = false;
	/**
	 * Shared Translator from getInstance; the pages look up almost all their captions through it
	 * by path-like keys.
	 */
	Translator translator3;
	private SystemPreferences preferences;
	private ColoredCheckBox showTooltipsBox;
	private ColoredCheckBox antialiasBox;
	private ColoredCheckBox checkUpdatesBox;
	private JComboBox localeCombo;
	private ColoredCheckBox showQuitConfirmationBox;
	private ColoredCheckBox askOnCloseBox;
	private SafeComboBox knobModeCombo;
	private SafeComboBox pitchSliderModeCombo;
	private ColoredCheckBox errorReportBox;
	private ColoredCheckBox infoPanelBox;
	private ColoredCheckBox faConsistencyBox;
	private ColoredCheckBox faBackupBox;
	private ColoredCheckBox clearFaSearchBox;
	private ColoredCheckBox saveLastSearchBox;
	private ColoredCheckBox deleteToTrashBox;
	private ColoredCheckBox faCachingBox;
	private ColoredCheckBox saveMetaBox;
	private ColoredCheckBox upperCaseFontBox;
	private ColoredCheckBox liveSearchBox;
	private ColoredCheckBox emptyFaHintBox;
	private ColoredCheckBox multiColumnSortBox;
	TextField2 iTunesLocationField;
	private NumberSpinner sessionsSpinner;
	private boolean loaded = false;
	
	public PageHeaderPanel generalPanel;
	/**
	 * Tab identifiers handed to TabButton in createHeader, one per page.
	 */
	public static final String PAGE_FA = "fa";
	public static final String PAGE_MIXER = "mixer";
	public static final String PAGE_SOUNDPLAYER = "soundplayer";
	public static final String PAGE_TABLES = "tables";
	public static final String PAGE_GENERAL = "general";
	public static final String PAGE_PLAYLISTS = "playlists";
	
	@Override
	public void unload()
	{
		
	}
	@Override
	protected RadioButtonPanel createHeader()
	{
		// Each tab is built from its page id and a translated caption and gets its own listener
		// object constructed around this panel; only the general tab is kept in a field, because
		// buildLayout clicks it.
		generalTab = new TabButton(	PAGE_GENERAL,translator3.getText("setup/gui/section[@id='general']/jlabel[@id='general']/text"));
		generalTab.addActionListener(new ResetFormatAction(this));
		
		TabButton tablesTab = new TabButton(PAGE_TABLES, translator3.getText("setup/gui/section[@id='tables']/jlabel[@id='headline']/text"));
		tablesTab.addActionListener(new ResetTitleAction(this));
		TabButton soundPlayerTab = new TabButton(PAGE_SOUNDPLAYER, translator3.getText("setup/gui/section[@id='player']/jlabel[@id='headline']/text"));
		soundPlayerTab.addActionListener(new ResetArtistAction(this));
		TabButton mixerTab = new TabButton(PAGE_MIXER, translator3.getText("setup/gui/section[@id='mixer']/jlabel[@id='headline']/text"));
		mixerTab.addActionListener(new ResetGenreAction(this));
		TabButton fileArchiveTab = new TabButton(PAGE_FA, translator3.getText("setup/gui/section[@id='filearchive']/jlabel[@id='headline']/text"));
		fileArchiveTab.addActionListener(new ResetAlbumAction(this));
		TabButton playlistsTab = new TabButton(PAGE_PLAYLISTS, translator3.getText("setup/gui/section[@id='playlists']/jlabel[@id='headline']/text"));
		playlistsTab.addActionListener(new ResetCommentAction(this));

		// The base header is extended rather than replaced, and the six tabs are appended in this
		// order.
		RadioButtonPanel header = super.createHeader();
		
		header.addItem(generalTab);
		header.addItem(tablesTab);
		header.addItem(soundPlayerTab);
		header.addItem(mixerTab);
		header.addItem(fileArchiveTab);
		header.addItem(playlistsTab);
		
		// Zero insets and zero gap place the tab buttons edge to edge.
		header.setLayout(new MigLayout("insets 0, gap 0","[]","[]"));
		
		return header;
	}
	
	/**
	 * Only stores the owner and fetches the two singletons; no controls exist until buildLayout
	 * runs.
	 */
	public PreferencesPanel(PreferencesPanel2 owner)
	{
		super();
		
		this.owner = owner;
		
		translator3 = Translator.getInstance();
		preferences = SystemPreferences.getInstance();
	}
	
	
	final void buildMixerPanel()
	{
		// The guard makes repeated calls do nothing, so the page and its combo are never built
		// twice.
		if( mixerPanel != null )
		{
			return;
		}

		mixerPanel = new PageHeaderPanel( this, this );
		// In TableLayout, -2.0 means preferred size and -1.0 fills the leftover space, so the
		// columns are the label, a fixed 15-pixel gap and a stretching column for the combo, over
		// one preferred-height row.
		double[][] layoutSizes = new double[][] { // columns
			{ -2.0, 15.0, -1.0 },
			{   // rows
				-2.0
			}
		};

		mixerPanel.setLayout( new TableLayout( layoutSizes ) );
		
		TextLabel knobModeLabel = new TextLabel( translator3.getText("setup/gui/section[@id='mixer']/jlabel[@id='knobmode']/text" ) );
		mixerPanel.add( knobModeLabel , "0,0,0,0" );
		
		// Entry order matters: the stored knob mode is used directly as the selected index, so 0,
		// 1 and 2 map to these three entries in order, and savePreferences stores the selected
		// index back.
		String[] knobModes =
		{ 
				translator3.getText("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_top_to_bottom']/text"), 
				translator3.getText("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_bottom_to_top']/text"),
				translator3.getText("setup/gui/section[@id='mixer']/jlabel[@id='knobmode_left_to_right']/text")
		};
		knobModeCombo = new SafeComboBox( ( Object[] )knobModes );
		knobModeCombo.setSelectedIndex( preferences.getKnobMode() );

		mixerPanel.add( knobModeCombo, "2,0,0,0" );
	}
	
	final void buildPlaylistsPanel()
	{
		if(playlistsPanel != null)
		{
			return;
		}
		
		playlistsPanel = new PageHeaderPanel(this,this);
		playlistsPanel.setLayout(new MigLayout("insets 0","[]15![fill,grow]", "[]5!"));
		
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		double[][] layoutSizes = new double[][]
	            		                             {
	            		     						{  // columns
	            		     							-2.0, -2.0
	            		     						},
	            		     						{  // rows
	            		     							-2.0
	            		     						}
	            		     					};
				
		TableLayout layout = new TableLayout(layoutSizes);
		layout.setHGap(7);
		layout.setVGap(7);
		panel.setLayout(layout);	
		
		TextLabel doubleClickLabel = new TextLabel();
		translator3.localizeLabel( doubleClickLabel, "setup/gui/section[@id='playlists']/jlabel[@id='double_click_action']" );
		panel.add(doubleClickLabel,"0,0");		
		playlistsDoubleClickCombo = new SafeComboBox();
		// These labels are set on fields reached through the class name, so the new text is seen
		// by every other user of these constants, not only by this combo.
		TrackAction.ACTION_LOAD_TRACK.label = translator3.getText("setup/gui/section[@id='playlists']/message[@id='action_load_track']");
		TrackAction.ACTION_PREVIEWPLAYER.label = translator3.getText("setup/gui/section[@id='playlists']/message[@id='action_previewplayer']");
		TrackAction.ACTION_ID3_INLINE.label = translator3.getText("setup/gui/section[@id='playlists']/message[@id='action_id3_inline']");
		TrackAction.ACTION_ID3_DIALOG.label = translator3.getText("setup/gui/section[@id='playlists']/message[@id='action_id3_dialog']");
		playlistsDoubleClickCombo.addItem(TrackAction.ACTION_LOAD_TRACK);
		
		// When FeatureFlags.isEdition(10) is false the preview-player entry is skipped and the
		// combo holds three entries instead of four; savePreferences maps the selected index by
		// position into TrackAction.values2(), so that array must follow the order of the items
		// added here.
		if(FeatureFlags.isEdition(10))
		{
			playlistsDoubleClickCombo.addItem(TrackAction.ACTION_PREVIEWPLAYER);
		}
		playlistsDoubleClickCombo.addItem(TrackAction.ACTION_ID3_DIALOG);
		playlistsDoubleClickCombo.addItem(TrackAction.ACTION_ID3_INLINE);
		
		// Selects by the stored action object, not by index.
		playlistsDoubleClickCombo.setSelectedItem(preferences.pl_getTableDoubleClickAction());
		panel.add(playlistsDoubleClickCombo,"1,0");
		
		playlistsPanel.add(panel,"");
		
	}
	
	final void buildFileArchivePanel()
	{
		if( fileArchivePanel != null )
		{
			return;
		}
		
		new JXPanel().setOpaque( false );
		
		// Each check box is localized through its key and preset from the matching stored flag;
		// refresh sets the same flags again later.
		faConsistencyBox = new ColoredCheckBox();
		translator3.localizeButton( faConsistencyBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_useFAConsistencyCheck']" );
		faConsistencyBox.setSelected( preferences.isCheckFAConsistencyEnabled() );
		
		faBackupBox = new ColoredCheckBox(  );
		translator3.localizeButton( faBackupBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_backupFileArchive']" );
		faBackupBox.setSelected( preferences.isBackupFileArchive() );
		
		clearFaSearchBox = new ColoredCheckBox( );
		translator3.localizeButton( clearFaSearchBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_clearFASearch']" );
		clearFaSearchBox.setSelected( preferences.isClearFASearchEnabled() );
		
		saveLastSearchBox = new ColoredCheckBox();
		translator3.localizeButton( saveLastSearchBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_saveOnlyLastSearchQuery']" );
		saveLastSearchBox.setSelected( preferences.fa_isSaveOnlyLastSearchQuery() );
		
		deleteToTrashBox = new ColoredCheckBox();
		translator3.localizeButton( deleteToTrashBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='cb_deleteFilesToTrash']" );
		deleteToTrashBox.setSelected( preferences.isDeleteFilesToTrash() );
		
		faCachingBox = new ColoredCheckBox();
		translator3.localizeButton( faCachingBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='use_caching']" );
		faCachingBox.setSelected( preferences.isUseFACaching() );
		
		saveMetaBox = new ColoredCheckBox();
		translator3.localizeButton( saveMetaBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='save_to_file']" );
		saveMetaBox.setSelected( preferences.isSaveMetaInformationToFile() );
		
		multiColumnSortBox = new ColoredCheckBox();
		translator3.localizeButton( multiColumnSortBox,
		      "setup/gui/section[@id='filearchive']/jcheckbox[@id='use_multi_column_sort']" );
		multiColumnSortBox.setSelected( preferences.gui_isUseMultiColumnSort() );
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		double[][] layoutSizes = new double[][] 
		       {
		           {  // columns
		           	-2.0, -2.0
		           },
		           {  // rows
		           	-2.0
		           }
		       };
		TableLayout layout = new TableLayout(layoutSizes);
		layout.setHGap(7);
		layout.setVGap(7);
		panel.setLayout(layout);	
		
		TextLabel doubleClickLabel = new TextLabel();
		translator3.localizeLabel(doubleClickLabel, "setup/gui/section[@id='filearchive']/jlabel[@id='double_click_action']" );
		panel.add( doubleClickLabel, "0,0" );
		
		// Same scheme as the playlists combo but on TrackActionType; savePreferences maps the
		// selected index through TrackActionType.copyValues(), so that array's order must match
		// the items added here, including when the preview entry is left out.
		faDoubleClickCombo = new SafeComboBox();
		TrackActionType.ACTION_LOAD_TRACK.label = translator3.getText("setup/gui/section[@id='filearchive']/message[@id='action_load_track']");
		TrackActionType.ACTION_PREVIEWPLAYER.label = translator3.getText("setup/gui/section[@id='filearchive']/message[@id='action_previewplayer']");
		TrackActionType.ACTION_ID3_INLINE.label = translator3.getText("setup/gui/section[@id='filearchive']/message[@id='action_id3_inline']");
		TrackActionType.ACTION_ID3_DIALOG.label = translator3.getText("setup/gui/section[@id='filearchive']/message[@id='action_id3_dialog']");
		faDoubleClickCombo.addItem(TrackActionType.ACTION_LOAD_TRACK);
		if(FeatureFlags.isEdition(10))
		{
			faDoubleClickCombo.addItem(TrackActionType.ACTION_PREVIEWPLAYER);
		}
		faDoubleClickCombo.addItem(TrackActionType.ACTION_ID3_DIALOG);
		faDoubleClickCombo.addItem(TrackActionType.ACTION_ID3_INLINE);
		faDoubleClickCombo.setSelectedItem(preferences.fa_getTableDoubleClickAction());
		
		panel.add(faDoubleClickCombo,"1,0");
		
		
		// Label and spinner take their preferred widths, and a third filling column takes the
		// leftover space.
		double[][] sessionsLayoutSizes = new double[][]
		       {
		           {  // columns
		           	-2.0, -2.0, -1.0
		           },
		           {  // rows
		           	-2.0
		            }
		       };
		TableLayout sessionsLayout = new TableLayout(sessionsLayoutSizes);
		sessionsLayout.setHGap(10);
		sessionsLayout.setVGap(10);
		JPanel panel1 = new JPanel( sessionsLayout );
		panel1.setOpaque( false );
		
		TextLabel sessionsLabel = new TextLabel("Save played songs for the last x Mixing Sessions:");
		translator3.localizeLabel(sessionsLabel, "setup/gui/section[@id='filearchive']/jlabel[@id='save_last_x_mixing_sessions']" );
		
		// When FeatureFlags.isEdition(10) is false, the label is greyed out and a suffix naming
		// the required edition is appended to its translated text.
		if(!FeatureFlags.isEdition(10))
		{
			sessionsLabel.setEnabled(false);
			sessionsLabel.setText(sessionsLabel.getText()+" (only "+"SoundDesk Basic"+")");
		}
		panel1.add(sessionsLabel,"0,0");	
		
		sessionsSpinner = new NumberSpinner();
		// The model limits the count to 0 through 9999 in steps of 1; its constructor throws
		// IllegalArgumentException for a stored value outside that range, so the preference must
		// already lie inside it.
		sessionsSpinner.setModel( new SpinnerNumberModel(preferences.fa_getNumberOfMixingSessionsToSave(),0,9999,1));
		panel1.add(sessionsSpinner,"1,0");
		
		// The text field column grows, and the two buttons keep their preferred widths on the same
		// row.
		JPanel panel2 = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][][]", ""));
		panel2.setBorder( TitledBorders.create( translator3.getText("setup/gui/section[@id='filearchive']/message[@id='itunes_location']"), panel2 ) );
		panel2.setOpaque( false );
		
		iTunesLocationField = new TextField2(10);
		// The stored location is shown as an absolute path; savePreferences builds a new File from
		// whatever text the field then holds.
		iTunesLocationField.setText(preferences.fa_getITunesLocation().getAbsolutePath());
		panel2.add(iTunesLocationField);
		Button browseITunesButton = new Button("Browse...");
		translator3.localizeButton( browseITunesButton,
		      "general/jbutton[@id='browse']" );
		browseITunesButton.addActionListener(new ResetAllFormatsAction(this));
		panel2.add(browseITunesButton);
		Button autoDetectButton = new Button("Auto Detect");
		translator3.localizeButton( autoDetectButton,
		      "setup/gui/section[@id='filearchive']/jbutton[@id='autodetect']" );
		autoDetectButton.addActionListener(new ChooseFolderAction(this));
		panel2.add(autoDetectButton);
	
		JPanel panel3 = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][]", ""));
		panel3.setOpaque( false );
		panel3.setBorder( TitledBorders.create( translator3.getText("setup/gui/section[@id='filearchive']/message[@id='fa_location']"), panel3 ) );

		faDirectoryField = new TextField2();
		panel3.add(faDirectoryField);
		Button browseFaButton = new Button("Browse...");
		translator3.localizeButton( browseFaButton,
		      "general/jbutton[@id='browse']" );
		browseFaButton.addActionListener(new OpenPresetAction(this));
		panel3.add(browseFaButton,"");
	
		
		// The page panel is created last, so the null guard above only trips after a complete
		// build; flowy stacks every child in one filling column.
		fileArchivePanel = new PageHeaderPanel(this, this);
		fileArchivePanel.setLayout( new MigLayout( "flowy, insets 0 0 0 0", "[fill,grow]", "[]" ) );
		fileArchivePanel.add( faConsistencyBox, "" );
		fileArchivePanel.add( faBackupBox, "" );
		fileArchivePanel.add( clearFaSearchBox, "" );
		fileArchivePanel.add( saveLastSearchBox, "" );
		fileArchivePanel.add( multiColumnSortBox, "" );
		fileArchivePanel.add( deleteToTrashBox, " " );
		fileArchivePanel.add( faCachingBox, "" );
		fileArchivePanel.add( saveMetaBox, "" );
		fileArchivePanel.add(panel,"");
		fileArchivePanel.add(panel1," ");
		fileArchivePanel.add(panel2,"grow");
		fileArchivePanel.add(panel3,"grow");
		
	}
	
	/**
	 * Opens the chooser at the parent of the current archive directory and copies the chosen path
	 * into the field; a null result leaves the field as it was. The stored directory only changes
	 * when savePreferences runs, and that call also flags a restart if the path differs.
	 */
	final void chooseFileArchiveDirectory()
	{
		String dialogTitle =
		   translator3.getText( "setup/gui/section[@id='filearchive']/message[@id='fa_location_dialog_title']" );
		File file = preferences.fa_getCurrentFileArchiveDirectory();
		FileChooserDialog dialog = new FileChooserDialog( MainWindow.getInstance(), 0,
		      dialogTitle, file.getParentFile(), false );

		File selectedDirectory = dialog.showDialog();

		if( selectedDirectory != null )
		{
			faDirectoryField.setText( selectedDirectory.getAbsolutePath() );
		}
	}
	
	/**
	 * Builds all six pages after the base layout, then clicks the general tab so that page is
	 * selected first; refresh and savePreferences depend on the control fields these calls create.
	 */
	@Override
	protected void buildLayout()
	{
		super.buildLayout();
		
		buildGeneralPanel();
		buildFileArchivePanel();
		buildPlaylistsPanel();
		buildSoundPlayerPanel();
		buildMixerPanel();
		buildTablesPanel();
		
		generalTab.doClick();
	}
	
	/**
	 * A null result from the chooser leaves the field unchanged, and nothing is stored until
	 * savePreferences reads the field.
	 */
	final void chooseITunesLocation()
	{
		File file = ItunesLocationChooser.chooseItunesLocation();
		if( file != null )
		{
			iTunesLocationField.setText( file.getAbsolutePath() );
		}
	}
	
	
	final void buildTablesPanel()
	{
		if(tablesPanel != null)
		{
			return;
		}
		JPanel panel1 = new JPanel(new MigLayout("insets 0","[]","[]"));
		panel1.setOpaque(false);

		panel1.setBorder( TitledBorders.create( translator3.getText("setup/gui/section[@id='tables']/jlabel[@id='table_font']/text"), panel1 ) );
		
		TextLabel fontLabel = new TextLabel();
		// Shows the current table font as name and size via formatFont; the same label is passed
		// to FontChooserAction below.
		fontLabel.setText(formatFont(SystemPreferences.getInstance().gui_getTableFont()));
		fontLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		Button chooseFontButton = new Button(translator3.getText("setup/gui/section[@id='tables']/jbutton[@id='choose_font']/text"));
		chooseFontButton.addActionListener(new FontChooserAction(this,fontLabel));
		
		panel1.add( fontLabel );
		panel1.add(chooseFontButton);
		
		upperCaseFontBox = new ColoredCheckBox();
		translator3.localizeButton( upperCaseFontBox,
		      "setup/gui/section[@id='tables']/jcheckbox[@id='cb_useUppercaseFont']" );
		upperCaseFontBox.setSelected( preferences.gui_useUpperCaseFontInTable() );
		
		showPlayTimeBox = new ColoredCheckBox( );
		translator3.localizeButton( showPlayTimeBox,
		      "setup/gui/section[@id='tables']/jcheckbox[@id='cb_showPlayTimeInsteadOfPlayDuration']" );
		showPlayTimeBox.setSelected( preferences.isShowPlayTimeInsteadOfPlayDuration() );
		
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new MigLayout("insets 0 0 0 0", "", ""));
		TextLabel title = new TextLabel( "Track Display Format" );
		translator3.localizeLabel(title, "setup/gui/section[@id='tables']/jlabel[@id='track_display_format']" );
		title.setOpaque(false);
		// Starts hidden, and its text is filled in by refresh from the stored custom format.
		customFormatField = new TextField2();
		customFormatField.setVisible( false );
		customFormatField.setOpaque(false);
		// refresh selects an item by the stored index and savePreferences stores the selected
		// item's own index field, so a round trip only holds if each item's position equals its
		// index.
		trackFormatCombo = new SafeComboBox( TrackDisplayFormat.displayItems() );
		trackFormatCombo.addItemListener( new CustomFormatListener( this ) );
		trackFormatCombo.setOpaque(false);
		
		panel.add(title,"");
		panel.add(trackFormatCombo,"");
		// wmin 200 keeps the custom field at least 200 pixels wide.
		panel.add(customFormatField,"wmin 200");

		tablesPanel = new PageHeaderPanel( this, this );
		// flowy stacks the font box, the two check boxes and the format row vertically.
		tablesPanel.setLayout( new MigLayout( "insets 0 0 0 0,flowy ", "[]", "[]" ) );
		tablesPanel.add( panel1, "") ;
		tablesPanel.add( upperCaseFontBox ,"") ;
		tablesPanel.add( showPlayTimeBox ,"") ;
		tablesPanel.add( panel,"") ;
	}
	
	final void buildSoundPlayerPanel()
	{
		if( soundPlayerPanel != null )
		{
			return;
		}
		
		soundPlayerPanel = new PageHeaderPanel(this, this);
		
		TextLabel pitchSliderLabel = new TextLabel(translator3.getText("setup/gui/section[@id='player']/jlabel[@id='pitchslidermode']/text"));
		// Two modes only, so the stored pitch slider mode must be 0 or 1, used as the index as it
		// stands.
		String[] pitchSliderModes = new String[]{ translator3.getText("setup/gui/section[@id='player']/jlabel[@id='pitchslidermode_top_to_bottom']/text"), translator3.getText("setup/gui/section[@id='player']/jlabel[@id='pitchslidermode_bottom_to_top']/text")};
		pitchSliderModeCombo = new SafeComboBox(( Object[] )pitchSliderModes);
		pitchSliderModeCombo.setSelectedIndex(preferences.getPitchSliderMode());
		
		enableTickerBox = new ColoredCheckBox();
		translator3.localizeButton( enableTickerBox,
		      "setup/gui/section[@id='player']/jcheckbox[@id='enable_ticker']" );
		enableTickerBox.setSelected( preferences.sp_isEnableTicker() );
		
		JPanel panel = new JPanel();
		panel.setBorder(TitledBorders.create(translator3.getText("setup/gui/section[@id='player']/message[@id='waveform']"), panel));
		panel.setOpaque(false);
		
		// Unlike the other boxes, its tick is not preset here; refresh sets it from the stored
		// value.
		overrideWaveformBox = new ColoredCheckBox(translator3.getText("setup/gui/section[@id='player']/message[@id='override_wf_color']"));
		
		
		// These captions are fixed English text and do not pass through the translator.
		TextLabel topGap = new TextLabel("Player 1:");
		TextLabel label1 = new TextLabel("Waveform");
		player1WaveformColor = new ColorLabel();
		TextLabel label2 = new TextLabel("Beats");
		player1BeatColor = new ColorLabel();
		TextLabel label3 = new TextLabel("Player 2:");
		TextLabel label4 = new TextLabel("Waveform");
		player2WaveformColor = new ColorLabel();
		TextLabel label5 = new TextLabel("Beats");
		player2BeatColor = new ColorLabel();

		// Five columns with fixed 10-pixel gaps after the first column and after the third, so
		// each row reads: player caption, waveform label, swatch, beats label, swatch.
		panel.setLayout( new MigLayout( "insets 0", "[]10![][]10![][]", "[]" ) );
		
		// span 5 0 lets the override box cover all five columns of the first row.
		panel.add( overrideWaveformBox, "span 5 0" );
		
		panel.add( topGap, "newline" );
		
		panel.add( label1, "" );
		// Width is at least 50, preferably 200 and at most 500 pixels; height is fixed at 20.
		panel.add( player1WaveformColor, "w 50:200:500, h 20!" );
		panel.add( label2, "" );
		panel.add( player1BeatColor, "w 50:200:500, h 20!" );
		
		panel.add( label3, "newline" );
	
		panel.add( label4, "" );
		panel.add( player2WaveformColor, "w 50:200:500, h 20!" );
		panel.add( label5, "" );
		panel.add( player2BeatColor, "w 50:200:500, h 20!" );
		
		
		// Components are placed by explicit cell x y; no component goes into row 2, and the
		// waveform box starts in row 3, spanning both columns.
		soundPlayerPanel.setLayout(new MigLayout("insets 0","[]15![fill,grow]", "[]5!"));
		soundPlayerPanel.add(pitchSliderLabel,"cell 0 0");
		soundPlayerPanel.add(pitchSliderModeCombo,"cell 1 0");
		soundPlayerPanel.add(enableTickerBox,"cell 0 1, span 2 0");
		soundPlayerPanel.add(panel,"cell 0 3, span 2 0");
	}
	final void buildGeneralPanel()
	{
		if( generalPanel != null )
		{
			return;
		}
		
		TextLabel localeLabel = new TextLabel( translator3.getText( "setup/gui/section[@id='general']/l_locale/label" ) );

		localeCombo = new SafeComboBox( preferences.getAvailableLocales() );
		localeLabel.setLabelFor( localeCombo );

		// A new LocaleItem is built from the stored locale, so the combo can only find the
		// matching entry through LocaleItem.equals.
		localeCombo.setSelectedItem( new LocaleItem( preferences.getLocale() ) );

		TextLabel localeHintLabel =
		   new TextLabel( translator3.getText( "setup/gui/section[@id='general']/l_locale_hint/label" ) );

		// Shrinks the hint to a 10-point version of its current font.
		localeHintLabel.setFont( localeHintLabel.getFont().deriveFont( 10f ) );

		showTooltipsBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/cb_showTooltips/label" ) );
		showTooltipsBox.setSelected( preferences.isToolTipEnabled() );

		antialiasBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/cb_useAntialiasing/label" ) );
		antialiasBox.setSelected( preferences.isAntialiased() );
		
		askOnCloseBox = new ColoredCheckBox(translator3.getText("setup/gui/section[@id='general']/jcheckbox[@id='showDialogOnFrameClosing']/text"));
		askOnCloseBox.setSelected(preferences.isAskOnFrameClosing());
		
		showQuitConfirmationBox = new ColoredCheckBox(translator3.getText("setup/gui/section[@id='general']/jcheckbox[@id='showConfirmationOnQuit']/text"));
		showQuitConfirmationBox.setSelected(preferences.isShowConfirmationOnQuit());

		checkUpdatesBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/jcheckbox[@id='checkForUpdatesOnStartup']/text" ) );
		checkUpdatesBox.setSelected( preferences.isCheckForUpdatesOnStartup() );
		
		emptyFaHintBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/jcheckbox[@id='showEmptyFileArchiveHint']/text" ) );
		emptyFaHintBox.setSelected( preferences.isShowEmptyFileArchiveDialog() );
		
		errorReportBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/jcheckbox[@id='showErrorReportDialog']/text" ) );
		errorReportBox.setSelected( preferences.isShowErrorReportDialog() );
		
		infoPanelBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/jcheckbox[@id='showInfoPanel']/text" ) );
		infoPanelBox.setSelected( preferences.isShowInfoPanel() );
		// When FeatureFlags.isEdition(6) holds, the box is disabled, ticked and given a suffix
		// naming the editions that offer it; refresh later sets its tick from the stored value
		// again.
		if(FeatureFlags.isEdition(6))
		{
			infoPanelBox.setEnabled(false);
			infoPanelBox.setSelected(true);
			infoPanelBox.setText(infoPanelBox.getText()+" (only "+"SoundDesk Basic"+"/"+"SoundDesk Professional"+")");
		}
		
		liveSearchBox = new ColoredCheckBox( translator3.getText( "setup/gui/section[@id='general']/jcheckbox[@id='useLiveSearch']/text" ) );
		liveSearchBox.setSelected( preferences.isUseLiveSearch() );
		
		use3WidgetsBox = new ColoredCheckBox(translator3.getText("setup/gui/section[@id='general']/jcheckbox[@id='use3WidgetsInMC']/text"));
		use3WidgetsBox.setSelected(preferences.isUse3WidgetsInMiddleConsole());
		
		generalPanel = new PageHeaderPanel(this,this);
		// flowx with cell 0 0 places the locale label, combo and hint side by side in the first
		// row; each newline then starts a row of its own for one check box.
		generalPanel.setLayout(new MigLayout("insets 0, flowx","[]", "[]"));
		
		generalPanel.add(localeLabel,"cell 0 0");
		generalPanel.add(localeCombo,"cell 0 0");
		generalPanel.add(localeHintLabel, "cell 0 0");
		generalPanel.add(showTooltipsBox, "newline");
		generalPanel.add(antialiasBox, "newline");
		generalPanel.add(showQuitConfirmationBox, "newline");
		generalPanel.add(checkUpdatesBox, "newline");
		generalPanel.add(emptyFaHintBox, "newline");
		generalPanel.add(errorReportBox, "newline");
		generalPanel.add(infoPanelBox, "newline");
		generalPanel.add(liveSearchBox, "newline");
		generalPanel.add(use3WidgetsBox, "newline");
	}
	
	/**
	 * Joins the face name and point size with a comma, e.g. a 12-point font whose face name is
	 * Dialog.plain gives Dialog.plain,12.
	 */
	String formatFont(Font font) 
	{
        return font.getFontName() + "," + font.getSize();
    }
	
	/**
	 * Writes every control back through savePreferences and returns its result, which says whether
	 * a restart is needed.
	 */
	@Override
	public boolean isLoaded() {
		return savePreferences();
	}
	
	@Override
	public void load()
	{
		refresh();
	}
	
	/**
	 * Resets every control from preferences, and also records initialLocale and
	 * initialFaDirectory, the baselines savePreferences compares against.
	 */
	@Override
	public void refresh()
	{
		initialLocale = new LocaleItem( preferences.getLocale() );
		localeCombo.setSelectedItem( initialLocale );
		showTooltipsBox.setSelected( preferences.isToolTipEnabled() );
		antialiasBox.setSelected( preferences.isAntialiased() );
		askOnCloseBox.setSelected(preferences.isAskOnFrameClosing());
		showQuitConfirmationBox.setSelected(preferences.isShowConfirmationOnQuit());
		checkUpdatesBox.setSelected( preferences.isCheckForUpdatesOnStartup() );
		errorReportBox.setSelected( preferences.isShowErrorReportDialog() );
		infoPanelBox.setSelected( preferences.isShowInfoPanel() );
		liveSearchBox.setSelected( preferences.isUseLiveSearch() );
		emptyFaHintBox.setSelected( preferences.isShowEmptyFileArchiveDialog() );
		use3WidgetsBox.setSelected(preferences.isUse3WidgetsInMiddleConsole());
		upperCaseFontBox.setSelected( preferences.gui_useUpperCaseFontInTable() );
		showPlayTimeBox.setSelected( preferences.isShowPlayTimeInsteadOfPlayDuration() );
		pitchSliderModeCombo.setSelectedIndex(preferences.getPitchSliderMode());
		enableTickerBox.setSelected( preferences.sp_isEnableTicker() );
		overrideWaveformBox.setSelected( preferences.sp_isOverrideWaveformSkinColors() );
		player1WaveformColor.setColor( preferences.sp_getWaveformColor( 1 ) );
		player1BeatColor.setColor( preferences.sp_getWaveformBeatColor( 1 ) );
		player2WaveformColor.setColor( preferences.sp_getWaveformColor( 2 ) );
		player2BeatColor.setColor( preferences.sp_getWaveformBeatColor( 2 ) );
		playlistsDoubleClickCombo.setSelectedItem(preferences.pl_getTableDoubleClickAction());
		if(knobModeCombo!=null)
			knobModeCombo.setSelectedIndex( preferences.getKnobMode() );
		faConsistencyBox.setSelected( preferences.isCheckFAConsistencyEnabled() );
		faBackupBox.setSelected( preferences.isBackupFileArchive() );
		clearFaSearchBox.setSelected( preferences.isClearFASearchEnabled() );
		saveLastSearchBox.setSelected( preferences.fa_isSaveOnlyLastSearchQuery() );
		multiColumnSortBox.setSelected( preferences.gui_isUseMultiColumnSort() );
		deleteToTrashBox.setSelected( preferences.isDeleteFilesToTrash() );
		faCachingBox.setSelected( preferences.isUseFACaching() );
		saveMetaBox.setSelected( preferences.isSaveMetaInformationToFile());
		sessionsSpinner.setValue(preferences.fa_getNumberOfMixingSessionsToSave());
		faDoubleClickCombo.setSelectedItem( preferences.fa_getTableDoubleClickAction() );
		iTunesLocationField.setText( preferences.fa_getITunesLocation().getAbsolutePath() );
		initialFaDirectory = preferences.fa_getCurrentFileArchiveDirectory().getAbsolutePath();
		faDirectoryField.setText( initialFaDirectory );
		// The custom text is filled in before the format index is selected, so the item listener
		// on trackFormatCombo, which fires when the selection changes, runs with the stored text
		// already in place.
		customFormatField.setText( preferences.gui_getID3TrackCustomDisplayFormat() );
		trackFormatCombo.setSelectedIndex( preferences.gui_getID3TrackDisplayFormatIndex() );
	}
	
	
	/**
	 * Writes every control into preferences in one pass and returns true when the chosen locale or
	 * archive directory differs from what refresh recorded.
	 */
	public boolean savePreferences()
	{
		// Cleared first so that a value left from an earlier save cannot carry over.
		restartRequired = false;
		
		preferences.setToolTipEnabled(showTooltipsBox.isSelected());
		preferences.setIsAntialiased(antialiasBox.isSelected());
		
		// A null selection skips the locale altogether: the stored locale is kept and no restart
		// is flagged.
		LocaleItem selecteLocale = ((LocaleItem)localeCombo.getSelectedItem());
		if(selecteLocale!=null)
		{
			preferences.setLocale( selecteLocale.getLocale() );
			
			// Compared with LocaleItem.equals against the item refresh built, so picking a
			// different locale entry flags a restart and picking the same one again does not.
			if( ! selecteLocale.equals( initialLocale ) )
			{
				restartRequired = true;
			}
		}
		
		preferences.setAskOnFrameClosing(askOnCloseBox.isSelected());
		preferences.setShowConfirmationOnQuit(showQuitConfirmationBox.isSelected());
		
		preferences.setCheckForUpdatesOnStartup(checkUpdatesBox.isSelected());
		preferences.setUse3WidgetsInMiddleConsole(use3WidgetsBox.isSelected());
		preferences.gui_setUseUpperCaseFontInTable( upperCaseFontBox.isSelected() );
		preferences.setShowPlayTimeInsteadOfPlayDuration(showPlayTimeBox.isSelected());
		preferences.sp_setOverrideWaveformSkinColors( overrideWaveformBox.isSelected() );
		preferences.setPitchSliderMode(pitchSliderModeCombo.getSelectedIndex());
		preferences.sp_setEnableTicker( enableTickerBox.isSelected() );
		preferences.setKnobMode(knobModeCombo.getSelectedIndex());
		preferences.setShowErrorReportDialog( errorReportBox.isSelected() );
		preferences.setShowInfoPanel( infoPanelBox.isSelected() );
		preferences.setUseLiveSearch( liveSearchBox.isSelected() );
		preferences.setShowEmptyFileArchiveDialog( emptyFaHintBox.isSelected() );
		
		preferences.sp_setWaveformColor( 1, player1WaveformColor.getColor() );
		preferences.sp_setWaveformBeatColor( 1, player1BeatColor.getColor() );
		preferences.sp_setWaveformColor( 2, player2WaveformColor.getColor() );
		preferences.sp_setWaveformBeatColor( 2, player2BeatColor.getColor() );
		
		// The stored action comes by position: picking the second entry gives index 1 and stores
		// TrackAction.values2()[1].
		preferences.pl_setTableDoubleClickAction(TrackAction.values2()[playlistsDoubleClickCombo.getSelectedIndex()]);
		
		preferences.setCheckFAConsistencyEnabled( faConsistencyBox.isSelected() );
		preferences.setBackupFileArchive( faBackupBox.isSelected() );
		preferences.setClearFASearchEnabled( clearFaSearchBox.isSelected() );
		preferences.fa_saveOnlyLastSearchQuery( saveLastSearchBox.isSelected() );
		preferences.gui_setUseMultiColumnSort( multiColumnSortBox.isSelected() );
		preferences.setDeleteFilesToTrash( deleteToTrashBox.isSelected() );
		preferences.setUseFACaching( faCachingBox.isSelected() );
		preferences.fa_setNumberOfMixingSessionsToSave(sessionsSpinner.getIntValue());
		preferences.setSaveMetaInformationToFile(saveMetaBox.isSelected());
		// Same positional mapping, e.g. index 2 stores TrackActionType.copyValues()[2].
		preferences.fa_setTableDoubleClickAction( TrackActionType.copyValues()[faDoubleClickCombo.getSelectedIndex()] );
		preferences.fa_setITunesLocation(new File(iTunesLocationField.getText()));
		// The text is used as typed; a relative path such as archive is resolved against the
		// working directory when getAbsolutePath runs below.
		File currentFaDirectory = new File( faDirectoryField.getText() );
		preferences.fa_setCurrentFileArchiveDirectory(currentFaDirectory);
		
		// Compared as absolute path strings: if refresh recorded /music/fa and the field now reads
		// /music/fa2, restartRequired becomes true, while an unchanged field gives the same string
		// and leaves it as it was.
		if( ! initialFaDirectory.equals( currentFaDirectory.getAbsolutePath() ) )
		{
			restartRequired = true;
		}
		
		// The custom text is stored whichever format is chosen, and the selection is saved through
		// the item's own index field rather than its combo position.
		TrackDisplayFormat format = (TrackDisplayFormat) trackFormatCombo.getSelectedItem();
		preferences.gui_setID3TrackCustomDisplayFormat( customFormatField.getText() );
		preferences.gui_setID3TrackDisplayFormatIndex( format.index );
		String trackFormat = format.pattern;
		
		if( format == TrackDisplayFormat.TRACKFORMAT_CUSTOM )
		{
			trackFormat = customFormatField.getText();
		}
		
		// dirty is cleared only after all writes, and restartRequired goes back to the caller,
		// such as isLoaded.
		dirty = false;
		return restartRequired;
	}
	
}
