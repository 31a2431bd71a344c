/*
 * One reusable dialog edits the metadata of one or several tracks from the file archive.
 * openDialog stores the tracks, and updateView fills the form. With one track, every field is
 * loaded and editable. With several tracks, the fields start empty and disabled, and ticking the
 * checkbox beside a field enables it. Saving writes a single track directly (tags, the genre and
 * dance-style lists, an optional rename and tag saving) or hands several tracks to an Id3EditTask.
 * The small listener classes route button, key and checkbox events back into saveChanges,
 * updateFileName and navigateTrack.
 */
package solvato;

import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

@SuppressWarnings("serial")
public class TrackEditDialog extends HeaderDialog {

	/**
	 * Shared dialog, built once by the first openDialog call and reused afterwards, along with
	 * every listener wired at construction.
	 */
	private static TrackEditDialog instance;
	
	/**
	 * Values that updateView records in mode; MODE_UNSET matches the value mode holds before any
	 * view has been shown.
	 */
	private static final int MODE_UNSET = -1;
	private static final int MODE_SINGLE = 0;
	private static final int MODE_MULTIPLE = 1;

	/**
	 * Text fields start disabled and read-only; the matching checkbox turns each one on through
	 * CheckBoxEnableListener.
	 */
	public TextField2 artistField;
	public TextField2 titleField;
	public TextField2 albumField;
	public TextField2 versionField;
	public TextField2 yearField;
	public TextField2 genreField;
	public TextField2 danceStyleField;
	public TextField2 bpmField;
	public TextField2 filenameField;
	public TextField2 replayGainField;
	public TextField2 trackNumberField;
	
	/**
	 * One checkbox per editable value; they are visible only in the multi-track view, where
	 * ticking a box enables its field.
	 */
	public ColoredCheckBox artistCheckBox;
	public ColoredCheckBox titleCheckBox;
	public ColoredCheckBox albumCheckBox;
	public ColoredCheckBox versionCheckBox;
	public ColoredCheckBox yearCheckBox;
	public ColoredCheckBox genreCheckBox;
	public ColoredCheckBox danceStyleCheckBox;
	public ColoredCheckBox commentCheckBox;
	public ColoredCheckBox bpmCheckBox;
	public ColoredCheckBox meterCheckBox;
	public ColoredCheckBox filenameCheckBox;
	public ColoredCheckBox replayGainCheckBox;
	public ColoredCheckBox trackNumberCheckBox;
	public ColoredCheckBox ratingCheckBox;
	
	public StarRatingPanel ratingSlider;
	/**
	 * Mirrors the global save-meta-information preference: updateView reloads it on every view
	 * change and saveChanges writes it back.
	 */
	public ColoredCheckBox saveToFileCheckBox;
	
	/**
	 * Choosing an entry copies it into genreField or danceStyleField, so the text field holds the
	 * value that is saved.
	 */
	public SafeComboBox genreComboBox;
	public SafeComboBox danceStyleComboBox;
	/**
	 * Set by updateView to MODE_SINGLE or MODE_MULTIPLE.
	 */
	private int mode = -1;
	private Logger log = Logger.getLogger(getClass().getName());

	public TextArea commentArea;

	private BpmInputVerifier inputVerifier;

	private Translator translator;

	/**
	 * Tracks being edited; the single-track view and filename building read only index 0.
	 */
	private Track3[] tracks;

	private JPanel contentPanel2;

	/**
	 * Taken from the dialog's own font in the constructor and applied to labels, text fields and
	 * the comment area.
	 */
	private final Font labelFont;

	/**
	 * Assigned inside buildButtonPanel, which the constructor must run before passing this button
	 * to setContent.
	 */
	private ShortcutComponent okButton;

	/**
	 * When ticked, the filename is rebuilt from renamePatternField on save and the pattern
	 * controls are shown; saveSingleTrack stores its state as a preference.
	 */
	ColoredCheckBox filenameFromTagsCheckBox;
	SystemPreferences preferences;
	/**
	 * Rename pattern; buildFileName replaces the first {artist} and the first {title} in it.
	 */
	private TextField2 renamePatternField;

	private TextLabel filenameLabel;

	/**
	 * Genre entries shown in genreComboBox; saveSingleTrack appends any new genre and rewrites the
	 * list file.
	 */
	public Id3Genres genreList;

	public SafeComboBox meterComboBox;

	/**
	 * Dance-style entries shown in danceStyleComboBox; saveSingleTrack appends any new style and
	 * rewrites the list file.
	 */
	public DanceStyleList danceStyleList;

	/**
	 * Rebuilds the filename on demand; it is shown only in the single-track view with
	 * name-from-tags on.
	 */
	private ActionButton applyButton;

	/**
	 * Sets the files to be edited and prepares the dialog.
	 *  
	 * @param tracks the files to be edited
	 * @return returns the dialog instance
	 */
	public static TrackEditDialog openDialog(Track3[] tracks) {
		// Only the first call builds the dialog, so later calls reuse every component and
		// listener.
		if (TrackEditDialog.instance == null) {
			TrackEditDialog.instance = new TrackEditDialog(tracks);
		}
		
		// Runs even right after construction, because a reused instance still holds the previous
		// tracks.
		TrackEditDialog.instance.setTracks(tracks);
		// The view is filled before pack, so the size follows which rows are currently visible.
		TrackEditDialog.instance.updateView();
		TrackEditDialog.instance.pack();
		
		return TrackEditDialog.instance;
	}

	
	/**
	 * Only stores the array; callers must call updateView afterwards, as openDialog and
	 * navigateTrack do.
	 */
	public void setTracks(Track3[] tracks) {
		this.tracks = tracks;
	}
	


	/**
	 * tracks must hold at least one entry, because a length of 0 or 1 takes the single branch and
	 * reads tracks[0]. Two or more tracks select the multiple view.
	 */
	private void updateView() {
		if (this.tracks.length > 1) {
			showMultipleTracksView();
			mode = MODE_MULTIPLE;
		} 
		
		else {
			showSingleTrackView();
			mode = MODE_SINGLE;
		}

		// Reloaded on every view change so the box shows the current stored preference.
		saveToFileCheckBox.setSelected(SystemPreferences.getInstance().isSaveMetaInformationToFile());		
	}
	
	
	
	/**
	 * The values differ between the tracks, so every field is cleared, and the user chooses which
	 * fields to apply by ticking their checkboxes.
	 */
	private void showMultipleTracksView() {
		artistField.setText("");
		titleField.setText("");
		trackNumberField.setText("");
		albumField.setText("");
		versionField.setText("");
		yearField.setText("");
		genreField.setText("");
		danceStyleField.setText("");		
		commentArea.setText("");
		bpmField.setText("");
		filenameField.setText("");
		filenameField.setToolTipText("");
		filenameField.setVisible(false);
		// The combo boxes stay disabled until the genre, dance-style or meter checkbox is ticked.
		genreComboBox.setEnabled(false);
		genreComboBox.setSelectedItem("");
		danceStyleComboBox.setEnabled(false);
		danceStyleComboBox.setSelectedItem("");
		meterComboBox.setEnabled(false);
		meterComboBox.setSelectedItem(MeterEnum.METER_DEFAULT);
		
		// Filename controls are hidden, since one name cannot apply to several files.
		renamePatternField.setVisible(false);
		filenameFromTagsCheckBox.setVisible(false);
		filenameField.setVisible(false);
		filenameCheckBox.setVisible(false);
		filenameLabel.setVisible(false);
		
		ratingSlider.setRating(0);
		replayGainField.setText("");
		
		// Unticking fires CheckBoxEnableListener only for boxes that were ticked, which disables
		// their fields again; boxes that were already clear leave their fields disabled from
		// creation.
		this.artistCheckBox.setSelected(false);
		this.titleCheckBox.setSelected(false);
		bpmCheckBox.setSelected(false);
		meterCheckBox.setSelected(false);
		this.commentCheckBox.setSelected(false);
		this.albumCheckBox.setSelected(false);
		this.filenameCheckBox.setSelected(false);
		this.filenameCheckBox.setEnabled(false);
		this.genreCheckBox.setSelected(false);
		this.danceStyleCheckBox.setSelected(false);
		this.replayGainCheckBox.setSelected(false);
		this.trackNumberCheckBox.setSelected(false);
		this.yearCheckBox.setSelected(false);
		this.versionCheckBox.setSelected(false);
		this.ratingCheckBox.setSelected(false);
		
		this.artistCheckBox.setVisible(true);
		this.titleCheckBox.setVisible(true);
		bpmCheckBox.setVisible(true);
		meterCheckBox.setVisible(true);
		this.commentCheckBox.setVisible(true);
		this.filenameCheckBox.setVisible(false);
		this.genreCheckBox.setVisible(true);
		this.danceStyleCheckBox.setVisible(true);
		this.albumCheckBox.setVisible(true);
		this.replayGainCheckBox.setVisible(true);
		this.trackNumberCheckBox.setVisible(true);
		this.yearCheckBox.setVisible(true);
		this.versionCheckBox.setVisible(true);
		this.ratingCheckBox.setVisible(true);		
		
		// Apply rebuilds a single filename, so it is hidden here.
		applyButton.setVisible(false);
	}
	
	
	
	/**
	 * Loads every value of the one track and makes all fields editable without the user ticking
	 * anything.
	 */
	private void showSingleTrackView() {
		Track3 f = tracks[0];
		artistField.setText(f.getArtist());
		titleField.setText(f.getTitle());
		trackNumberField.setText(f.getTrackNumber());
		albumField.setText(f.getAlbum());
		versionField.setText(f.getVersion());
		yearField.setText(f.getYear());
		genreField.setText(f.getGenre());
		danceStyleField.setText(f.getDanceStyle());
		commentArea.setText(f.getComment());
		// Changing a combo selection fires GenreSelectionListener or DanceStyleSelectionListener,
		// which copy the selected item into the text field set just above.
		genreComboBox.setSelectedItem(f.getGenre());
		danceStyleComboBox.setSelectedItem(f.getDanceStyle());
		meterComboBox.setSelectedItem(f.getMeter());
		bpmField.setText(String.valueOf(f.getBpm()));
		
		// Path-only tracks show their stored path instead of the file's name; the tooltip shows
		// the full path either way.
		if (!f.isPathOnly()) {
			filenameField.setText(f.getFile().getName());
		}
		
		else {
			filenameField.setText(f.getFilePath());
		}
		
		filenameField.setToolTipText(f.getFilePath());
		ratingSlider.setRating(f.getRating());
		
		double replayGain = f.getReplayGain();
		
		// 999 means no ReplayGain value: saveSingleTrack stores it for an empty or malformed
		// entry, and it is shown here as an empty field.
		if (replayGain == 999) {
			replayGainField.setText("");
		}
		
		else {
			// If the value came from Float.valueOf, as in saveSingleTrack, printing the widened
			// double could show -6.199999809265137 for -6.2; the float cast prints -6.2.
			replayGainField.setText(String.valueOf((float)replayGain));
		}
		
		// Ticking fires CheckBoxEnableListener for boxes that were clear, enabling their fields
		// and making them editable.
		this.artistCheckBox.setSelected(true);
		this.titleCheckBox.setSelected(true);
		bpmCheckBox.setSelected(true);
		meterCheckBox.setSelected(true);
		this.commentCheckBox.setSelected(true);
		this.filenameCheckBox.setSelected(true);
		this.filenameCheckBox.setEnabled(true);
		this.filenameField.setVisible(true);
		this.genreCheckBox.setSelected(true);
		this.danceStyleCheckBox.setSelected(true);
		this.albumCheckBox.setSelected(true);
		this.replayGainCheckBox.setSelected(true);
		this.trackNumberCheckBox.setSelected(true);
		this.yearCheckBox.setSelected(true);
		this.versionCheckBox.setSelected(true);
		this.ratingCheckBox.setSelected(true);
		
		renamePatternField.setVisible(true);
		filenameFromTagsCheckBox.setVisible(true);
		filenameField.setVisible(true);
		filenameCheckBox.setVisible(true);
		filenameLabel.setVisible(true);
		
		// With every box ticked, hiding the boxes keeps every field editable for the single track.
		this.artistCheckBox.setVisible(false);
		this.titleCheckBox.setVisible(false);
		bpmCheckBox.setVisible(false);
		meterCheckBox.setVisible(false);
		this.commentCheckBox.setVisible(false);
		this.filenameCheckBox.setVisible(false);
		this.genreCheckBox.setVisible(false);
		this.danceStyleCheckBox.setVisible(false);
		this.albumCheckBox.setVisible(false);
		this.replayGainCheckBox.setVisible(false);
		this.trackNumberCheckBox.setVisible(false);
		this.yearCheckBox.setVisible(false);
		this.versionCheckBox.setVisible(false);
		this.ratingCheckBox.setVisible(false);		
		
		applyButton.setVisible(true);
		
		// Must run last so the rename pattern and Apply button, made visible above, are hidden
		// again when name-from-tags is off.
		setFileNameFieldsVisible(filenameFromTagsCheckBox.isSelected());
	}
	
	
	
	/**
	 * Caps the width at the main window's width minus 50, so a 900-pixel dialog over an 800-pixel
	 * window becomes 750 wide with its height unchanged. Any exception from the main-frame lookup
	 * is swallowed, leaving the packed size.
	 */
	public void pack() {
		super.pack();
		
		try {
			if (this.getWidth() > SkinKeyProvider.getMainFrame().getWidth()) {
				this.setSize(SkinKeyProvider.getMainFrame().getWidth() - 50, this.getHeight());
			}
		}
		
		catch (Exception e) {
			
		}
	}
	
	
	
	/**
	 * Private so that the instance kept by openDialog is the only one.
	 */
	private TrackEditDialog(Track3[] tracks) {
		super(SkinKeyProvider.getMainFrame());
		this.translator = Translator.getInstance();
		this.tracks = tracks;
		this.preferences = SystemPreferences.getInstance();
		SaveAndCloseAction action = new SaveAndCloseAction(this);
		// SaveAndCloseAction is stored under the name execute in the root pane's action map, so
		// any input binding to that name saves and closes the dialog.
		getRootPane().getActionMap().put("execute", action);
		
		// Closing through the window frame only hides the dialog, so the shared instance can be
		// shown again.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setTitle(translator.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/title"));
		setSize(500, 460);
		// Must be set before buildPanel, which applies this font to the labels and fields.
		this.labelFont = this.getFont();
		this.inputVerifier = new BpmInputVerifier(this);
		
		this.contentPanel2 = buildPanel();
		
		// Arguments are evaluated left to right, so buildButtonPanel has already assigned okButton
		// by the time okButton is read.
		setContent(contentPanel2, buildButtonPanel(), okButton, true);
		setLocationRelativeTo(SkinKeyProvider.getMainFrame());
	}



	final void saveChanges() {
		// Returns without saving anything when no tracks are set.
		if (this.tracks == null || this.tracks.length == 0) {
			return;
		}
		
		// Stored before either branch runs, so the preference holds the user's choice in both
		// cases.
		SystemPreferences.getInstance().setSaveMetaInformationToFile(this.saveToFileCheckBox.isSelected());		
		
		if (this.tracks.length == 1) {
			saveSingleTrack();
		}
		
		else {
			saveMultipleTracks();
		}
	}
	
	
	
	/**
	 * Copies every field into the one track, then renames the file, saves tags and broadcasts the
	 * change. saved is combined with &=, which does not short-circuit, so each later step runs
	 * even after an earlier one failed.
	 */
	private boolean saveSingleTrack() {		
		boolean saved = true;
		Track3 f = this.tracks[0];

		preferences.fa_setRenamePattern(renamePatternField.getText());

		f.setArtist(artistField.getText());
		f.setTitle(titleField.getText());
		f.setTrackNumber(trackNumberField.getText());
		f.setAlbum(albumField.getText());
		f.setVersion(versionField.getText());
		
		// A year the track rejects is logged and skipped, and the rest of the save continues.
		try {
			f.setYear(yearField.getText());
		}
		
		catch (Exception e) {
			this.log.log(Level.WARNING, "", e);
		}
		
		String g = genreField.getText();
		
		// Any genre not yet listed, including a hand-typed one, is appended and the list file
		// rewritten, so it appears in the combo box.
		if (!genreList.contains(g)) {
			genreList.add(g);
			genreList.saveToDisk(preferences.g_getGenresListFile());
		}
		
		f.setGenre(g);

		g = danceStyleField.getText();
		
		if (!danceStyleList.contains(g)) {
			danceStyleList.add(g);
			danceStyleList.saveToDisk(preferences.g_getDanceStyleListFile());
		}
		
		f.setDanceStyle(g);
		f.setComment(commentArea.getText());
		f.setBpm(bpmField.getText());
		f.setMeter((MeterEnum) this.meterComboBox.getSelectedItem());
		f.setRating(ratingSlider.getRating());
		
		// Empty text stores 999 as no value; text such as abc throws NumberFormatException and
		// also stores 999.
		try {
			String rgValue = replayGainField.getText();
			
			if (rgValue.length() > 0) {
				f.setReplayGain(Float.valueOf(rgValue));
			}
			
			else {
				f.setReplayGain(999);
			}
		}
		
		catch (NumberFormatException e) {
			log.log(Level.INFO, "ReplayGain wrong format", e);
			f.setReplayGain(999);
		}
		
		String filename = filenameField.getText();
		
		// With name-from-tags on, the typed filename is replaced by one rebuilt from the pattern,
		// which also updates filenameField.
		if (filenameFromTagsCheckBox.isSelected()) {
			filename = updateFileName();
		}
		
		// A failed rename shows the error dialog and makes the result false, but tags are still
		// saved below.
		saved &= renameFile(f, filename, true);

		// Stored as preferences so FilenameKeyListener, which reads the rename flag from the
		// preferences, follows the current choice.
		preferences.fa_setRenamePattern(renamePatternField.getText());
		preferences.fa_setRenameFilesToArtistMinusTitle(filenameFromTagsCheckBox.isSelected());
		
		// Tags are written to the file only when the save-to-file box is ticked.
		if (this.saveToFileCheckBox.isSelected()) {
			saved &= TagManager.getInstance().saveTags(f);
		}

		saved &= FileArchiveManager.getInstance().toggleFavorite(f);
		
		// Listeners of PlayerStateBroadcaster receive event 31 with the edited track attached.
		PlayerEvent e = new PlayerEvent(31);
		e.setTrack(f);
		PlayerStateBroadcaster.getInstance().publishState(e);
		
		return saved;
	}
	


	/**
	 * Renames a file.
	 * 
	 * @param f the file to be renamed
	 * @param newFileName the new name
	 * @param showErrorDialog specifies whether an error in case of a failed renaming should be shown or not
	 * @return true if renaming was successful, false otherwise
	 */
	public static boolean renameFile(Track3 f, String newFileName, boolean showErrorDialog) {
		// Joins the new name to the current file's parent folder, so /music/a.mp3 renamed to b.mp3
		// gives /music/b.mp3. An unchanged path does nothing and returns true, and the track's
		// stored path changes only after the file-system rename succeeds.
		boolean saved = true;
		String filePath = f.getFile().getParent().concat(File.separator).concat(newFileName);
		String oldPath = f.getFilePath();
		
		if (!oldPath.equals(filePath)) {
			saved &= f.getFile().renameTo(new File(filePath));
			
			if (saved) {
				f.setFilePath(filePath);
			}
			
			else if (showErrorDialog) {
				ConfigReader eh = ConfigReader.getInstance();
				String title = eh.getText("errors/jdialog[@id='file_renaming_failed']/title");
				// The $1 placeholder in the message is replaced with the old path.
				String message = eh.getText("errors/jdialog[@id='file_renaming_failed']/message").replace("$1", oldPath);
				Dialogs.showError(MainWindow.getInstance(), message, title);
			}
		}
		
		return saved;
	}



	/**
	 * Hands every track to Id3EditTask and returns false whatever the task's outcome. When the
	 * task reports task_done, TaskDoneListener4 reloads the archive's selected files.
	 */
	private boolean saveMultipleTracks() {
		boolean saved = false;
		Id3EditTask task = new Id3EditTask(this, this.tracks);
		task.addPropertyChangeListener(new TaskDoneListener4(this));
		task.execute();
		return saved;
	}
	
	
	
	/**
	 * Builds the form, with a label, input and checkbox on each row, in a four-column grid.
	 */
	private JPanel buildPanel() {
		contentPanel2 = new JPanel();
		contentPanel2.setOpaque(false);
		
		TextLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");
		TextLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");
		TextLabel trackNrLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='track_nr']");
		TextLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");
		TextLabel versionLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='version']");
		TextLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");
		TextLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");
		TextLabel danceStyleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");
		TextLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");
		TextLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");
		TextLabel replayGainLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='replaygain']");
		TextLabel meterLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");
		filenameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");
		TextLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");
		
		artistField = createTextField(artistCheckBox);
		titleField = createTextField(titleCheckBox);
		trackNumberField = createTextField(trackNumberCheckBox);
		albumField = createTextField(albumCheckBox);
		versionField = createTextField(versionCheckBox);
		yearField = createTextField(yearCheckBox);
		genreField = createTextField(genreCheckBox);
		danceStyleField = createTextField(danceStyleCheckBox);
		commentArea = createTextArea(commentCheckBox);
		bpmField = createTextField(bpmCheckBox);
		replayGainField = createTextField(replayGainCheckBox);
		filenameField = createTextField(filenameCheckBox);
		filenameField.setFont(this.labelFont);
		meterComboBox = new SafeComboBox(MeterEnum.values());

        // Starts disabled like the text fields; ratingCheckBox enables it.
        ratingSlider = new StarRatingPanel(0, true);
        ratingSlider.setEnabled(false);
        ratingSlider.setEditable(true);
        ratingSlider.setOpaque(false);
        
        // The genre and dance-style lists are loaded from files named in the preferences and back
        // their combo boxes.
        genreList = Id3Genres.getInstance(preferences.g_getGenresListFile());
        genreComboBox = new SafeComboBox(genreList);
        genreComboBox.addMouseListener(new NoOpMouseListener(this));
        genreComboBox.addItemListener(new GenreSelectionListener(this));
        
        danceStyleList = DanceStyleList.load(SystemPreferences.getInstance().g_getDanceStyleListFile());
        danceStyleComboBox = new SafeComboBox(danceStyleList);
        danceStyleComboBox.addItemListener(new DanceStyleSelectionListener(this));
        		
		// Created after the fields and combo boxes, because each checkbox registers click
		// listeners on its components and enables them. Genre and dance style each control both a
		// field and its combo box.
		artistCheckBox = createCheckBox(artistField);
		titleCheckBox = createCheckBox(titleField);
		trackNumberCheckBox = createCheckBox(trackNumberField);
		albumCheckBox = createCheckBox(albumField);
		versionCheckBox = createCheckBox(versionField);
		yearCheckBox = createCheckBox(yearField);
		genreCheckBox = createCheckBox(genreField, genreComboBox);
		danceStyleCheckBox = createCheckBox(danceStyleField, danceStyleComboBox);
		commentCheckBox = createCheckBox(commentArea);
		bpmCheckBox = createCheckBox(bpmField);
		meterCheckBox = createCheckBox(meterComboBox);
		replayGainCheckBox = createCheckBox(replayGainField);
		filenameCheckBox = createCheckBox(filenameField);
		ratingCheckBox = createCheckBox(ratingSlider);
		// Typing in the artist field rebuilds the filename while name-from-tags is on in the
		// preferences.
		artistField.addKeyListener(new FilenameKeyListener(this));
		titleField.addKeyListener(new PreferenceKeyListener(this));
		bpmField.setColumns(6);

		// Swing calls the verifier on the BPM text when focus tries to leave the field.
		bpmField.setInputVerifier(inputVerifier);
		
		saveToFileCheckBox = new ColoredCheckBox();
		this.translator.applyTranslation(saveToFileCheckBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='save_to_file']");
		
		filenameFromTagsCheckBox = new ColoredCheckBox();
		filenameFromTagsCheckBox.addItemListener(new RenameCheckBoxListener(this));
		// Starts from the stored preference, and the pattern field below is shown or hidden to
		// match.
		filenameFromTagsCheckBox.setSelected(this.preferences.fa_getRenameFilesToArtistMinusTitle());
		this.translator.applyTranslation(this.filenameFromTagsCheckBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='filename_from_id3tags']");
		
		this.renamePatternField = new TextField2(preferences.fa_getRenamePattern());
		renamePatternField.addKeyListener(new RenameKeyListener(this));
		renamePatternField.setVisible(this.filenameFromTagsCheckBox.isSelected());
		
		applyButton = new ActionButton("Apply");
		ConfigReader.getInstance().applyTranslation(applyButton, "general/jbutton[@id='apply']");
		applyButton.addActionListener(new FilenameButtonListener(this));
		
		// The four columns hold right-aligned labels, a growing field, a combo box and a checkbox.
		// hidemode 2 gives hidden components zero size and zero gaps, so the rows hidden in each
		// view collapse.
		contentPanel2.setLayout(new MigLayout("w :450:, h :450:, ins 0, hidemode 2", "[right][left,fill,grow][][]", "[center]"));
		contentPanel2.add(artistLabel, "");
		// spanx 2 lets plain fields cover both the field and combo columns.
		contentPanel2.add(artistField, "spanx 2");
		contentPanel2.add(artistCheckBox, "");
		
		contentPanel2.add(titleLabel, "newline");
		contentPanel2.add(titleField, "spanx 2");
		contentPanel2.add(titleCheckBox, "");

		contentPanel2.add(ratingLabel, "newline");
		contentPanel2.add(ratingSlider, "gaptop 2,spanx 2, w pref!, h pref!");
		contentPanel2.add(ratingCheckBox, "");
		
		contentPanel2.add(trackNrLabel, "newline, gaptop 20");
		contentPanel2.add(trackNumberField, "gaptop 20,spanx 2");
		contentPanel2.add(trackNumberCheckBox, "gaptop 20");
		
		contentPanel2.add(albumLabel, "newline");
		contentPanel2.add(albumField, "spanx 2");
		contentPanel2.add(albumCheckBox, "");

		contentPanel2.add(versionLabel, "newline");
		contentPanel2.add(versionField, "spanx 2");
		contentPanel2.add(versionCheckBox, "");
		
		contentPanel2.add(yearLabel, "newline");
		contentPanel2.add(yearField, "spanx 2");
		contentPanel2.add(yearCheckBox, "");
		
		contentPanel2.add(genreLabel, "newline");
		contentPanel2.add(genreField, "");
		// sg sg1 puts both combo boxes in one size group so they get the same width.
		contentPanel2.add(genreComboBox, "sg sg1");
		contentPanel2.add(genreCheckBox, "");

		contentPanel2.add(danceStyleLabel, "newline");
		contentPanel2.add(danceStyleField, "wmin 50");
		contentPanel2.add(danceStyleComboBox, "sg sg1, wmin 0");
		contentPanel2.add(danceStyleCheckBox, "");
		
		contentPanel2.add(commentLabel, "newline");
		contentPanel2.add(new ScrollPane(commentArea), "gapleft 3, gapright 3, w 19::, h 40::, spanx 2");
		contentPanel2.add(commentCheckBox, "");

		contentPanel2.add(replayGainLabel, "newline");
		contentPanel2.add(replayGainField, "spanx 2");
		contentPanel2.add(replayGainCheckBox, "");
		
		contentPanel2.add(bpmLabel, "newline");
		contentPanel2.add(bpmField, "growx 0, w pref!,spanx 2");
		contentPanel2.add(bpmCheckBox, "");
		
		contentPanel2.add(meterLabel, "newline");
		contentPanel2.add(meterComboBox, "growx 0,spanx 2");
		contentPanel2.add(meterCheckBox, "");
		
		contentPanel2.add(filenameLabel, "newline");
		contentPanel2.add(filenameField, "spanx 2");
		contentPanel2.add(filenameCheckBox, "");
		
		// skip 1 leaves the label column empty so these controls line up under the fields.
		contentPanel2.add(saveToFileCheckBox, "newline, skip 1, gaptop 20,spanx 3");
		contentPanel2.add(this.filenameFromTagsCheckBox, "newline, skip 1,spanx 3");
		
		// The pattern field grows, and the Apply button keeps its own width beside it.
		JPanel filenameRowPanel = new JPanel(new MigLayout("ins 0", "[grow,fill][]", "[]"));
		filenameRowPanel.setOpaque(false);
		filenameRowPanel.add(renamePatternField, "grow");
		filenameRowPanel.add(applyButton);
		contentPanel2.add(filenameRowPanel, "newline, skip 1,spanx 3");

		return contentPanel2;
	}
	
	
	
	/**
	 * Applies the translated text for messageKey and the dialog font.
	 */
	private TextLabel createLabel(String messageKey) {
		TextLabel label = new TextLabel();
		this.translator.applyLabelTranslation(label, messageKey);
		label.setFont(this.labelFont);
		return label;
	}



	/**
	 * Starts disabled and read-only until the comment checkbox enables it; word wrapping keeps
	 * long comments within the scroll pane's width.
	 */
	private TextArea createTextArea(ColoredCheckBox checkBox) {
		TextArea area = new TextArea();
		area.setEnabled(false);
		area.setEditable(false);
		area.setWrapStyleWord(true);
		area.setLineWrap(true);
		area.setFont(this.labelFont);
		return area;
	}
	
	
	
	/**
	 * Focus selects the field's whole text; the field stays disabled and read-only until its
	 * checkbox enables it.
	 */
	private TextField2 createTextField(JCheckBox checkBox) {
		TextField2 field = new TextField2();
		field.setSelectOnFocus(true);
		field.setEnabled(false);
		field.setEditable(false);
		field.setFont(this.labelFont);
		return field;
	}
	

	
	/**
	 * Links a new checkbox to its components: clicking any of them ticks the box and focuses it,
	 * and toggling the box enables or disables all of them. Null components are skipped.
	 */
	private ColoredCheckBox createCheckBox(JComponent... components) {
		ColoredCheckBox checkbox = new ColoredCheckBox();

		if (components != null) {
			for (JComponent comp : components) {
				if (comp != null) {
					comp.addMouseListener(new FocusOnClickListener(this, checkbox, comp));
				}
			}			
		}
		
		checkbox.addItemListener(new CheckBoxEnableListener(this, components));
		return checkbox;
	}



	/**
	 * The null check makes calls before the pattern field exists do nothing; the Apply button is
	 * shown and hidden together with the pattern field.
	 */
	final void setFileNameFieldsVisible(boolean visible) {
		if (renamePatternField != null) {
			renamePatternField.setVisible(visible);
			applyButton.setVisible(visible);
		}
	}



	/**
	 * Builds the name from the trimmed pattern, the current artist and title, and the first
	 * track's extension, then shows it in filenameField. saveSingleTrack uses the returned value
	 * as the new file name.
	 */
	final String updateFileName() {
		String fileName = buildFileName(this.renamePatternField.getText().trim(), artistField.getText(), titleField.getText(), tracks[0].getFilePath());
		filenameField.setText(fileName);
		return fileName;
	}



	/**
	 * Only the first {artist} and the first {title} are replaced, and quoteReplacement keeps
	 * dollar signs and backslashes in names literal. For example, the pattern {artist} - {title}
	 * with Abba, Waterloo and a path whose extension lookup yields mp3 gives Abba - Waterloo.mp3.
	 */
	public static String buildFileName(String renamePattern, String artist, String title, String filePath) {
		String fileName = renamePattern.replaceFirst("\\{artist\\}", Matcher.quoteReplacement(artist)).replaceFirst("\\{title\\}", Matcher.quoteReplacement(title));
		String fileExtension = FileExtensions.getExtension(filePath);
		return fileName.concat(".").concat(fileExtension);
	}

	
	
	private JPanel buildButtonPanel() {
		ActionButton previousButton = new ActionButton("<");
		// These client properties are read by the macOS look and feel to draw the two buttons as
		// one segmented control.
		previousButton.putClientProperty("JButton.buttonType", "segmented");
		previousButton.putClientProperty("JButton.segmentPosition", "first");
		previousButton.setOpaque(false);
		previousButton.addActionListener(new PreviousTrackListener(this));

		ActionButton nextButton = new ActionButton(">");
		nextButton.putClientProperty("JButton.buttonType", "segmented");
		nextButton.putClientProperty("JButton.segmentPosition", "last");
		nextButton.setOpaque(false);
		nextButton.addActionListener(new NextTrackListener(this));
		
		okButton = translator.createButton("general/jbutton[@id='ok']");
		okButton.setOpaque(false);
		okButton.addActionListener(new OkButtonListener2(this));

		ShortcutComponent cancelButton = translator.createButton("general/jbutton[@id='cancel']");
		cancelButton.setOpaque(false);
		cancelButton.addActionListener(new CancelButtonListener(this));
		
		JXPanel buttonPanel = createFooterPanel();
		
		// On macOS, the 0! gap joins the segmented buttons with no space between them.
		if (Platform.isMacOs()) {
			buttonPanel.setLayout(new MigLayout("ins 2", "[]0![]push[]", "[]"));
		}

		else {
			buttonPanel.setLayout(new MigLayout("", "[][]push[]", "[]"));
		}

		buttonPanel.add(previousButton, "w min!");
		buttonPanel.add(nextButton, "w min!");
		// OK and Cancel share cell 2 0, and their ok and cancel tags let MigLayout order them by
		// the platform's button order.
		buttonPanel.add(okButton, "cell 2 0, tag ok");
		buttonPanel.add(cancelButton, "cell 2 0, tag cancel");

		return buttonPanel;
	}



	/**
	 * Saves the current edits first, then moves the archive table selection and reloads the dialog
	 * with that one track, so navigating always ends in the single-track view.
	 */
	final void navigateTrack(boolean forward) {
		saveChanges();
		TrackTable model = FilearchivePanel.getInstance().getFilearchiveModel();
		
		if (forward) {
			model.selectNextRow();
		}
		
		else {
			model.selectPreviousRow();
		}
		
		setTracks(new Track3[] {model.getSelectedTrack()});
		
		updateView();
	}



	public ShortcutComponent getOkButton() {
		return okButton;
	}



	public JDialog getDialog() {
		return this;
	}


	
	/**
	 * Returns null when no tracks are set; otherwise returns the first track, which is the one
	 * shown in the single-track view.
	 */
	public Track3 getTrack() {
		if (this.tracks == null || this.tracks.length < 1) {
			return null;
		}
		
		else {
			return this.tracks[0];
		}
	}
	
	
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Track3[] getTracks() {
		return this.tracks;
	}



	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}	
}
