/*
 * A singleton dialog that shows the archive's track, group and genre counts beside localized
 * captions, with a close button. getInstance creates the dialog on first use and refreshes all
 * three counts on every call, so the numbers match the archive at the moment the dialog is
 * requested. The layout is built once in the constructor. The window is disposed on hide, and the
 * same instance is returned later.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class StatisticsDialog extends HeaderDialog {

	/**
	 * Assigned only by getInstance and never reset to null here, so later calls reuse the first
	 * parent frame.
	 */
	public static StatisticsDialog instance;

	private JPanel contentPanel4;
	
	private TextLabel tracksCaption;
	private TextLabel groupsCaption;
	private TextLabel genresCaption;
	
	private TextLabel tracksCount;
	private TextLabel groupsCount;
	private TextLabel genresCount;
	
	private ActionButton closeButton;

	private ConfigReader config = Translator.getInstance();

	/**
	 * Synchronized so that two concurrent first calls cannot create two dialogs.
	 */
	public static synchronized StatisticsDialog getInstance(Frame parent) {

		if (instance == null) {
			instance = new StatisticsDialog(parent);
		}

		// Counts are refreshed on every call, including the first, which recomputes what
		// buildLayout already set.
		instance.refreshCounts();
		
		return instance;
	}

	private StatisticsDialog(Frame parent) {
		super(parent);
		buildLayout();

		// A null argument centres the dialog on the screen rather than on the parent.
		setLocationRelativeTo(null);
	}

	private void buildLayout() {

		contentPanel4 = new JPanel();
		contentPanel4.setOpaque(false);

		JEditorPane descriptionPane = new JEditorPane();
		descriptionPane.setEditable(false);
		descriptionPane.setOpaque(false);
		descriptionPane.setContentType("text/html");
		// The headline is wrapped in the theme's HTML style before being shown in the read-only
		// editor pane.
		String description = config.getString("filearchive/statistic/message[@id='headline']");
		descriptionPane.setText(ThemeManager.getInstance().buildHtmlStyle(description));

		setTitle("FileArchive Statistic");
		
		tracksCaption = new TextLabel("");
		config.configureLabel(tracksCaption, "filearchive/statistic/jlabel[@id='no_tracks']");
		tracksCount = new TextLabel();
		// Each count label is created before its update method runs, because every update skips a
		// null label.
		updateTracksCount();
		
		groupsCaption = new TextLabel("");
		config.configureLabel(groupsCaption, "filearchive/statistic/jlabel[@id='no_groups']");
		groupsCount = new TextLabel("");
		updateGroupsCount();
		
		genresCaption = new TextLabel("");
		config.configureLabel(genresCaption, "filearchive/statistic/jlabel[@id='no_genres']");
		genresCount = new TextLabel("");
		updateGenresCount();
		
		// Two columns with captions right-aligned and counts left-aligned, centred by push gaps;
		// each caption starts a new row.
		JPanel statsPanel = new JPanel(new MigLayout("flowx", "push[right][left]push", "[]"));
		statsPanel.setOpaque(false);
		statsPanel.setBorder(TitledBorders.createTitledBorder(statsPanel));
	
		statsPanel.add(tracksCaption, "newline");
		statsPanel.add(tracksCount, "");

		statsPanel.add(groupsCaption, "newline");
		statsPanel.add(groupsCount, "");
		
		statsPanel.add(genresCaption, "newline");
		statsPanel.add(genresCount, "");
		
		
		closeButton = new ActionButton("Close");
		closeButton.setOpaque(false);
		closeButton.addActionListener(new StatisticsCloseListener(this));
		config.configureButton(closeButton, "general/jbutton[@id='close']");

		// Vertical flow: the description sits on top and the stats panel below it, at least 250 px
		// wide with a 20 px gap above; the trailing push row takes any extra height.
		contentPanel4.setLayout(new MigLayout("flowy,fill", "[grow,fill]", "[][][]push"));
		contentPanel4.add(descriptionPane, "");
		contentPanel4.add(statsPanel, " wmin 250px, grow, gaptop 20");		

		
		JXPanel footerPanel = createFooterPanel();
		
		footerPanel.add(closeButton, "");
		
		setContent(contentPanel4, footerPanel, closeButton);
	}

	/**
	 * Order does not matter here, since each update reads its own count independently.
	 */
	private void refreshCounts() {

		updateGenresCount();
		updateGroupsCount();
		updateTracksCount();
	}
	
	private void updateTracksCount() {

		// Each update reads a fresh count from FileArchive and writes it as a decimal string; for
		// example, 1234 tracks shows "1234".
		if (tracksCount != null) {
			int tracksCount2 = FileArchive.getInstance().countFiles();
			tracksCount.setText(tracksCount2 + "");
		}
	}

	private void updateGroupsCount() {

		if (groupsCount != null) {
			int groupsCount2 = FileArchive.getInstance().countGroups(false);
			groupsCount.setText(groupsCount2 + "");
		}
	}
	
	private void updateGenresCount() {
		
		if (genresCount != null) {
			int genreCount = FileArchive.getInstance().countGenres();
			genresCount.setText(genreCount + "");
		}
	}

	@Override
	public void onHide() {
		dispose();
	}

	@Override
	public void onShow() {
		dispose();
	}
}
