/*
 * Provides the mixing settings page: four sub-pages (sound player, AutoDJ, beatmatching, mixer)
 * whose widgets are seeded from the SystemPreferences singleton and written back to it. Header
 * buttons made in createHeader each call one create*Page method and then setHeader with that
 * page's panel; buildLayout builds all four pages at once and clicks the sound player button so
 * that page shows first. The four PageHeaderPanel fields stay null until their page is built and
 * act as built flags for unload and writePreferences. unload, also reached through load, copies
 * preferences into widgets; writePreferences, also reached through isLoaded, copies widget state
 * back into preferences. A preference listener registered in the constructor keeps the vinyl/CD
 * radios and the mixer's crossfade level in step with changes made elsewhere.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class MixingSettingsPanel extends AbstractSettingsPage implements PreferenceChangeListener {

	/**
	 * Each of these is null until its create*Page method runs; a non-null panel marks a built page
	 * whose block in unload and writePreferences may run. They are package-private so the header
	 * button listeners can pass them to setHeader.
	 */
	PageHeaderPanel soundPlayerPanel;
	PageHeaderPanel autoDjPanel;
	PageHeaderPanel beatmatchingPanel;
	PageHeaderPanel mixerPanel;

	@Override
	public void refresh() {
	}

	/**
	 * Kept as a field, unlike the other three header buttons, because buildLayout calls doClick on
	 * it; createHeader must have run before that, or the click throws NullPointerException.
	 */
	private ActionButton soundPlayerButton;
	// BPM range selection
	private SafeComboBox bpmRangeCombo;
	// AutoDJ sync limit
	private NumberSpinner autoDjSyncSpinner;
	// vinyl/CD mode
	private RadioButton vinylModeRadio;
	private RadioButton cdModeRadio;
	
	
	private ColoredCheckBox	asyncFadingCheckBox;
	private ColoredCheckBox useFaderStartCheckBox;

	
	/**
	 * Names given to the four header ActionButtons in createHeader, one per sub-page.
	 */
	public static final String PAGE_SOUNDPLAYER = "soundplayer";
	public static final String PAGE_AUTODJ = "autodj";
	public static final String PAGE_BEATMATCHING = "beatmatching";
	public static final String PAGE_MIXER = "mixer";
	
	/**
	 * Translator singleton that binds widgets to texts by path (setup/mixing/...) and returns
	 * single texts through findText and getText.
	 */
	private Translator uiLayoutLoader;
	private SystemPreferences preferences;
	/**
	 * Receives the INFO and WARNING messages that writePreferences logs when a spinner value
	 * cannot be read as a number.
	 */
	private Logger logger10 = Logger.getLogger(this.getClass().getName());
	private NumberSpinner				frameSearchSpinner;
	private ColoredCheckBox				showInterruptConfirmationCheckBox;
	private ColoredCheckBox				removePlayedFilesCheckBox;
	private ColoredCheckBox				readFromCddbCheckBox;
	private ColoredCheckBox				resetEqOnLoadCheckBox;
	private ColoredCheckBox			volumeNormalizationCheckBox;
	private ColoredCheckBox				endlessLoopCheckBox;
	private NumberSpinner				gainOffsetWithRgSpinner;
	private NumberSpinner				gainOffsetWithoutRgSpinner;
	/**
	 * Package-private, like songFinishWarningCheckBox and songFinishWarningLabel, because
	 * SongFinishWarningItemListener reads all three to enable or disable the spinner and the
	 * label.
	 */
	NumberSpinner						songFinishWarningTimeSpinner;
	ColoredCheckBox						songFinishWarningCheckBox;
	private ColoredCheckBox				resetPitchOnLoadCheckBox;
	InfoLabel							songFinishWarningLabel;
	private ColoredCheckBox				resetCrossfaderOnQuitCheckBox;
	private ColoredCheckBox				brakePlayersOnQuitCheckBox;
	private ColoredCheckBox				startPlayerOnDoubleClickCheckBox;
	private ColoredCheckBox				loadTracksOnlyIfStoppedCheckBox;
	private NumberSpinner				rgReferenceVolumeSpinner;
	private ColoredCheckBox				skipNormalizedTracksCheckBox;
	private ColoredCheckBox	useSilenceDetectionCheckBox;
	private NumberSpinner silenceThresholdSpinner;
	private ColoredCheckBox	loadNextTrackCheckBox;
	/**
	 * Package-private, so same-package classes such as the RealtimeBpmItemListener built with this
	 * panel can reach them.
	 */
	ColoredCheckBox				realtimeBpmCheckBox;
	ColoredCheckBox				realtimeBpmId3CheckBox;
	private ColoredCheckBox				skipAnalysedTracksCheckBox;
	private SafeComboBox		bpmAnalysisPrecisionCombo;
	private ColoredCheckBox				snapLoopsCheckBox;
	private ColoredCheckBox				snapCuePointsCheckBox;
	/**
	 * Package-private. When the page is built, loadFirstBeatCheckBox is enabled only if
	 * loadFirstCuePointCheckBox is selected, and an AudioToggleEnableListener watches the cue
	 * point box.
	 */
	ColoredCheckBox loadFirstCuePointCheckBox;
	ColoredCheckBox loadFirstBeatCheckBox;
	private ColoredCheckBox				moveCrossfaderCheckBox;
	
	/**
	 * Registers for preference changes at once, before any page exists, so preferenceChange may
	 * run while the radio fields are still null.
	 */
	public MixingSettingsPanel() {
		this.uiLayoutLoader = Translator.getInstance();
		this.preferences = SystemPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
	}

	/**
	 * Creates a header panel with buttons.
	 */
	@Override
	protected RadioButtonPanel createHeader() {
		// Each button gets a listener that builds its page on first use and then shows it through
		// setHeader; the label texts come from the Translator by path.
		soundPlayerButton = new ActionButton(PAGE_SOUNDPLAYER,uiLayoutLoader.findText("setup/mixing/soundplayer/jlabel[@id='soundplayer']/label") );
		soundPlayerButton.addActionListener(new SoundPlayerButtonListener(this));
		
		ActionButton autoDjButton = new ActionButton(PAGE_AUTODJ, uiLayoutLoader.findText("setup/mixing/automix/jlabel[@id='automix']/label") );
		autoDjButton.addActionListener(new AutoDjButtonListener(this));
		
		ActionButton beatmatchingButton = new ActionButton(PAGE_BEATMATCHING, uiLayoutLoader.findText("setup/mixing/beatmatching/jlabel[@id='beatmatching']/label") );
		beatmatchingButton.addActionListener(new BeatmatchingButtonListener(this));
		
		ActionButton mixerButton = new ActionButton(PAGE_MIXER, uiLayoutLoader.findText("setup/mixing/mixer/jlabel[@id='mixer']/label") );
		mixerButton.addActionListener(new MixerButtonListener(this));
		
		// The buttons already exist when the base header panel is fetched; each button's listener
		// holds this panel and touches only its own page.
		final RadioButtonPanel buttonPanel = super.createHeader();
		buttonPanel.addItem(soundPlayerButton);
		buttonPanel.addItem(autoDjButton);
		buttonPanel.addItem(beatmatchingButton);
		buttonPanel.addItem(mixerButton);
		
		return buttonPanel;
	}

	/**
	 * Builds all four pages up front, so every panel field is non-null afterwards and every block
	 * of unload and writePreferences runs; the button listeners then find their page built and
	 * only switch the header.
	 */
	@Override
	protected void buildLayout() {
		super.buildLayout();

		createSoundPlayerPage();
		createAutoDjPage();
		createBeatmatchingPage();
		createMixerPage();

		// Show the sound player page first
		soundPlayerButton.doClick();
	}



	/**
	 * Builds the sound player page once; the null check turns later calls, such as the one from
	 * SoundPlayerButtonListener, into no-ops. Each widget is bound to its text path and seeded
	 * from its stored preference.
	 */
	final void createSoundPlayerPage() {
		if (soundPlayerPanel != null) return;
		
		soundPlayerPanel = new PageHeaderPanel(this, this);

		// Build GUI
		final InfoLabel frameSearchLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(frameSearchLabel,"setup/mixing/soundplayer/jlabel[@id='frameSearchLength']");
		// Minimum 1, no maximum, step 1; the SpinnerNumberModel constructor throws
		// IllegalArgumentException if the stored length is below 1, for example 0.
		final SpinnerNumberModel frameSearchModel = new SpinnerNumberModel(preferences.getFrameSearchLength(), 1, null, 1);
		frameSearchSpinner = new NumberSpinner(); 
			frameSearchSpinner.setModel(frameSearchModel);
			frameSearchSpinner.setValue(preferences.getFrameSearchLength());

    	resetPitchOnLoadCheckBox = new ColoredCheckBox();
    	uiLayoutLoader.bindCheckBox(resetPitchOnLoadCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='resetPitchOnLoad']");
			resetPitchOnLoadCheckBox.setSelected(preferences.isResetPitchOnLoad());

		resetEqOnLoadCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(resetEqOnLoadCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='resetEQOnLoad']");
			resetEqOnLoadCheckBox.setSelected(preferences.isResetEQOnLoad());

		songFinishWarningCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(songFinishWarningCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='enableSongFinishWarning']");
			// The listener is attached before the stored value is applied, so that later
			// setSelected call notifies it if the state changes. At that point the warning label
			// and spinner are still null, which is why SongFinishWarningItemListener checks them
			// for null.
			songFinishWarningCheckBox.addItemListener(new SongFinishWarningItemListener(this));
			// When FeatureFlags.isAvailable(10) is false, the box is disabled, an edition note is
			// appended to its text, and it is cleared; the stored flag is then applied below in
			// either case.
			if (!FeatureFlags.isAvailable(10)) {
				songFinishWarningCheckBox.setEnabled(false);
				songFinishWarningCheckBox.setText(songFinishWarningCheckBox.getText()+" (only "+"DeckStudio Basic"+"/"+"DeckStudio Professional"+")");
				songFinishWarningCheckBox.setSelected(false);
			}
			songFinishWarningCheckBox.setSelected(preferences.isSoundPlayerSongFinishWarningEnabled());	

		// Caution: Text is fetched directly
		songFinishWarningLabel = new InfoLabel("      "+uiLayoutLoader.getText("setup/mixing/soundplayer/jlabel[@id='songFinishWarning']/label"));
		
		// Range 1 to 120 (2*60), step 1. A stored warning time of 30 is shown as is, while 150
		// makes the SpinnerNumberModel constructor throw IllegalArgumentException.
		final SpinnerNumberModel songFinishWarningModel = new SpinnerNumberModel(preferences.getSoundPlayerSongFinishWarningTime(), 1, 2*60, 1);
		songFinishWarningTimeSpinner = new NumberSpinner();
			songFinishWarningTimeSpinner.setModel(songFinishWarningModel);
			// The enabled state is set here by hand because the item listener could not act while
			// the spinner and label were null: both are disabled without the feature, and
			// otherwise they follow the stored warning flag.
			if (!FeatureFlags.isAvailable(10)) {
				songFinishWarningTimeSpinner.setEnabled(false);
				songFinishWarningLabel.setEnabled(false);
			}
			else {
				songFinishWarningTimeSpinner.setEnabled(preferences.isSoundPlayerSongFinishWarningEnabled());
				songFinishWarningLabel.setEnabled(preferences.isSoundPlayerSongFinishWarningEnabled());
			}

		showInterruptConfirmationCheckBox = new ColoredCheckBox();
    	uiLayoutLoader.bindCheckBox(showInterruptConfirmationCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='showPlayingInterruptConfirmation']");
			showInterruptConfirmationCheckBox.setSelected(preferences.isShowPlayerInterruptConfirmation());	

		loadTracksOnlyIfStoppedCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(loadTracksOnlyIfStoppedCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='loadTracksOnlyIfPlayerIsStopped']");
			loadTracksOnlyIfStoppedCheckBox.setSelected(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped());

		loadFirstCuePointCheckBox = new ColoredCheckBox();
		loadFirstBeatCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(loadFirstCuePointCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='loadFirstCuePoint']");
		uiLayoutLoader.bindCheckBox(loadFirstBeatCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='loadFirstBeat']");
			// Added before setSelected, so restoring a stored value of true also notifies the
			// listener.
			loadFirstCuePointCheckBox.addItemListener(new AudioToggleEnableListener(this));
			loadFirstCuePointCheckBox.setSelected(preferences.sp_isLoadFirstCuePoint());
			// Links the beat box's enabled state to the cue point box when the page is built; the
			// beat box's value is still restored from its own preference on the next line.
			loadFirstBeatCheckBox.setEnabled(loadFirstCuePointCheckBox.isSelected());
			loadFirstBeatCheckBox.setSelected(preferences.sp_isLoadFirstBeat());
		
		startPlayerOnDoubleClickCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(startPlayerOnDoubleClickCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='startPlayerOnDoubleClick']");
			startPlayerOnDoubleClickCheckBox.setSelected(preferences.sp_isStartPlayerOnDoubleClick());

		removePlayedFilesCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(removePlayedFilesCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='removePlayedFiles']");
			removePlayedFilesCheckBox.setSelected(preferences.isRemovePlayedFiles());
			
		loadNextTrackCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(loadNextTrackCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='loadNextTrackWhenSongHasFinished']");
			loadNextTrackCheckBox.setSelected(preferences.sp_isLoadNextTrackWhenSongHasFinished());

		readFromCddbCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(readFromCddbCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='readFromCDDB']");
			readFromCddbCheckBox.setSelected(preferences.isReadFromCDDB());
	
		brakePlayersOnQuitCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(brakePlayersOnQuitCheckBox,"setup/mixing/soundplayer/jcheckbox[@id='brakePlayersOnQuit']");
			brakePlayersOnQuitCheckBox.setSelected(preferences.sp_isBrakePlayersOnQuit());
			
			
		// vinyl mode / CD mode
		vinylModeRadio = new RadioButton("Vinyl Mode");
		uiLayoutLoader.bindComponent(vinylModeRadio,"setup/mixing/soundplayer/jcheckbox[@id='vinylMode']");
		vinylModeRadio.setOpaque(false);
		cdModeRadio = new RadioButton("CD Mode");
		uiLayoutLoader.bindComponent(cdModeRadio,"setup/mixing/soundplayer/jcheckbox[@id='cdMode']");
		cdModeRadio.setOpaque(false);
		// The group makes the two radios mutually exclusive. Neither is selected here;
		// unload or a vinyl-mode preference change selects one.
		ButtonGroup group = new ButtonGroup();
		group.add(vinylModeRadio);
		group.add(cdModeRadio);
		// No insets and two columns, so the two radios sit side by side inside the titled Player
		// Modes border.
		JPanel panel = new JPanel(new MigLayout("ins 0", "[][]", "[]"));
		panel.setOpaque(false);
		panel.setBorder(TitledBorders.createTitledBorder("Player Modes", panel));
		panel.add(vinylModeRadio);
		panel.add(cdModeRadio);
		
		// Add components to panel
    	soundPlayerPanel.setLayout(new MigLayout("ins 0", "[][]", "[]"));
		// Column 0 holds the labels and column 1 the spinners; each checkbox uses span 2 0 to
		// cover both columns, one per row from 1 to 11.
		soundPlayerPanel.add(frameSearchLabel, "cell 0 0, wmin 40");
		soundPlayerPanel.add(frameSearchSpinner, "cell 1 0, wmin 50");
		soundPlayerPanel.add(resetPitchOnLoadCheckBox, "cell 0 1, span 2 0");
		soundPlayerPanel.add(resetEqOnLoadCheckBox, "cell 0 2, span 2 0");
		soundPlayerPanel.add(songFinishWarningCheckBox, "cell 0 3, span 2 0");
		soundPlayerPanel.add(songFinishWarningLabel, "cell 0 4");
		soundPlayerPanel.add(songFinishWarningTimeSpinner, "cell 1 4");
		soundPlayerPanel.add(showInterruptConfirmationCheckBox, "cell 0 5, span 2 0");
		soundPlayerPanel.add(loadTracksOnlyIfStoppedCheckBox, "cell 0 6, span 2 0");
		soundPlayerPanel.add(startPlayerOnDoubleClickCheckBox, "cell 0 7, span 2 0");
		soundPlayerPanel.add(removePlayedFilesCheckBox, "cell 0 8, span 2 0");
		soundPlayerPanel.add(loadNextTrackCheckBox, "cell 0 9, span 2 0");
		soundPlayerPanel.add(readFromCddbCheckBox, "cell 0 10, span 2 0");
		soundPlayerPanel.add(brakePlayersOnQuitCheckBox, "cell 0 11, span 2 0");
		// The two load-first boxes are only added, in rows 12 and 13 with the beat box indented by
		// gapleft 20, when the app version compares greater than 3.0.2. They are built and seeded
		// regardless, and unload and writePreferences still read and write them.
		if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(),"3.0.2")>0) {
		    	soundPlayerPanel.add(loadFirstCuePointCheckBox, "cell 0 12, span 2 0");
		    	soundPlayerPanel.add(loadFirstBeatCheckBox, "cell 0 13, span 2 0, gapleft 20");
		}
		// The player mode panel stays at row 14 whether or not rows 12 and 13 are filled.
		soundPlayerPanel.add(panel, "cell 0 14, span 2 0");
		
		}



	/**
	 * Builds the AutoDJ page once; later calls, for example from AutoDjButtonListener, return at
	 * the null check.
	 */
	final void createAutoDjPage() {
		if (autoDjPanel != null) return;
		
		autoDjPanel = new PageHeaderPanel(this, this);

		// Build GUI
		endlessLoopCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(endlessLoopCheckBox,"setup/mixing/automix/jcheckbox[@id='endlessLoop']");
			endlessLoopCheckBox.setSelected(preferences.mixer_isAutoMixEndlessLoop());	

		moveCrossfaderCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(moveCrossfaderCheckBox,"setup/mixing/automix/jcheckbox[@id='moveCrossfaderAutomatically']");
			moveCrossfaderCheckBox.setSelected(preferences.mixer_isMoveCrossfaderOnAutoMixStartStop());	
	
		asyncFadingCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(asyncFadingCheckBox,"setup/mixing/automix/jcheckbox[@id='use_asynchrone_fading_onautodj']");
			asyncFadingCheckBox.setSelected(preferences.mixer_isUseAsynchroniousFadingOnAutoDJ());
			
		InfoLabel syncLimitLabel = new InfoLabel("Sync-Limit in BPM");
        AppContext3.getInstance().bindComponent(syncLimitLabel,"setup/mixing/automix/jlabel[@id='synclimit']");
		
		// Range 0 to 100 BPM, step 1: a stored limit of 8 steps to 7 or 9. A stored value outside
		// 0..100 makes the model constructor throw IllegalArgumentException.
		autoDjSyncSpinner = new NumberSpinner(new SpinnerNumberModel(preferences.mixer_getAutoDJSyncBPMLimit(), 0, 100, 1));
			
			
		// Add components to panel
		autoDjPanel.setLayout(new MigLayout("insets 0","[][]","[]"));
		// newline starts a new row and span 2 0 stretches each checkbox over both columns; the
		// sync label and its spinner share the last row.
		autoDjPanel.add(endlessLoopCheckBox,"newline,span 2 0");
		autoDjPanel.add(moveCrossfaderCheckBox,"newline,span 2 0");
		autoDjPanel.add(asyncFadingCheckBox,"newline,span 2 0");
		autoDjPanel.add(syncLimitLabel,"newline");
		autoDjPanel.add(autoDjSyncSpinner,"");
	
		
		}



	/**
	 * Builds the beatmatching page once, including the BPM analysis group, whose texts are taken
	 * from the mixer text paths.
	 */
	final void createBeatmatchingPage() {
		if (beatmatchingPanel != null) return;

		beatmatchingPanel = new PageHeaderPanel(this, this);
		
		// Build GUI
		snapLoopsCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(snapLoopsCheckBox,"setup/mixing/beatmatching/jcheckbox[@id='snapLoops']");
			snapLoopsCheckBox.setSelected(preferences.sp_isSnapLoops());

		snapCuePointsCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(snapCuePointsCheckBox,"setup/mixing/beatmatching/jcheckbox[@id='snapCuePoints']");
			snapCuePointsCheckBox.setSelected(preferences.sp_isSnapCuePoints());
		
		// BPM analysis settings
		JPanel bpmPanel = new JPanel(new MigLayout("insets 0, flowx", "[][][fill,grow]", "[]"));
		bpmPanel.setOpaque(false);
		// Titled border on the outside, with 5 pixels of empty padding inside it.
		bpmPanel.setBorder(BorderFactory.createCompoundBorder(TitledBorders.createTitledBorder(uiLayoutLoader.findText("setup/mixing/mixer/jlabel[@id='bpmAnalysisHeadline']/text"), bpmPanel), BorderFactory.createEmptyBorder(5,5,5,5)));
		String realtimeBPMText = uiLayoutLoader.findText("setup/mixing/mixer/jcheckbox[@id='realtimeBPM']/label");
		String realtimeBPMID3Text = uiLayoutLoader.findText("setup/mixing/mixer/jcheckbox[@id='realtimeBPMID3']/label");
		// findText can return null for these paths, so "?" is used as the label instead of passing
		// null on.
		realtimeBpmCheckBox = new ColoredCheckBox(realtimeBPMText==null? "?" : realtimeBPMText);
		realtimeBpmId3CheckBox = new ColoredCheckBox(realtimeBPMID3Text==null? "?" : realtimeBPMID3Text);
			realtimeBpmCheckBox.setSelected(preferences.mixer_isBPMCalculationRealtime());
			realtimeBpmId3CheckBox.setSelected(preferences.mixer_isBPMCalculationRealtimeWriteToID3());
			// Added only after both boxes are seeded, so restoring the stored values here does not
			// notify it.
			realtimeBpmCheckBox.addItemListener(new RealtimeBpmItemListener(this));
			
		skipAnalysedTracksCheckBox = new ColoredCheckBox(uiLayoutLoader.findText("setup/mixing/mixer/jcheckbox[@id='skipFilesWithBPMOnBPMCalculation']/label"));
			skipAnalysedTracksCheckBox.setSelected(preferences.mixer_isBPMCalculationSkipAnalysedTracks());
			

		InfoLabel bpmAnalysisModeLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(bpmAnalysisModeLabel,"setup/mixing/mixer/jlabel[@id='bpmAnalysisMode']");
		// Items come from FeatureFlags.getBpmPrecisions(). unload selects the stored
		// precision only if it is one of them.
		bpmAnalysisPrecisionCombo = new SafeComboBox(FeatureFlags.getBpmPrecisions());
			
		InfoLabel limitBpmRangeLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(limitBpmRangeLabel,"setup/mixing/mixer/jlabel[@id='limitBPMRange']");
		
		 	// Items come from BpmRange.getValues(). The selection is set in unload.
		 	bpmRangeCombo = new SafeComboBox(BpmRange.getValues());
			
		bpmPanel.add(realtimeBpmCheckBox, "span 2 0");
		bpmPanel.add(realtimeBpmId3CheckBox, "newline, span 2 0");
		bpmPanel.add(skipAnalysedTracksCheckBox, "newline, span 2 0");
		bpmPanel.add(bpmAnalysisModeLabel, "newline");
		// An empty constraint keeps the combo on the same row as the label just added, in the next
		// column.
		bpmPanel.add(bpmAnalysisPrecisionCombo, "");
		bpmPanel.add(limitBpmRangeLabel, "newline");
		bpmPanel.add(bpmRangeCombo, "");
			
		// Add components to panel
		beatmatchingPanel.setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", ""));
		// With wrap 1 and a single [fill] column, each of these three components gets its own
		// full-width row.
		beatmatchingPanel.add(snapLoopsCheckBox);
		beatmatchingPanel.add(snapCuePointsCheckBox);
		beatmatchingPanel.add(bpmPanel);
		 
	}



	/**
	 * Builds the mixer page once, with two titled groups, volume normalization and silence
	 * detection, each laid out with a TableLayout.
	 */
	final void createMixerPage() {
		if (mixerPanel != null) return;

		mixerPanel = new PageHeaderPanel(this, this);
		
		// Build GUI
		resetCrossfaderOnQuitCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(resetCrossfaderOnQuitCheckBox,"setup/mixing/mixer/jcheckbox[@id='resetCrossfaderOnQuit']");
			resetCrossfaderOnQuitCheckBox.setSelected(preferences.isResetCrossfaderOnQuit());

		useFaderStartCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(useFaderStartCheckBox, "setup/mixing/mixer/jcheckbox[@id='useFaderStart']");
			useFaderStartCheckBox.setSelected(preferences.mixer_isUseFaderStart());
		
		JPanel volumeNormalizationPanel = new JPanel();
		volumeNormalizationPanel.setOpaque(false);
		// -2.0 = preferred size, -1.0 = fill
		double[][] edges = new double[][] { {-2.0, 15, 55, -1.0}, {-2.0,-2.0,-2.0,-2.0, -2.0} };
		volumeNormalizationPanel.setLayout(new TableLayout(edges));
		volumeNormalizationPanel.setBorder(BorderFactory.createCompoundBorder(TitledBorders.createTitledBorder(uiLayoutLoader.findText("setup/mixing/mixer/jlabel[@id='volumeNormalization']/text"), volumeNormalizationPanel), BorderFactory.createEmptyBorder(5,5,5,5)));
		
		volumeNormalizationCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(volumeNormalizationCheckBox,"setup/mixing/mixer/jcheckbox[@id='useVolumeNormalization']");
			volumeNormalizationCheckBox.setSelected(preferences.isVolumeNormalization());
		// TableLayout constraints read col1,row1,col2,row2, so "0,0,3,0" spans all four columns of
		// row 0.
		volumeNormalizationPanel.add(volumeNormalizationCheckBox, "0,0,3,0");	
		
		skipNormalizedTracksCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(skipNormalizedTracksCheckBox,"setup/mixing/mixer/jcheckbox[@id='skipNormalizedTracks']");
			skipNormalizedTracksCheckBox.setSelected(preferences.isRGSkipAnalysedTracks());
		volumeNormalizationPanel.add(skipNormalizedTracksCheckBox, "0,1,3,1");	

		InfoLabel rgReferenceVolume = new InfoLabel();
		uiLayoutLoader.bindComponent(rgReferenceVolume,"setup/mixing/mixer/jlabel[@id='refvolume']");
		// Labels sit in column 0 and their spinners in column 2, the 55 pixel column, on rows 2 to
		// 4.
		volumeNormalizationPanel.add(rgReferenceVolume,"0,2");

		// No minimum or maximum, step 0.5: 89.0 steps to 89.5 or 88.5.
		final SpinnerNumberModel rgReferenceVolumeModel = new SpinnerNumberModel(preferences.getRGReferenceVolume(), null, null, 0.5);
		rgReferenceVolumeSpinner = new NumberSpinner();
			rgReferenceVolumeSpinner.setModel(rgReferenceVolumeModel);
			rgReferenceVolumeSpinner.setValue(preferences.getRGReferenceVolume());
		volumeNormalizationPanel.add(rgReferenceVolumeSpinner, "2,2");
		
		InfoLabel gainOffsetWithRgLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(gainOffsetWithRgLabel,"setup/mixing/mixer/jlabel[@id='gainOffset']");
		volumeNormalizationPanel.add(gainOffsetWithRgLabel,"0,3");

		// Unbounded with step 0.1, as is the offset spinner below: 0.0 steps to 0.1 or -0.1.
		final SpinnerNumberModel gainOffsetWithRgModel = new SpinnerNumberModel(preferences.getGainOffsetWithRG(), null, null, 0.1);
		gainOffsetWithRgSpinner = new NumberSpinner();
			gainOffsetWithRgSpinner.setModel(gainOffsetWithRgModel);
			gainOffsetWithRgSpinner.setValue(preferences.getGainOffsetWithRG());
		volumeNormalizationPanel.add(gainOffsetWithRgSpinner, "2,3");
		
		InfoLabel gainOffsetWithoutRgLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(gainOffsetWithoutRgLabel,"setup/mixing/mixer/jlabel[@id='gainOffsetWithoutRG']");
		volumeNormalizationPanel.add(gainOffsetWithoutRgLabel,"0,4");

		final SpinnerNumberModel gainOffsetWithoutRgModel = new SpinnerNumberModel(preferences.getGainOffsetWithoutRG(), null, null, 0.1);
		gainOffsetWithoutRgSpinner = new NumberSpinner();
			gainOffsetWithoutRgSpinner.setModel(gainOffsetWithoutRgModel);
			gainOffsetWithoutRgSpinner.setValue(preferences.getGainOffsetWithoutRG());
		volumeNormalizationPanel.add(gainOffsetWithoutRgSpinner, "2,4");
		
		JPanel silenceDetectionPanel = new JPanel();
		silenceDetectionPanel.setOpaque(false);
		// Reuses edges for three columns: label, a 55 pixel spinner, and a fill column for the
		// default hint, over two preferred rows; setHGap puts 5 pixels between the columns.
		edges = new double[][] { {-2.0, 55, -1.0}, {-2.0,-2.0} };
		TableLayout tl = new TableLayout(edges);
		tl.setHGap(5);
		silenceDetectionPanel.setLayout(tl);
		silenceDetectionPanel.setBorder(BorderFactory.createCompoundBorder(TitledBorders.createTitledBorder(uiLayoutLoader.findText("setup/mixing/mixer/jlabel[@id='silenceDetection']/text"), silenceDetectionPanel), BorderFactory.createEmptyBorder(5,5,5,5)));
		
		useSilenceDetectionCheckBox = new ColoredCheckBox();
		uiLayoutLoader.bindCheckBox(useSilenceDetectionCheckBox, "setup/mixing/mixer/jcheckbox[@id='useSilenceDetection']");
			useSilenceDetectionCheckBox.setSelected(preferences.audio_isUseSilenceDetection());
		// "0,0,2,0" spans all three columns of row 0.
		silenceDetectionPanel.add(useSilenceDetectionCheckBox, "0,0,2,0");	

		InfoLabel silenceThresholdLabel = new InfoLabel();
		uiLayoutLoader.bindComponent(silenceThresholdLabel, "setup/mixing/mixer/jlabel[@id='silenceThreshold']");
		silenceDetectionPanel.add(silenceThresholdLabel, "0,1");

		// Threshold in dB
		final SpinnerNumberModel silenceThresholdModel = new SpinnerNumberModel(preferences.audio_getSilenceDetectionThreshold(), -95.0, -10.0, 0.5);
		silenceThresholdSpinner = new NumberSpinner();
			silenceThresholdSpinner.setModel(silenceThresholdModel);
			silenceThresholdSpinner.setValue(preferences.audio_getSilenceDetectionThreshold());
		silenceDetectionPanel.add(silenceThresholdSpinner, "1,1");
		
		silenceDetectionPanel.add(new InfoLabel("(default: -42.0 dB)"), "2,1");
		
		// Add components to panel
		mixerPanel.setLayout(new MigLayout("ins 0, flowy", "[grow,fill]", "[]"));
		// flowy with one grow/fill column stacks the two checkboxes and the two groups vertically
		// at full width.
		mixerPanel.add(resetCrossfaderOnQuitCheckBox,"");
		mixerPanel.add(useFaderStartCheckBox,"");
		mixerPanel.add(volumeNormalizationPanel, "");
		mixerPanel.add(silenceDetectionPanel, "");
		
		}
	
	/**
	 * Each call writes the current widget values into the preferences and then reports false,
	 * whatever their state.
	 */
	@Override
	public boolean isLoaded() {
		writePreferences();
		
		return false;
		}

	/**
	 * Loading here means refreshing the widgets from the stored preferences, which is what unload
	 * does.
	 */
	@Override
	public void load() {
		unload();
		}
	
	/**
	 * Copies widget state into the preferences block by block. Several blocks read widgets created
	 * on another page (resetCrossfaderOnQuitCheckBox in the sound player block, sound player
	 * widgets in the mixer block), so the method expects all four pages to be built, as
	 * buildLayout does; otherwise those reads throw NullPointerException.
	 */
	public void writePreferences() {
		if (soundPlayerPanel != null) {
			preferences.setShowPlayerInterruptConfirmation(showInterruptConfirmationCheckBox.isSelected());
			preferences.setRemovePlayedFiles(removePlayedFilesCheckBox.isSelected());
			preferences.sp_setLoadNextTrackWhenSongHasFinished(loadNextTrackCheckBox.isSelected());
			preferences.setResetCrossfaderOnQuit(resetCrossfaderOnQuitCheckBox.isSelected());
			preferences.setReadFromCDDB(readFromCddbCheckBox.isSelected());
			preferences.setResetEQOnLoad(resetEqOnLoadCheckBox.isSelected());
			preferences.setResetPitchOnLoad(resetPitchOnLoadCheckBox.isSelected());
			// vinyl/CD mode
			preferences.setVinylMode(vinylModeRadio.isSelected());
		}
		if (beatmatchingPanel != null) {
			preferences.sp_setSnapLoops(snapLoopsCheckBox.isSelected());
			preferences.sp_setSnapCuePoints(snapCuePointsCheckBox.isSelected());
			preferences.mixer_setBPMCalculationRealtime(realtimeBpmCheckBox.isSelected());
			preferences.mixer_setBPMCalculationRealtimeWriteToID3(realtimeBpmId3CheckBox.isSelected());
			preferences.mixer_setBPMCalculationSkipAnalysedTracks(skipAnalysedTracksCheckBox.isSelected());
			// The cast relies on the combo items being the BpmPrecision values that
			// FeatureFlags.getBpmPrecisions() supplied in createBeatmatchingPage.
			preferences.mixer_setBPMAnalysisPrecision((BpmPrecision) bpmAnalysisPrecisionCombo.getSelectedItem());
			// BPM range
			preferences.setBPMRange((BpmRange)bpmRangeCombo.getSelectedItem());
		}
		if (autoDjPanel != null) {
			preferences.mixer_setAutoDJEndlessLoop(endlessLoopCheckBox.isSelected());
			preferences.mixer_setMoveCrossfaderOnAutoDJ(moveCrossfaderCheckBox.isSelected());
			preferences.mixer_setUseAsynchroniousFadingOnAutoDJ(asyncFadingCheckBox.isSelected());
			// AutoDJ sync limit
			preferences.mixer_setAutoDJSyncBPMLimit(autoDjSyncSpinner.getIntValue());
		}
		if (mixerPanel != null) {
			preferences.setSoundPlayerSongFinishWarningEnabled(songFinishWarningCheckBox.isSelected());
			preferences.sp_setBrakePlayersOnQuit(brakePlayersOnQuitCheckBox.isSelected());
			preferences.sp_setStartPlayerOnDoubleClick(startPlayerOnDoubleClickCheckBox.isSelected());
			preferences.sp_setLoadTracksOnlyIfPlayerIsStopped(loadTracksOnlyIfStoppedCheckBox.isSelected());
			// Note: If loadFirstBeat is selected, then loadFirstCuePoint should be too!
			preferences.sp_setIsLoadFirstCuePoint(loadFirstCuePointCheckBox.isSelected());
			preferences.sp_setIsLoadFirstBeat(loadFirstBeatCheckBox.isSelected());
			// Each spinner write is wrapped on its own, so a value that cannot be read as a number
			// is logged and leaves only that preference unchanged, while the remaining settings
			// are still written.
			try { preferences.setGainOffsetWithRG(gainOffsetWithRgSpinner.getDoubleValue()); }
			catch (Exception e1) { logger10.log(Level.INFO,"",e1); }
			try { preferences.setGainOffsetWithoutRG(gainOffsetWithoutRgSpinner.getDoubleValue()); }
			catch (Exception e1) { logger10.log(Level.INFO,"",e1); }
			try { preferences.setRGReferenceVolume(rgReferenceVolumeSpinner.getDoubleValue()); }
			catch (Exception e1) { logger10.log(Level.INFO,"",e1); }
			preferences.setVolumeNormalization(volumeNormalizationCheckBox.isSelected());
			preferences.setRGSkipAnalysedTracks(skipNormalizedTracksCheckBox.isSelected());
			// On failure, the raw spinner value is logged rather than the exception.
			try { preferences.setFrameSearchLength(frameSearchSpinner.getIntValue()); }
			catch (Exception e1) { logger10.info("This is no number for framesearch-length = "+frameSearchSpinner.getValue());}
			// getIntValue can return null here; in that case the stored warning time is kept and
			// an INFO message is logged instead.
			Integer val = songFinishWarningTimeSpinner.getIntValue();
			if (val != null) preferences.setSoundPlayerSongFinishWarningTime(val);
			else logger10.info("This is no number as SongFinishWarningTime");
			preferences.audio_setUseSilenceDetection(useSilenceDetectionCheckBox.isSelected());
			// A failed threshold read is logged at WARNING, unlike the INFO used for the gain
			// offsets, and the stored threshold stays as it was.
			try { preferences.audio_setSilenceDetectionThreshold(silenceThresholdSpinner.getDoubleValue()); }
			catch (Exception e1) { logger10.log(Level.WARNING,"This is no valid number as end threshold ",e1); }
			preferences.mixer_setUseFaderStart(useFaderStartCheckBox.isSelected());
		}
	}

	/**
	 * Copies the stored preferences into the widgets of each page already built, the reverse of
	 * writePreferences; each block touches only its own page's widgets, so pages not yet built are
	 * skipped.
	 */
	@Override
	public void unload() {
		if (soundPlayerPanel != null) {
			frameSearchSpinner.setValue(preferences.getFrameSearchLength());
			resetEqOnLoadCheckBox.setSelected(preferences.isResetEQOnLoad());
			resetPitchOnLoadCheckBox.setSelected(preferences.isResetPitchOnLoad());
			songFinishWarningCheckBox.setSelected(preferences.isSoundPlayerSongFinishWarningEnabled());
			songFinishWarningTimeSpinner.setValue(preferences.getSoundPlayerSongFinishWarningTime());
			showInterruptConfirmationCheckBox.setSelected(preferences.isShowPlayerInterruptConfirmation());
			startPlayerOnDoubleClickCheckBox.setSelected(preferences.sp_isStartPlayerOnDoubleClick());
			loadTracksOnlyIfStoppedCheckBox.setSelected(preferences.sp_isLoadTracksOnlyIfPlayerIsStopped());
			loadFirstCuePointCheckBox.setSelected(preferences.sp_isLoadFirstCuePoint());
			loadFirstBeatCheckBox.setSelected(preferences.sp_isLoadFirstBeat());
			loadNextTrackCheckBox.setSelected(preferences.sp_isLoadNextTrackWhenSongHasFinished());
			removePlayedFilesCheckBox.setSelected(preferences.isRemovePlayedFiles());
			readFromCddbCheckBox.setSelected(preferences.isReadFromCDDB());
			brakePlayersOnQuitCheckBox.setSelected(preferences.sp_isBrakePlayersOnQuit());
			// vinyl mode
			vinylModeRadio.setSelected(preferences.isVinylMode());
			// Inside the ButtonGroup only the call passing true has an effect: it selects that
			// radio and the group clears the other, so exactly one radio is selected afterwards.
			cdModeRadio.setSelected(!preferences.isVinylMode());
		}
		if (beatmatchingPanel != null) {
			snapLoopsCheckBox.setSelected(preferences.sp_isSnapLoops());
			snapCuePointsCheckBox.setSelected(preferences.sp_isSnapCuePoints());
			realtimeBpmCheckBox.setSelected(preferences.mixer_isBPMCalculationRealtime());
			realtimeBpmId3CheckBox.setSelected(preferences.mixer_isBPMCalculationRealtimeWriteToID3());
			skipAnalysedTracksCheckBox.setSelected(preferences.mixer_isBPMCalculationSkipAnalysedTracks());
			// Starts from HIGH and replaces it only with a combo item identical (==) to the stored
			// precision; if the stored precision is not among the items from FeatureFlags, HIGH is
			// selected instead.
			BpmPrecision bpmPrecisionSetting = preferences.mixer_getBPMAnalysisPrecision();
			ComboBoxModel bpmModel = bpmAnalysisPrecisionCombo.getModel();
			BpmPrecision selectedBpmSetting = BpmPrecision.HIGH;
			for ( int i =0; i<bpmModel.getSize(); i++) {
				BpmPrecision bpmSetting = (BpmPrecision)bpmModel.getElementAt(i);
				if (bpmSetting ==bpmPrecisionSetting) {
					selectedBpmSetting = bpmSetting;
					break;
				}
			}
			bpmAnalysisPrecisionCombo.setSelectedItem(selectedBpmSetting);
			// BPM range
			bpmRangeCombo.setSelectedItem(preferences.getBPMRange());
		}
		if (autoDjPanel != null) {
			endlessLoopCheckBox.setSelected(preferences.mixer_isAutoMixEndlessLoop());
			moveCrossfaderCheckBox.setSelected(preferences.mixer_isMoveCrossfaderOnAutoMixStartStop());
			asyncFadingCheckBox.setSelected(preferences.mixer_isUseAsynchroniousFadingOnAutoDJ());
			// AutoDJ sync limit
			autoDjSyncSpinner.setValue(preferences.mixer_getAutoDJSyncBPMLimit());
		}
		if (mixerPanel != null) {
			volumeNormalizationCheckBox.setSelected(preferences.isVolumeNormalization());
			gainOffsetWithRgSpinner.setValue(preferences.getGainOffsetWithRG());
			gainOffsetWithoutRgSpinner.setValue(preferences.getGainOffsetWithoutRG());
			rgReferenceVolumeSpinner.setValue(preferences.getRGReferenceVolume());
			skipNormalizedTracksCheckBox.setSelected(preferences.isRGSkipAnalysedTracks());
			useSilenceDetectionCheckBox.setSelected(preferences.audio_isUseSilenceDetection());
			silenceThresholdSpinner.setValue(preferences.audio_getSilenceDetectionThreshold());
			useFaderStartCheckBox.setSelected(preferences.mixer_isUseFaderStart());
		}
	}

	/**
	 * Called for every preference change, since the constructor registered this panel; only two
	 * keys are acted on and all others are ignored.
	 */
	public void preferenceChange(PreferenceChangeEvent evt) {
		String key = evt.getKey();
		if (key.equals("mixer.fading_duration")) {
			// The fading duration is forwarded to the center panel of the MixerPanel2 singleton as
			// its crossfade level; no widget on this page shows that value.
			MixerPanel2.getInstance().getCenterPanel().setCrossfadeLevel(preferences.getFadingDurationDouble());
		}
		// Vinyl/CD-Mode
		else if (key.equals("sp.change_vinyl_mode") && vinylModeRadio != null && cdModeRadio != null) { 
			// The radios are null until createSoundPlayerPage runs, hence the null checks above;
			// setting one radio to true makes the ButtonGroup clear the other.
			if (SystemPreferences.getInstance().isVinylMode()) {
				vinylModeRadio.setSelected(true);
			}
			else {
				cdModeRadio.setSelected(true);
			}
		}
	}
}
