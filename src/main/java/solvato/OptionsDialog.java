/*
 * Builds one shared options dialog whose left column holds a headline label, whose centre is a
 * CardLayout of option pages and whose bottom row holds an OK button. Pages are built lazily:
 * showSkinningOptions and showExcelOptions create their panel on the first call, add it under a
 * card name, and then flip the card layout to it. The skinning page uses skinFiles as the data
 * source for skinList; addSkin, removeSelectedSkins and loadSkinList change that Vector and hand
 * it back to the list. The Excel page only lays out labels, checkboxes and text fields.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class OptionsDialog extends JDialog {

	/**
	 * Shared instance, created on the first getInstance() call and returned on every later call.
	 */
	private static OptionsDialog instance;
	private JButton okButton;
	private ActionListener commandListener;

	private JList skinList;
	/**
	 * Source of skinList's data: every change is made to this Vector first and is then passed back
	 * to the list through setListData.
	 */
	private Vector skinFiles;
	/**
	 * Value last read from skinList by updateSelectedSkin; it is null if nothing was selected at
	 * that moment.
	 */
	private File selectedSkin;

	private JPanel buttonPanel;
	private JPanel sidePanel;
	private JPanel cardPanel;

	/**
	 * Both panels stay null until their show method first builds them and registers them as a
	 * card.
	 */
	private JPanel skinningPanel;
	private JPanel excelPanel;

	public static OptionsDialog getInstance() {
		if (instance == null)
			instance = new OptionsDialog();
		return instance;
	}

	private OptionsDialog() {
		super();
		setTitle("Options");
		// The size is fixed before initLayout runs, so the centre card cell gets the width left
		// after the 133-pixel side column and the height left after the 40-pixel button row.
		setSize(450, 450);
		initLayout();
	}

	private void initLayout() {
		// seitenleiste (-1 = füllen)
		final double[][] sizes = { { 133, -1.0 },
				{ -1.0, 40 } };
		// Column 0 is 133 pixels wide and column 1 fills the rest; row 0 fills and row 1 is 40
		// pixels high. The side panel spans both rows of column 0, so the cards and the OK button
		// stack in column 1.
		getContentPane().setLayout(new TableLayout(sizes));
		sidePanel = createSidePanel();
		getContentPane().add(sidePanel, "0,0,0,1");

		// mitte
		cardPanel = createCardPanel();
		getContentPane().add(cardPanel, "1,0");

		// unten
		buttonPanel = createBottomPanel();
		getContentPane().add(buttonPanel, "1,1");
	}

	private JPanel createSidePanel() {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(133, 457));
		// With a null layout, the headline is placed only by its explicit size and location.
		panel.setLayout(null);

		JLabel headline = new JLabel("KIM");
		headline.setSize(133, 443);
		headline.setLocation(0, 0);
		headline.addMouseListener(new HeadlineMouseAdapter(this));

		panel.add(headline);

		return panel;
	}

	private JPanel createCardPanel() {
		JPanel panel = new JPanel();
		CardLayout cardLayout = new CardLayout();
		// These gaps leave 10 pixels between each card's content and the edges of the panel.
		cardLayout.setHgap(10);
		cardLayout.setVgap(10);
		panel.setLayout(cardLayout);
		getRootPane().setDefaultButton(okButton);

		return panel;
	}

	private JPanel createBottomPanel() {
		JPanel jp = new JPanel();
		jp.setBounds(134, 360, 300, 50);

		okButton = new JButton("ok");
		okButton.setSize(65, 20);
		okButton.setLocation(175, 405);
		// Clicks on OK go to OptionsOkListener, which receives this dialog.
		okButton.addActionListener(new OptionsOkListener(this));
		jp.add(okButton);

		return jp;
	}

	/**
	 * Only disposes the dialog; the static instance still refers to it, so getInstance() returns
	 * this same object afterwards.
	 */
	final void close() {
		dispose();
	}

	// /////////////
	// OPTIONEN //
	// /////////////

	public JPanel createExcelPanel() {
		JPanel panel = new JPanel();

		// Größe und Inhalt des Layouts (-1 = füllen, -2 = bevorzugte Größe)
		double sizes[][] = { { 20, 100, 100, -1.0, 20 },
				{ 20, 30, -2.0, -2.0, 10,
						-2.0, -2.0 } };

		// Columns are a 20-pixel margin, two 100-pixel columns for label and control, a filling
		// column and another 20-pixel margin. Rows are a 20-pixel top margin, a 30-pixel header
		// row and two preferred-height rows for each group, with a 10-pixel spacer in row 4
		// between rows 2–3 and rows 5–6.
		TableLayout layout = new TableLayout(sizes);
		layout.setVGap(3);
		layout.setHGap(10);

		// Layout dem Panel zuweisen
		panel.setLayout(layout);

		// Label Excel
		panel.add(new StyledLabel("EXCEL"), "1,0,2,0");

		// Coup-Logging
		panel.add(new JLabel("Coup-Logging:"), "1,2");
		// Constraints read column,row. Each label sits in column 1 and its control in column 2 of
		// the same row, and the header above spans columns 1 to 2.
		panel.add(new JCheckBox(), "2,2");

		// Coup-Spalte
		panel.add(new JLabel("Coup-Spalte:"), "1,3");
		panel.add(new JTextField(10), "2,3");

		// Satzautomatik
		panel.add(new JLabel("Satzautomatik:"), "1,5");
		panel.add(new JCheckBox(), "2,5");

		// Satz-Spalte
		panel.add(new JLabel("Satz-Spalte:"), "1,6");
		panel.add(new JTextField(10), "2,6");

		return panel;
	}

	public JPanel createSkinningPanel() {
		JPanel jp = new JPanel();

		jp.setLayout(new BorderLayout());
		jp.add(new StyledLabel("AVAILABLE SKINS"), BorderLayout.NORTH);

		skinList = new JList();
		// Because the list allows single selection only, removeSelectedSkins removes at most the
		// one selected file.
		skinList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jp.add(new JScrollPane(skinList), BorderLayout.CENTER);
		// Fills skinFiles from /res/skins. It has to run after skinList exists, because it calls
		// setListData on the list.
		loadSkinList();

		JPanel jp2 = new JPanel();
		jp.add(jp2, BorderLayout.SOUTH);

		JButton button;
		button = new JButton("apply skin");
		button.addActionListener(commandListener);
		// The three buttons share commandListener and differ only in these action command strings.
		button.setActionCommand("b_applySkin");
		jp2.add(button);

		button = new JButton("add skin...");
		button.addActionListener(commandListener);
		button.setActionCommand("b_addSkin");
		jp2.add(button);

		button = new JButton("remove skin...");
		button.addActionListener(commandListener);
		button.setActionCommand("b_removeSkin");
		jp2.add(button);

		return jp;

	}

	// ////////////
	// COMMANDS //
	// ////////////

	// --- SHOW ---

	public void showSkinningOptions() {
		// The panel is built and added once; later calls only flip to the existing card. The card
		// name used here must equal the one passed to show().
		if (skinningPanel == null) {
			skinningPanel = createSkinningPanel();
			cardPanel.add(skinningPanel, "skinningOptions");
		}
		((CardLayout) cardPanel.getLayout()).show(cardPanel, "skinningOptions");
	}

	public void showExcelOptions() {
		if (excelPanel == null) {
			excelPanel = createExcelPanel();
			cardPanel.add(excelPanel, "excelOptions");
		}
		((CardLayout) cardPanel.getLayout()).show(cardPanel, "excelOptions");
	}

	// --- SKINNING ---

	void addSkin(File skinFile) {
		// Vector.add appends without checking, so adding the same file twice lists it twice.
		skinFiles.add(skinFile);
		refreshSkinList();
	}

	void updateSelectedSkin() {
		selectedSkin = (File) skinList.getSelectedValue();
		// Re-applies the current look and feel to every component in this dialog.
		SwingUtilities.updateComponentTreeUI(this);
	}

	public void removeSelectedSkins() {
		Object[] skins = skinList.getSelectedValues();
		// Vector.remove(Object) drops the first entry equal to each selected file. With nothing
		// selected the array is empty, and only the refresh runs.
		for (int i = 0; i < skins.length; i++)
			skinFiles.remove(skins[i]);
		refreshSkinList();
	}

	void refreshSkinList() {
		// Passes the Vector to the list again so the list rebuilds its model and repaints after
		// skinFiles changed.
		skinList.setListData(skinFiles);
		skinList.repaint();
	}

	void loadSkinList() {
		// Starts a fresh Vector, so any skins added earlier through addSkin are dropped on reload.
		skinFiles = new Vector();
		// The resource URL's path is used directly as a file path, so skins are found only when
		// /res/skins is a directory on disk. Each entry there, file or folder, becomes a list
		// item, in whatever order listFiles returns.
		File dir = new File(getClass().getResource("/res/skins").getFile());
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++)
			skinFiles.add(files[i]);
		skinList.setListData(skinFiles);
	}

}
