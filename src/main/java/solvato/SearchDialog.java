/*
 * A single shared, non-modal search window collects criteria: a quick-search field, detail fields
 * with from/to ranges, genre and dance-style pickers, a meter choice and an AND/OR switch. All
 * components are built once in the constructor, and the small listener classes write back into its
 * package-private fields (lastFocused, genre, danceStyle) or read clearFieldsBox. onHide() runs
 * search(), which packs the field texts into a new Id3TagData, disposes the window and passes the
 * criteria to an ImportTagsTask on a new thread. isMatchAny() reports the AND/OR choice. When the
 * clear-fields preference is on, each setVisible call wipes the inputs.
 */
package solvato;

import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public class SearchDialog extends HeaderDialog implements KeyListener {

	/**
	 * Created on the first getInstance() call and then reused, so field contents persist between
	 * openings unless they are cleared.
	 */
	private static SearchDialog instance = null;

	TextField2 quickSearch;
	TextField2 artist;
	TextField2 title;
	TextField2 album;
	TextField2 spareField;
	/**
	 * search() parses these range pairs as numbers; text that doesn't parse, an empty field
	 * included, leaves that criterion unset.
	 */
	TextField2 yearFrom;
	TextField2 yearTo;
	TextField2 genre;
	TextField2 comment;
	TextField2 bpmFrom;
	TextField2 bpmTo;
	TextField2 ratingFrom;
	TextField2 ratingTo;

	TextField2 fileName;
	TextField2 danceStyle;

	/**
	 * Both buttons share one ButtonGroup and AND starts selected, so exactly one is selected;
	 * isMatchAny() returns true only for OR.
	 */
	RadioButton andButton;
	RadioButton orButton;

	private NumericFieldVerifier updater;

	private Translator resources;
	private JPanel leftPanel;
	private JPanel formPanel;

	/**
	 * Read by createLabel() and createSearchField(), so it must be set before buildComponents()
	 * runs.
	 */
	private final Font baseFont;

	ShortcutComponent okButton;

	private ShortcutComponent cancelButton;

	/**
	 * Completion candidates for keyTyped(); the first entry whose uppercase form starts with the
	 * typed prefix wins, so list order decides ties.
	 */
	private ArrayList history;
	/**
	 * Mirrors what keyTyped() has seen, edited at the caret on Backspace or Delete; its contents
	 * are the prefix matched against history.
	 */
	private StringBuffer typedBuffer = new StringBuffer();
	/**
	 * Set by keyPressed(), which AWT delivers before keyTyped() for the same keystroke.
	 */
	private int lastKeyCode;
	private JComponent buttonPanel;
	/**
	 * Replaced by a fresh object on each search(); null until the first search.
	 */
	Id3TagData searchCriteria;

	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Written by LastFocusTracker and setSearchText(), and read by SearchWindowListener when the
	 * window is activated.
	 */
	Component lastFocused;
	ColoredCheckBox clearFieldsBox;
	private JXHyperlink clearLink;

	private SafeComboBox meterCombo;
	private Id3Genres genres;
	SafeComboBox genreCombo;
	private DanceStyleList danceStyles;
	SafeComboBox danceStyleCombo;

	public static SearchDialog getInstance() {
		if (instance == null)
			instance = new SearchDialog();
		return instance;
	}

	private SearchDialog() {

		Frame parent = null;

		if (JFrame.getFrames() != null && JFrame.getFrames().length > 0)
			parent = JFrame.getFrames()[0];

		setModal(false);
		setResizable(true);
		setSize(500, 530);

		history = new ArrayList();

		resources = Translator.create();

		updater = new NumericFieldVerifier(this);
		// A null or empty config text falls back to "Search"; the result is used both as the
		// component name and as the window title.
		String name = ConfigReader.getInstance().getText("filearchive/search/jlabel[@id='search']/label");
		
		if (name == null || name.length() <= 0)
			name = "Search";
		setName(name);

		// Escape anywhere in the window fires whatever action the root pane's action map holds
		// under the key "close".
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"close");

		setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());

		// Must come before buildComponents(), whose factories apply this font to every label and
		// field.
		baseFont = getFont();

		// Fills formPanel, buttonPanel and okButton, which setContent needs next; swapping the two
		// calls would pass it nulls.
		buildComponents();

		setContent(formPanel, buttonPanel, okButton);
		setLocationRelativeTo(JFrame.getFrames()[0]);
		setTitle(name);
	}

	private void buildComponents() {

		formPanel = createFormPanel();

		buttonPanel = createButtonPanel();

		addWindowListener(new SearchWindowListener(this));
	}

	private JPanel createFormPanel() {

		ThemedLabel lbl = new ThemedLabel();
		resources.applyText(lbl, "filearchive/search/dialog/jlabel[@id='hl_quick_search']");

		TextLabel fullSearch = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='full']");
		quickSearch = createSearchField();

		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		// In TableLayout -1.0 means FILL and -2.0 means PREFERRED, so the heading takes the spare
		// width and the clear link keeps its own size at the right.
		headerPanel.setLayout(new TableLayout(new double[][] { { -1.0, -2.0 }, { -2.0 } }));

		ThemedLabel headerLabel = new ThemedLabel();
		resources.applyText(headerLabel, "filearchive/search/dialog/jlabel[@id='hl_detail_search']");

		headerPanel.add(headerLabel, "0,0");
		clearLink = new JXHyperlink(new ClearFieldsAction(this));
		clearLink.setRolloverEnabled(true);
		clearLink.setText(resources.getLocalizedString("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear']"));

		headerPanel.add(clearLink, "1,0   ");

		TextLabel artistText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");
		artist = createSearchField();

		TextLabel titleText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");
		title = createSearchField();

		TextLabel albumText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");
		album = createSearchField();

		TextLabel year = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");
		
		JPanel yearPanel = new JPanel();
		yearPanel.setOpaque(false);
		// Both range fields share the spare width equally while the dash keeps its preferred
		// width; the bpm and rating panels use the same layout.
		yearPanel.setLayout(new TableLayout(new double[][] { { -1.0, -2.0, -1.0 }, { -1.0 } }));
		
		yearFrom = createSearchField();
		yearFrom.setColumns(6);
		
		yearPanel.add(yearFrom, "0,0");
		yearPanel.add(new TextLabel(" - "), "1,0");
		
		yearTo = createSearchField();
		yearTo.setColumns(6);
		
		yearPanel.add(yearTo, "2,0");
		
		

		TextLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");
		
		genre = createSearchField();
		
		genres = Id3Genres.getInstance(SystemPreferences.getInstance().g_getGenresListFile());
		genreCombo = new SafeComboBox(genres);
		// The listener copies the picked item into genre; that field stays editable, and search()
		// reads the field, not the combo.
		genreCombo.addItemListener(new GenreSelectionListener2(this));
		
		TextLabel dstyleText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='dancestyle']");
		danceStyle = createSearchField();
		
		danceStyles = DanceStyleList.load(SystemPreferences.getInstance().g_getDanceStyleListFile());
		danceStyleCombo = new SafeComboBox(danceStyles);
		danceStyleCombo.addItemListener(new DanceStyleSelectionListener2(this));

		TextLabel meter = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='meter']");
		// METER_DEFAULT means no meter filter: search() skips it and clearFields() restores it.
		meterCombo = new SafeComboBox(MeterEnum.values());

		TextLabel lblTipp = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");
		comment = createSearchField();

		TextLabel bpmText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");
		
		JPanel bpmPanel = new JPanel();
		bpmPanel.setOpaque(false);
		bpmPanel.setLayout(new TableLayout(new double[][] { { -1.0, -2.0, -1.0 }, { -1.0 } }));
		
		bpmFrom = createSearchField();
		bpmFrom.setColumns(6);
		
		bpmPanel.add(bpmFrom, "0,0");
		bpmPanel.add(new TextLabel(" - "), "1,0");
		
		bpmTo = createSearchField();
		bpmTo.setColumns(6);
		
		bpmPanel.add(bpmTo, "2,0");
		
		TextLabel ratingText = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");
		
		JPanel ratingPan = new JPanel();
		ratingPan.setOpaque(false);
		ratingPan.setLayout(new TableLayout(new double[][] { { -1.0, -2.0, -1.0 }, { -1.0 } }));
		
		ratingFrom = createSearchField();
		ratingFrom.setColumns(6);
		
		ratingPan.add(ratingFrom, "0,0");
		
		TextLabel minus2 = new TextLabel(" - ");
		minus2.setForeground(Color.white);
		ratingPan.add(minus2, "1,0");
		
		ratingTo = createSearchField();
		ratingTo.setColumns(6);
		
		ratingPan.add(ratingTo, "2,0");

		TextLabel filename = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");
		fileName = createSearchField();

		ButtonGroup buttonGroup = new ButtonGroup();

		andButton = new RadioButton();
		andButton.setOpaque(false);
		andButton.setSelected(true);
		Translator.getInstance().applyText(andButton, "filearchive,search,rb_and");
		buttonGroup.add(andButton);

		orButton = new RadioButton();
		orButton.setOpaque(false);
		Translator.getInstance().applyText(orButton, "filearchive,search,rb_or");
		buttonGroup.add(orButton);
		
		clearFieldsBox = new ColoredCheckBox(resources.getLocalizedString("soundplayer/playlist/jdialog[@id='edit_dialog']/message[@id='clear_fields']"));
		// The listener is attached before the stored setting is applied, so a true preference
		// fires it once and writes the same value back.
		clearFieldsBox.addItemListener(new ClearDetailSearchListener(this));
		clearFieldsBox.setOpaque(false);
		clearFieldsBox.setSelected(SystemPreferences.getInstance().isClearDetailSearchEnabled());
		clearFieldsBox.setHorizontalAlignment(SwingConstants.CENTER);
		
		formPanel = new JPanel();
		formPanel.setOpaque(false);
		// Column 0 holds right-aligned labels, a fixed 10px gap follows, then column 1 fills and
		// grows; each component below is placed by explicit cell coordinates.
		formPanel.setLayout(new MigLayout("ins 0, w :400:", "[align right]10![fill,grow]", "[][]"));
		
		// "span 2 0" stretches the heading across both columns.
		formPanel.add(lbl, "cell 0 0, span 2 0, grow, gapbottom 5");
		
		formPanel.add(fullSearch, "cell 0 1");
		formPanel.add(quickSearch, "cell 1 1, grow");
		
		formPanel.add(headerPanel, "cell 0 2, span 2 0, grow, gaptop 10, gapbottom 5");
		
		formPanel.add(artistText, "cell 0 3");
		formPanel.add(artist, "cell 1 3, grow");
		formPanel.add(titleText, "cell 0 4");
		formPanel.add(title, "cell 1 4, grow");
		formPanel.add(albumText, "cell 0 5");
		formPanel.add(album, "cell 1 5, grow");
		formPanel.add(year, "cell 0 6");
		formPanel.add(yearPanel, "cell 1 6, grow");
		formPanel.add(genreLabel, "cell 0 7");
		// The text field and its picker combo split row 7 at 50% each; row 8 does the same for
		// dance style.
		formPanel.add(genre, "cell 1 7, width 50%");
		formPanel.add(genreCombo, "cell 1 7, width 50%");
		formPanel.add(dstyleText, "cell 0 8");
		formPanel.add(danceStyle, "cell 1 8, width 50%");
		formPanel.add(danceStyleCombo, "cell 1 8, width 50%");
		formPanel.add(lblTipp, "cell 0 9");
		formPanel.add(comment, "cell 1 9, grow");
		formPanel.add(bpmText, "cell 0 10");
		formPanel.add(bpmPanel, "cell 1 10, grow");
		formPanel.add(ratingText, "cell 0 11");
		formPanel.add(ratingPan, "cell 1 11,grow");
		formPanel.add(meter, "cell 0 12");
		formPanel.add(meterCombo, "cell 1 12,grow");
		formPanel.add(filename, "cell 0 13");
		formPanel.add(fileName, "cell 1 13, grow");
		formPanel.add(andButton, "cell 1 14");
		formPanel.add(orButton, "cell 1 15");
		
		formPanel.add(clearFieldsBox, "cell 0 16, span 2 0, align left");
		
		return formPanel;
	}

	/**
	 * Empties the quick and detail text inputs and resets the meter to its no-filter value; the
	 * AND/OR choice, typedBuffer and history are left untouched.
	 */
	final void clearFields() {
		quickSearch.setText("");
		artist.setText("");
		title.setText("");
		album.setText("");
		yearFrom.setText("");
		yearTo.setText("");
		genre.setText("");
		danceStyle.setText("");
		comment.setText("");
		bpmFrom.setText("");
		bpmTo.setText("");
		ratingFrom.setText("");
		ratingTo.setText("");
		fileName.setText("");
		meterCombo.setSelectedItem(MeterEnum.METER_DEFAULT);
	}

	private TextLabel createLabel(String id) {
		TextLabel label = new TextLabel();

		// I18N
		resources.applyText(label, id);

		// Right alignment matches the label column of formPanel.
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setFont(baseFont);
		return label;
	}

	private TextField2 createSearchField() {
		TextField2 field = new TextField2();
		field.setFont(baseFont);
		field.setFocusable(true);
		// Key releases report to LastFocusTracker, so reactivating the window returns focus to the
		// field the user last typed in.
		field.addKeyListener(new LastFocusTracker(this));

		return field;
	}

	private JComponent createButtonPanel() {
		okButton = resources.createButton("general/jbutton[@id='ok']");
		okButton.setOpaque(false);
		okButton.addActionListener(new OwnerActionListener(this));

		ShortcutComponent cancelButton = resources.createButton("general/jbutton[@id='cancel']");
		cancelButton.setOpaque(false);
		cancelButton.addActionListener(new ResetActionListener(this));

		// The root pane may be missing at this point; SearchWindowListener sets the default button
		// again on every activation.
		if (getRootPane() != null) {
			getRootPane().setDefaultButton(okButton);
		}

		final JComponent bPanel;

		// On Mac a header-styled panel is built and emptied so only its look is reused; elsewhere
		// a transparent CardPanel holds the buttons.
		if (Platform.isMac()) {
			bPanel = new HeaderPanelBuilder(PanelSize.LARGE).build();
			bPanel.removeAll();
		}
		else {
			CardPanel cPanel = new CardPanel();
			cPanel.setOpaque(false);
			bPanel = cPanel;
		}

		// Push gaps on both sides centre the single column.
		bPanel.setLayout(new MigLayout("ins 0, fill, width 100%", "push[]push", "[]"));

		// Both buttons share one cell, and the ok/cancel tags let MigLayout order them by the
		// platform's button convention.
		bPanel.add(okButton, "cell 0 0, tag ok");
		bPanel.add(cancelButton, "cell 0 0, tag cancel");

		return bPanel;
	}

	/**
	 * Builds new criteria from the current inputs, closes the window, then runs the import on its
	 * own thread so the event thread is not blocked.
	 */
	public void search() {
		searchCriteria = new Id3TagData();

		searchCriteria.setArtist(quickSearch.getText());
		searchCriteria.setTitle(this.artist.getText());
		searchCriteria.setAlbum(this.title.getText());
		searchCriteria.setYear(this.album.getText());
		searchCriteria.setComment(this.comment.getText());
		searchCriteria.setTrackNumber(this.genre.getText());
		searchCriteria.setComposer(this.danceStyle.getText());
		
		// Only a meter other than METER_DEFAULT becomes a criterion.
		if (!((MeterEnum)this.meterCombo.getSelectedItem()).equals(MeterEnum.METER_DEFAULT))
			searchCriteria.setMeter((MeterEnum) this.meterCombo.getSelectedItem());
		
		// Each numeric parse stands alone. Input such as "", "abc" or, for an Integer field, "7.5"
		// throws NumberFormatException and leaves only that property unset. For example, yearFrom
		// "1990" with yearTo empty sets only the first.
		try {
			searchCriteria.setRating(Integer.valueOf(this.yearFrom.getText()));
		} catch (NumberFormatException e) {

		}

		try {
			searchCriteria.setDiscNumber(Integer.valueOf(this.yearTo.getText()));
		} catch (NumberFormatException e) {

		}

		try {
			// Double parsing also accepts decimals such as "120.5", which the Integer fields
			// reject.
			searchCriteria.setReplayGain(new Double(this.bpmFrom.getText()));
		} catch (NumberFormatException e) {

		}

		try {
			searchCriteria.setReplayGainPeak(new Double(this.bpmTo.getText()));
		} catch (NumberFormatException e) {

		}

		try {
			searchCriteria.setPlayCount(new Integer(this.ratingFrom.getText()));
		} catch (NumberFormatException e) {

		}

		try {
			searchCriteria.setDuration(new Integer(this.ratingTo.getText()));
		} catch (NumberFormatException e) {

		}

		searchCriteria.setGenre(this.fileName.getText());

		dispose();

		Id3TagData c = getCriteria();
		
		if (c != null) {
			final Thread t = new Thread(new ImportTagsTask(this, c));
			t.start();
		}

	}

	public Id3TagData getCriteria() {
		return searchCriteria;
	}

	public boolean isMatchAny() {
		return orButton.isSelected();
	}

	@Override
	public void onShow() {
		dispose();
	}

	public ShortcutComponent getOkButton() {
		return this.okButton;
	}

	public void keyTyped(KeyEvent e) {
		// The event source must be a JTextField; any other source throws ClassCastException.
		JTextField field = (JTextField) e.getSource();
		int position = field.getCaretPosition();
		switch (lastKeyCode) {
		case KeyEvent.VK_BACK_SPACE: {
			// Deletes at the caret only when the caret lies inside the buffer; a caret at or past
			// the end leaves the buffer unchanged.
			if (position < typedBuffer.length())
				typedBuffer.deleteCharAt(position);
		}
			;
			break;
		case KeyEvent.VK_DELETE: {
			if (position < typedBuffer.length())
				typedBuffer.deleteCharAt(position);
		}
			;
			break;
		default:
			// Any other key's character is appended at the end, wherever the caret is.
			typedBuffer.append(e.getKeyChar());
		}

		// Compare with history

		String prefix = typedBuffer.toString();
		// Both sides are uppercased, so matching ignores case: a buffer of "be" matches the
		// history entry "Beatles".
		prefix = prefix.toUpperCase();

		for (Iterator it = history.iterator(); it.hasNext();) {
			String historyString = (String) it.next();
			if (historyString.toUpperCase().startsWith(prefix)) {
				// The whole history entry replaces the field text; the selection below then marks
				// the part after the caret.
				field.setText(historyString);
				if (position + 1 > field.getText().length()) {
				}
				if (lastKeyCode != KeyEvent.VK_DELETE && lastKeyCode != KeyEvent.VK_BACK_SPACE) {
				}
				// Selecting from the caret to the end of the suggestion lets the next typed key
				// overwrite the completed tail.
				field.select(position, historyString.length());
				break;
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		// Stored here because KEY_TYPED events carry no key code, so keyTyped() could not
		// otherwise tell Backspace or Delete apart.
		lastKeyCode = e.getKeyCode();
	}

	public void keyReleased(KeyEvent e) {

	}

	private String stripPattern(String data, String pattern) {
		return data.replaceAll(pattern, "");
	}

	private JPanel createLeftPanel() {
		leftPanel = new JPanel();
		leftPanel.setSize(114, 412);
		leftPanel.setLocation(0, 0);
		leftPanel.setLayout(null);
		leftPanel.setBackground(ThemeManager.colorBeige);
		JLabel picLabel = new JLabel(
				new ImageIcon(this.getClass().getResource("/res/pics/widgets/filearchive/dl_search_left.png")));
		picLabel.setSize(114, 412);
		picLabel.setLocation(0, 0);
		leftPanel.add(picLabel);
		return leftPanel;
	}

	@Override
	public void onHide() {
		search();
	}

	public void setSearchText(String text) {
		quickSearch.setText(text);
		// Marking quickSearch as last focused makes the next activation focus it and select the
		// inserted text.
		lastFocused = quickSearch;
	}

	public static void main(String[] args) {

		getInstance().setVisible(true);
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		
		// The preference is read on every call, so toggling clearFieldsBox takes effect at once;
		// when it is on, clearing happens after both showing and hiding.
		if (SystemPreferences.getInstance().isClearDetailSearchEnabled()) {
			clearFields();
		}
		
		// Keeps the dialog above other windows only while it is shown.
		setAlwaysOnTop(b);
	}

	
}
