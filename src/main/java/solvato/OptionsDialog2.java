/*
 * Single options dialog laid out with TableLayout: a picture column 133 pixels wide on the left
 * spanning both rows, a CardLayout area on the right, and an ok button row beneath it. The
 * skinning card is built the first time showSkinningOptions is called; it lists the files found in
 * the /res/skins resource folder. The skin methods addSkin, updateSelectedSkin,
 * removeSelectedSkins and refreshSkinList use skinList and skins, which exist only after that card
 * has been built.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class OptionsDialog2 extends JDialog {
	private JButton okButton;
	private ActionListener listener;
	private JList skinList;
	/**
	 * Raw Vector of File objects behind the skin list; it stays null until loadSkins runs.
	 */
	private Vector skins;
	/**
	 * Taken from the list selection by updateSelectedSkin; it is null when nothing is selected.
	 */
	private File selectedSkin;
	private JPanel buttonPanel;
	private JPanel leftPanel;
	private JPanel cardPanel;
	private JPanel skinningPanel;
	private static OptionsDialog2 instance;




	/**
	 * Creates the dialog on the first call and returns that same instance on every later call.
	 */
	public static OptionsDialog2 getInstance() {
		if (instance == null)
			instance = new OptionsDialog2();
		return instance;
	}

	private OptionsDialog2() {
		super();
		this.setTitle("Options");
		this.setSize(450, 450);
		initComponents();
	}

	private void initComponents() {
		// -1 takes the remaining space
		double[][] size = {{133, -1}, {-1, 40}};
		// Columns are 133 pixels and the remaining width, rows are the remaining height and 40
		// pixels; "0,0,0,1" spans column 0 across both rows, and the card area and button row take
		// cells 1,0 and 1,1.
		this.getContentPane().setLayout(new TableLayout(size));

		// create controls
		leftPanel = createLeftPanel();
		this.getContentPane().add(leftPanel, "0,0,0,1");

		cardPanel = createCardPanel();
		this.getContentPane().add(cardPanel, "1,0");

		buttonPanel = createButtonPanel();
		this.getContentPane().add(buttonPanel, "1,1");
	}

	private JPanel createLeftPanel() {
		JPanel panel;

		panel = new JPanel();
		panel.setPreferredSize(new Dimension(133, 457));
		// With a null layout the label appears only because its size and location are set
		// explicitly below.
		panel.setLayout(null);

		JLabel label = new JLabel(new ImageIcon(getClass().getResource("/res/pics/setup/audio_leftPanel.gif")));
		label.setSize(133, 443);
		label.setLocation(0, 0);
		// Mouse events on the picture go to LeftPanelMouseListener, which is given this dialog.
		label.addMouseListener(new LeftPanelMouseListener(this));
		panel.add(label);

		return panel;
	}

	private JPanel createCardPanel() {
		JPanel panel = null;
		CardLayout layout;
		panel = new JPanel();
		// Cards are added under a name and shown by that name, as showSkinningOptions does with
		// "skinningOptions"; the gaps leave 10 pixels around each card.
		layout = new CardLayout();
		layout.setHgap(10);
		layout.setVgap(10);
		panel.setLayout(layout);
		return panel;
	}

	// create panel with the "ok" button
	private JPanel createButtonPanel() {
		JPanel panel = null;

		panel = new JPanel();
		panel.setBounds(134, 360, 300, 50);

		okButton = new JButton("ok");
		okButton.setSize(65, 20);
		okButton.setLocation(175, 405);
		okButton.addActionListener(new OptionsOkListener(this));
		// As the root pane's default button, the ok button is pressed by the Enter key and runs
		// OptionsOkListener.
		this.getRootPane().setDefaultButton(okButton);

		panel.add(okButton);

		return panel;
	}

	/**
	 * Only the window is disposed; the static instance keeps pointing at this dialog, so
	 * getInstance returns the same object afterwards.
	 */
	final void close() {
		dispose();
	}
    
    /**
     * Builds the skin card: a title, a single-selection list in a scroll pane filled by loadSkins,
     * and three buttons whose action commands b_applySkin, b_addSkin and b_removeSkin tell the
     * shared listener which one was pressed. Each call creates a new skinList and reloads skins
     * from disk, which discards added or removed entries; showSkinningOptions therefore calls it
     * only once.
     */
    public JPanel createSkinningPanel(){
    	JPanel rootPanel = new JPanel();
    	rootPanel.setLayout(new BorderLayout());
    	
    	rootPanel.add(new StyledLabel("AVAILABLE SKINS"), BorderLayout.NORTH);
    	skinList = new JList();
        skinList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	JScrollPane p = new JScrollPane(skinList);
        
    	rootPanel.add(p, BorderLayout.CENTER);
        
        // loadSkins must run after skinList exists, because it ends by setting the list's data.
        loadSkins();
        
        JPanel buttonPanel = new JPanel();
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        
    	JButton button1 = new JButton("apply skin");
    	button1.addActionListener(listener);
    	button1.setActionCommand("b_applySkin");
    	buttonPanel.add(button1);
        
        JButton button2 = new JButton("add skin...");
        button2.addActionListener(listener);
        button2.setActionCommand("b_addSkin");
    	buttonPanel.add(button2);
        
        JButton button3 = new JButton("remove skin...");
        button3.addActionListener(listener);
        button3.setActionCommand("b_removeSkin");
    	buttonPanel.add(button3);
    	
    	return rootPanel;
    }

	public void showSkinningOptions() {
		// The card is built and added once; later calls only switch to it.
		if(skinningPanel == null) {
			skinningPanel = createSkinningPanel();
			cardPanel.add(skinningPanel, "skinningOptions");
		}
		((CardLayout)cardPanel.getLayout()).show(cardPanel, "skinningOptions");
	}
    
    void addSkin(File skinFile){
        // Vector.add accepts duplicates, so the same File can be listed twice.
        skins.add(skinFile);
        refreshSkinList();
    }
    
    void updateSelectedSkin(){
        // updateComponentTreeUI reapplies the current look and feel to every component of this
        // dialog after the selection is read.
        selectedSkin = (File)skinList.getSelectedValue();
        SwingUtilities.updateComponentTreeUI(this);
    }
    
    public void removeSelectedSkins(){
        // The list allows single selection only, so this array holds at most one entry;
        // Vector.remove(Object) deletes the first equal File.
        Object[] selected = skinList.getSelectedValues();
        for (int i=0;i<selected.length;i++)
            skins.remove(selected[i]);
        
        refreshSkinList();
    }
    
    void refreshSkinList(){
        skinList.setListData(skins);
        skinList.repaint();
    }
    
    void loadSkins(){
        skins = new Vector();
        // getResource gives null when the folder is absent, and listFiles gives null when the path
        // is not a directory, as with a folder packed inside a JAR; either case ends in a
        // NullPointerException here.
        File[] skinFiles = new File(getClass().getResource("/res/skins").getFile()).listFiles();
        for (int i=0;i<skinFiles.length;i++)
            skins.add(skinFiles[i]);
        skinList.setListData(skins);
    }
}
