/*
 * A search bar above the file-archive table that narrows or highlights rows by the typed text. The
 * constructor subscribes to table selection changes, builds the row filter and highlighter, then
 * the buttons, search field and layout, and finally applies the skin. Small listener objects for
 * edits, focus, the idle timer and the buttons keep a reference to this panel and call back into
 * its package-level members such as searchField, searchMode, idleTimer and the apply methods.
 * searchMode decides whether typing changes the row filter's pattern or the highlight predicate,
 * and refresh and setSearchFilter reapply that state after the table reloads.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.layout.CC;
import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class SearchPanel2 extends JXPanel implements ListSelectionListener {

    FilearchivePanel controller;
    ConfigReader config;
    private boolean filterEnabled = false;
    /** 1 = filter, 2 = highlight */
    int searchMode = 0;
    /**
     * setFilterActive(true) replaces this with a new instance; applyFilterPattern always writes
     * into whichever instance is current.
     */
    private TableRowFilter rowFilter;
    /**
     * setHighlighterEnabled adds it to or removes it from the table; applyPatternHighlight swaps
     * its predicate.
     */
    private ColorHighlighter highlighter;
    /** Textfield used for search input */
    SearchField searchField;
    /**
     * Created on the first highlight; later highlights only change its pattern.
     */
    private PatternHighlighter patternPredicate;
    /** Moves the focus away from the search field after 15 seconds without input */
    Timer idleTimer;
    private SkinManager skin;
    Logger logger = Logger.getLogger(this.getClass().getName());
    private MigLayout layout;
    private CC constraints;
    private int cachedIndex;
    FileArchivePanel view;
    AddButton menuButton;
    private RemoveButton highlightToggleButton;
    MenuButton filterButton;
    private PlaylistSummaryPanel columnChooser;

    public SearchPanel2(FileArchivePanel view) {
        this.view = view;
        this.skin = SkinManager.getInstance();
        this.controller = view.getController();
        this.config = ConfigReader.getInstance();

        // valueChanged uses highlightToggleButton, which exists only once initComponents has run.
        view.getTable().getSelectionModel().addListSelectionListener(this);
        setupFilter();
        initComponents();
        applySkin();
    }

    private void setupFilter() {
        createFilter();

        // With feature flag 10 on, the row filter is installed at start; otherwise it reaches the
        // table only through setFilterActive(true).
        if (FeatureFlags.isEnabled(10)) {
            view.getTable().applyFilters(new Filter[]{this.rowFilter});
        }

        this.highlighter = new ColorHighlighter();
        highlighter.setForeground(ThemeManager.colorHighlightFg);
        // Besides removing the highlighter, this call gives the table a TrackCellHighlighter when
        // it holds at most one highlighter, so it is needed even though highlighting starts off.
        setHighlighterEnabled(false);
    }

    private void createFilter() {
        this.rowFilter = new TableRowFilter(view.getTable());
        this.rowFilter.setVisibleColumnsOnly(true);
    }

    public void showPopupMenu() {
        JPopupMenu popup = searchField.getSearchPopupMenu();
        // Other popup types are left as they are.
        if (popup instanceof SearchTypeMenu) {
            SearchTypeMenu typePopup = (SearchTypeMenu) popup;
            typePopup.selectCurrentType();
        }
    }

    private void initComponents() {
        setBackground(ThemeManager.colorToggleBg);
        setForeground(ThemeManager.colorToggleFg);
        setOpaque(true);

        menuButton = new AddButton();
        menuButton.addActionListener(new MenuButtonListener(this));
        
        highlightToggleButton = new RemoveButton();
        highlightToggleButton.addActionListener(new HighlightToggleListener(this));
        // Starts disabled; valueChanged enables it once a table row is selected.
        highlightToggleButton.setEnabled(false);

        filterButton = new MenuButton();
        filterButton.addActionListener(new FilterButtonListener(this));

        columnChooser = new PlaylistSummaryPanel();

        this.searchField = new SearchField();
        SearchAction2 action = new SearchAction2(this);
        searchField.getActionMap().put("search", action);
        // ENTER maps to the "search" key placed in the action map just above, so pressing it runs
        // SearchAction2.
        searchField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "search");
        searchField.setSearchPopupMenu(new SearchTypeMenu(this));

        // Both delays are 15000 ms and the timer does not repeat, so it fires once, 15 seconds
        // after its last restart.
        this.idleTimer = new Timer(15000, new IdleTimerListener(this));
        idleTimer.setInitialDelay(15000);
        idleTimer.setRepeats(false);
        searchField.addInputChangeListener(new SearchChangeListener(this));

        searchField.addFocusListener(new FocusRestartListener(this));

        initLayout();
    }

    private void initLayout() {

        // All three branches share the column spec: three buttons packed with -1 pixel gaps, the
        // column chooser between flexible gaps, and the search field at least 50 pixels wide with
        // a fixed 5 pixel right gap; only the row spec differs.
        if (Platform.isMacOS()) {
            layout = new MigLayout("insets 0 0 0 0,hidemode 2  "
                    , "[]-1![]-1![]5:push[]push[50::]5!" // menu | | | searchField 
                    , "[fill,grow]1::");
        } else if (Platform.isWindows()) {
            layout = new MigLayout("insets 0 0 0 0,hidemode 2"
                    , "[]-1![]-1![]5:push[]push[50::]5!" // menu | | | searchField 
                    , "[fill,grow]1::");
        } else {
            // Outside macOS and Windows the single row gets gaps of 1 to 3 pixels above and below
            // instead of filling and growing.
            layout = new MigLayout("insets 0 0 0 0,hidemode 2"
                    , "[]-1![]-1![]5:push[]push[50::]5!" // menu | | | searchField 
                    , "1:3: [fill]1:3:");
        }

        setLayout(layout);
        if (Platform.isMacOS()) {
            add(menuButton, "");
            add(highlightToggleButton, "");
            add(filterButton, "");
            add(columnChooser, "h pref! , w 0:pref:pref");
            // The search field's width runs from 30 pixels up to 300, preferring half the panel;
            // its height is pinned to the preferred height.
            add(searchField, "growx, w 30:50%:300, h pref!");
        } else if (Platform.isWindows()) {
            add(menuButton, "");
            add(highlightToggleButton, "");
            add(filterButton, "");
            add(columnChooser, "h pref!, w 0:pref:pref");
            add(searchField, "growx, w 30:50%:300, h pref!");
        } else {
            add(menuButton, "");
            add(highlightToggleButton, "");
            add(filterButton, "");
            add(columnChooser, "h pref! , w 0:pref:pref");
            // Here the search field keeps its default height instead of a pinned preferred height.
            add(searchField, "growx, w 30:50%:300");
        }
    }

    /**
     * Replaces the {items} token of the configured message with the typed text, so typing Abba
     * shows a message naming Abba, then opens a progress dialog that runs a SearchWorker.
     */
    void showQuickSearchDialog() {
        // Create Dialog and Task, then show it..
        Id3TagData tag = null;
        boolean[] result = new boolean[]{false};
        SearchWorker searchWorker = new SearchWorker(this);
        String ttl = config.getString("general/dialogs/jdialog[@id='quicksearch']/title");
        String msg = config.getString("general/dialogs/jdialog[@id='quicksearch']/message");
        msg = msg.replace("{items}", searchField.getText());
        TaskProgressDialog dlg = new TaskProgressDialog(searchWorker, ttl, msg);

        dlg.open();
    }

    /** Check if one of the prefixes youtube:, yt: is detected and strip */
    private String stripYoutubePrefix(String text) {
        // Prefix matching ignores case but the returned text keeps its original case, e.g.
        // "yt:Abc" gives "Abc"; null or text without either prefix gives null.
        if (text != null) {
            String temp = text.toLowerCase();
            if (temp.startsWith("youtube:")) {
                temp = text.substring(9);
                return temp;
            }

            if (temp.startsWith("yt:")) {
                temp = text.substring(3);
                return temp;
            }
        }
        return null;
    }

    /**
     * Applies the footer background and colors of the current skin.
     */
    protected void applySkin() {

        // Without a skin nothing is changed: no painter and no background color.
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        // Footer background
        Element imagesNode = skin.findElement("general/widgetchooser/footer/images");
        if (imagesNode != null) {
            // Image Painter
            String bgImgPath = imagesNode.getAttributeValue("background");
            if (imagesNode != null) {
                // The footer's background attribute names an image that is tiled horizontally and
                // stretched vertically as the panel's background painter.
                ImagePainter bgImgPainter = new ImagePainter(ImageLoader.loadImage(skin.buildJarUrl(bgImgPath)));
                bgImgPainter.setHorizontalRepeat(true);
                bgImgPainter.setFillVertical(true);
                setBackgroundPainter(bgImgPainter);
            }
        }

        // Runs whether or not a background painter was set above.
        setBackground(ThemeManager.colorDarkGray2);

        if (highlighter != null) {
        }

        logger.info("Create Mixer Skin...");
        // The lookup result is discarded; only an exception from it matters, and that is logged
        // instead of rethrown.
        try {
            // Check that the search field settings can be read
            skin.findElement("filearchive/quicksearch/jtextfield[@id='search']");
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }

    /**
     * @return the searchField
     */
    public TextField2 getSearchField() {
        // Returns the same object the listeners reach through the searchField field.
        return searchField;
    }

    /**
     * Create a new highlight predicate from given values
     */
    private void createHighlightPredicate(Pattern pattern) {
        patternPredicate = new PatternHighlighter(pattern, -2, controller.getFilearchiveModel());
    }

    /**
     * Escapes the search field text for use as a pattern; surrounding quotes are removed
     */
    public String buildSearchPattern() {
        // Every regex metacharacter in the text gets a backslash so the text matches literally,
        // e.g. a.b* becomes a\.b\*.
        String searchString = searchField.getText();
        // If After the field has been parsed as a keyword, we may still have some syntax chars in it
        searchString = searchString.replaceAll("[\\\\\\[\\](){}.+^$|]", "\\\\$0");
        searchString = searchString.replaceAll("\\?", "\\\\?");
        searchString = searchString.replaceAll("\\*", "\\\\*");

        String pattern = "";

        // Careful!
        if (searchString.length() > 1 && searchString.startsWith("\"") && searchString.endsWith("\"")) {
            // Quoted string
            searchString = searchString.substring(1);
            // After both quotes are dropped, a typed "ab" leaves ab, and a lone pair of quotes
            // leaves an empty string.
            searchString = searchString.substring(0, searchString.length() - 1);
            // Filter Mode
            pattern = "(" + searchString + ")";
        } else {
            // Single search mode (highlight)
            pattern = "((^)|(.*\\s))(" + searchString + ")(.*)";
        }

        // The escaped, unquoted text itself is returned, and callers compile it as is.
        return searchString;
    }

    /**
     * Read values from search field and apply to pattern highlighter
     */
    final void applyPatternHighlight() {

        Pattern pattern = null;

        String searchString = searchField.getText();

        // An empty field compiles the fixed literal below in place of typed text.
        if (searchString.length() > 0) {
            pattern = Pattern.compile(buildSearchPattern(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        } else {
            pattern = Pattern.compile("e39cdk3i30dfdfv", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }

        // Only the first call creates the predicate; every call then sets the pattern, installs
        // the predicate on the highlighter and repaints the table.
        if (patternPredicate == null) {
            createHighlightPredicate(pattern);
        }

        if (patternPredicate != null) {
            patternPredicate.setPattern(pattern);
            highlighter.setHighlightPredicate(patternPredicate);
            view.getTable().repaint();
        }
    }

    final void setHighlighterEnabled(boolean enable) {
        // Adds a TrackCellHighlighter whenever the table holds at most one highlighter, e.g. an
        // empty table gets one, while a table with two or more gets none.
        if (view.getTable().getHighlighters().length <= 1) {
            view.getTable().addHighlighter(new TrackCellHighlighter(view.getTable()));
        }
        if (enable) {
            view.getTable().addHighlighter(this.highlighter);
        } else {
            view.getTable().removeHighlighter(this.highlighter);
        }
    }

    public void setFilterActive(boolean enablePatternFilter) {
        // Enabling builds a fresh row filter and installs it, so the old pattern is gone until
        // applyFilterPattern runs; disabling removes all table filters and clears the kept
        // filter's pattern.
        if (enablePatternFilter) {
            // Replace the old rowfilter
            createFilter();
            view.getTable().applyFilters(new Filter[]{this.rowFilter});
        } else {

            // This unsets the rowFilter, even it it remains a field in the table
            view.getTable().applyFilters(new Filter[0]);
            this.rowFilter.setPattern("", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }
    }

    /**
     * Read values from search field and apply to row filter
     */
    final void applyFilterPattern() {
        // The pattern shows in the table only while this row filter is installed by setupFilter or
        // setFilterActive(true).
        String pattern = buildSearchPattern();
        this.rowFilter.setPattern(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * Focus and select text contained in search field
     */
    public void focusSearchField() {
        // The field gets focus first, then all its text is selected, so the next keystroke
        // replaces it.
        getSearchField().requestFocus();
        getSearchField().selectAll();
    }

    /**
     * Selection listener that enables the toggle button only while a row is selected
     */
    public void valueChanged(ListSelectionEvent arg) {
        // Reads the selection from the archive model rather than the event; -1 means no row is
        // selected.
        if (controller.getFilearchiveModel().getSelectedRow() == -1) {
            highlightToggleButton.setEnabled(false);
        } else {
            highlightToggleButton.setEnabled(true);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JPanel's constructor calls updateUI before skin is assigned, so this check keeps
        // applySkin from running during construction.
        if (skin == null) {
            return;
        }
        applySkin();
    }

    /**
     * Called after the table rebuilt its filters: a search in filter mode puts its row filter back
     * with the typed text.
     */
    public void setSearchFilter(boolean filterActive) {
        // setFilterActive(true) installs a new row filter with no pattern, so the typed text must
        // be applied after it.
        setFilterActive(filterActive);
        if (filterActive) {
            applyFilterPattern();
        }
    }

    /**
     * Applies the current search again to the rows just loaded and updates the column chooser.
     */
    public void refresh() {
        // A mode matching neither constant skips straight to the column chooser.
        if (searchMode == SearchTypeOption.SEARCH_TYPE_FILTER) {
            applyFilterPattern();
        } else if (searchMode == SearchTypeOption.SEARCH_TYPE_HIGHLIGHTER) {
            applyPatternHighlight();
        }
        refreshColumnChooser();
    }

    public void refreshColumnChooser() {
        // Summarises the tracks the table currently displays, then revalidates so the layout picks
        // up the chooser's new size.
        columnChooser.updateSummary(view.getTable().getDisplayedTracks(), view.getTable());
        this.revalidate();
    }
}
