/*
 * Builds the file archive's middle view: a track table in a borderless scroll pane under a search
 * bar, with a toggle on each side of the bar. The FilearchivePanel controller is handed to the
 * table and is called back by the toggles and by resetTable. addTreeListener, called once the
 * group tree exists, subscribes this panel to tree selection, so an open cell edit ends before
 * another group loads. refresh lays the panel out again, repaints the table and refreshes the
 * search bar's column chooser.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Middle part of the file archive: the search bar with the toggles for the left and right widget
 * panels above the track table of the selected group.
 */
public class FileArchivePanel extends JXPanel implements TreeSelectionListener {

	private FilearchivePanel controller;
	private TrackTable table;
	private JScrollPane scrollPane;
	private SearchPanel2 searchPanel;
	private PanelToggle leftToggle;
	private PanelToggle rightToggle;
	/**
	 * Guards against registering twice; it stays false while the tree is missing, so a later call
	 * can try again.
	 */
	private boolean treeListenerAdded = false;

	public FileArchivePanel(FilearchivePanel controller) {
		this.controller = controller;
		// The table comes first: the search bar registers itself on it.
		table = new TrackTable(controller);
		scrollPane = new JScrollPane(table);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		searchPanel = new SearchPanel2(this);

		leftToggle = new PanelToggle(true);
		rightToggle = new PanelToggle(false);

		setOpaque(false);
		// Three columns on the first row: left toggle, the growing search bar, right toggle; the
		// second row holds the scroll pane, which spans all three columns and fills the rest.
		setLayout(new MigLayout("insets 0 0 0 0, gap 0 0", "[]0![fill,grow]0![]", "[]0![fill,grow]"));
		add(leftToggle, "");
		add(searchPanel, "growx");
		add(rightToggle, "wrap");
		add(scrollPane, "span 3, grow");
	}

	public FilearchivePanel getController() {
		return controller;
	}

	public TrackTable getTable() {
		return table;
	}

	/**
	 * The search bar above the table.
	 */
	public SearchPanel2 getBreadcrumbPanel() {
		return searchPanel;
	}

	/**
	 * The search bar that filters the listed tracks of the group.
	 */
	public SearchPanel2 getGroupStore() {
		return searchPanel;
	}

	public PanelToggle getLeftToggle() {
		return leftToggle;
	}

	public PanelToggle getRightToggle() {
		return rightToggle;
	}

	/**
	 * Listens to the group tree once it exists, so an edit still open in the table ends before
	 * another group is loaded.
	 */
	public void addTreeListener() {
		if (treeListenerAdded) {
			return;
		}
		FileArchiveTree tree = controller.getGroupTree();
		if (tree != null) {
			tree.addTreeSelectionListener(this);
			treeListenerAdded = true;
		}
	}

	public void valueChanged(TreeSelectionEvent e) {
		// stopCellEditing commits the open value to the table while its rows still belong to the
		// old group.
		if (table.isEditing() && table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Lays the panel out again and repaints the table.
	 */
	public void refresh() {
		revalidate();
		table.repaint();
		searchPanel.refreshColumnChooser();
	}

	/**
	 * Empties the search field and loads the selected group again without any search.
	 */
	public void resetTable() {
		searchPanel.getSearchField().setText("");
		controller.runWithGroup(false, false, new Runnable[0]);
	}

	/**
	 * Toggle that shows or hides the left or the right widget panel of the file archive.
	 */
	public class PanelToggle extends JToggleButton implements ActionListener {

		private final boolean left;

		PanelToggle(boolean left) {
			this.left = left;
			setFocusable(false);
			setText(left ? "\u00ab" : "\u00bb");
			addActionListener(this);
		}

		/**
		 * Sets the state; a silent change does not show or hide the panel.
		 */
		public void setSelected(boolean selected, boolean silent) {
			if (silent) {
				removeActionListener(this);
				setSelected(selected);
				addActionListener(this);
			} else {
				setSelected(selected);
				// A programmatic setSelected fires no ActionEvent, so the handler is called
				// directly; it never reads the event, so null is passed.
				actionPerformed(null);
			}
		}

		public void actionPerformed(ActionEvent e) {
			// The toggle's selected state is passed as the wanted visibility of its side panel.
			if (left) {
				controller.showLeftPanel(isSelected());
			} else {
				controller.showRightPanel(isSelected());
			}
		}
	}
}
