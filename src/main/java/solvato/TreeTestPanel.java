/*
 * Test window whose constructor creates an 800 by 600 FileArchiveFrame2, adds this panel to it,
 * builds a StyledTree with a focus listener and a TreeSelectionRenderer, places the tree in a
 * scroll pane above a text field, and shows the frame. main first restricts which Quaqua UI
 * delegates are included and sets Quaqua tab properties, then chooses the Quaqua look and feel on
 * a Mac and the system look and feel elsewhere, and builds the panel last.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class TreeTestPanel extends JPanel {
    /**
     * The frame is created during field initialisation, before the constructor body adds this
     * panel to it.
     */
    private FileArchiveFrame2 frame = new FileArchiveFrame2("Test");
    private ComponentLocaleSupport tree;

    public TreeTestPanel() {        
        frame.setSize(800,600);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.add(this);
        
        /* MAIN KOMPONENTE */
        tree = new StyledTree(this);
        tree.addFocusListener(new SelectionFocusListener(this));
        new ColoredTreeCellRenderer(this);
        tree.setCellRenderer(new TreeSelectionRenderer(this));
        tree.setShowsRootHandles(false);
        
        
        TextField2 test = new TextField2("lalalal");
        
        
        // One column; the tree's scroll pane fills the first row, and newline puts the text field
        // in the second row, stretched horizontally.
        setLayout(new MigLayout("fill", "[]", "[][]"));
        add(new JScrollPane(tree), "grow");   
        add(test, "newline, growx");
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
       
    }

    public static void main(String[] args) {
		Set ui = new HashSet();
		ui.add( "ColorChooser" );
		ui.add( "FileChooser" );
		ui.add( "Component" );
		ui.add( "Browser" );
		ui.add( "SplitPane" );
		ui.add( "ComboBox" );
		ui.add( "Button" );

		// The included UIs and the Quaqua system properties are set before setLookAndFeel, so they
		// are in place when the look and feel is installed.
		QuaquaManager.setIncludedUIs( ui );
		System.setProperty("Quaqua.tabLayoutPolicy","auto");
        System.setProperty("Quaqua.TabbedPane.contentBorderPainted","false");
        System.setProperty("Quaqua.TabbedPane.shortenTabs","false");
		try {
			// Get system L&F, and override if on the MAC
			if(Platform.isMac())
				UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
			else UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// If the switch fails, the error is printed and the current look and feel stays in
			// use.
			e.printStackTrace();
		}
        // The panel is built after the look and feel is chosen, so its components get that look
        // and feel's UI delegates.
        new TreeTestPanel();
	}
    
}
