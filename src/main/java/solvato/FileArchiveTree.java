package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the file archive groups. It supports dragging groups, autoscroll while dragging over its
 * edges, and updates on font and drag-and-drop preference changes.
 */
public class FileArchiveTree extends LiveSearchTree implements Autoscroll, PreferenceChangeListener, FolderTree {

    private FileArchiveManager archive;

    FilearchivePanel controller;

    private FileArchivePopupMenu popupMenu;

    Logger logger = Logger.getLogger(getClass().getName());

    DefaultMutableTreeNode dragNode;

    private BufferedImage dragImage;
    private Rectangle dragBounds;
    private Point2D.Double dragPoint = new Point2D.Double();

    private DragGestureRecognizer dragRecognizer;
    private DragGestureListener dragListener;

    private SystemPreferences preferences;

    private DefaultMutableTreeNode pendingNode = null;

    public static final String REMOVE_SELECTED_GROUP_ACTION = "remove_selected_group";

    private boolean initialized = false;

    /**
     * A margin of 20 pixels on each side of the visible area; a drag point inside it makes
     * autoscroll scroll.
     */
    private Insets autoscrollInsets = new Insets(20, 20, 20, 20);

    /**
     * Creates the tree and fills its model with the groups of the file
     * archive.
     */
    public FileArchiveTree(FilearchivePanel controller) {

        // The superclass constructor already called updateUI, before field initializers ran, while
        // this flag was false. Setting it first lets later calls through, including the one at the
        // end of this constructor.
        this.initialized = true;
        preferences = SystemPreferences.getInstance();

        this.controller = controller;

        this.archive = FileArchiveManager.getInstance();

        logger.info("Reading filearchive...");
        Stopwatch l = new Stopwatch(true);
        l.start();
        setModel(new ArchiveTreeModel(archive.buildGroupTree()));
        l.elapsed();

        logger.info("FileArchive read: " + l.formatElapsed());

        setShowsRootHandles(false);
        setRootVisible(true);
        setDoubleBuffered(true);
        setExpandsSelectedPaths(true);
        setScrollsOnExpand(true);
        setFocusable(true);
        setAutoscrolls(true);
        setEditable(false);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        GroupTreeCellRenderer groupRenderer = new GroupTreeCellRenderer(this);
        setCellRenderer(groupRenderer);
        // The editor reuses the renderer itself, whether or not the tree wraps it.
        setCellEditor(new GroupCellEditor(this, groupRenderer));

        addListeners();

        initDragAndDrop();

        setComponentPopupMenu(createPopupMenu());

        // Applies the theme colours and font now that the fields are set, since the call from the
        // superclass constructor was skipped.
        this.updateUI();
    }

    /**
     * Widens the bounds of the given path by 20 pixels to the left.
     */
    @Override
    public Rectangle getPathBounds(TreePath path) {
        // Moves the left edge 20 pixels further left and keeps the right edge. For example, (40,
        // y, 100, h) becomes (20, y, 120, h). A null result for a hidden path is passed through
        // unchanged.
        Rectangle r = super.getPathBounds(path);
        if (r != null) {
            r.x -= 20;
            r.width += 20;
        }
        return r;
    }

    /**
     * Skips UI updates until this tree has been constructed.
     */
    @Override
    public void updateUI() {
        // ignore calls made by the superclass constructor
        if (!initialized) {
            return;
        }
        setAlternatingRows(true);
        setBackground(ThemeManager.colorTableBg);
        setAlternateRowColor(ThemeManager.colorTableBg2);
        setForeground(ThemeManager.colorTableFg);
        setFont(SystemPreferences.getInstance().gui_getTableFont());

        // remove key listeners that were added by the UI update
        List<KeyListener> allListeners = Arrays.asList(getListeners(KeyListener.class));
        super.updateUI();
        for (KeyListener l : getListeners(KeyListener.class)) {
            if (!allListeners.contains(l)) {
                removeKeyListener(l);
            }
        }

    }

    private void addListeners() {
        addTreeSelectionListener(new GroupSelectionListener(this));
        installKeyBindings();

        addTreeWillExpandListener(new LazyLoadTreeListener(this));

        addFocusListener(new TreeFocusListener(this));
    }

    /**
     * DELETE is registered with WHEN_IN_FOCUSED_WINDOW. It therefore removes the selected group
     * even while another component in the same window has the focus.
     */
    private void installKeyBindings() {
        // bind the remove action to DEL key
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("pressed DELETE"), REMOVE_SELECTED_GROUP_ACTION);
        getActionMap().put(REMOVE_SELECTED_GROUP_ACTION, new RemoveGroupAction(this));
    }

    void activateItem(LibraryItem item, boolean blink, boolean follow) {
        // The empty array means no follow-up tasks run after the group is activated.
        controller.runWithItem(item, blink, follow, new Runnable[0]);
    }

    /**
     * Selects the first group node with the given name.
     */
    public void selectByName(String name) {
        if (name == null) {
            return;
        }
        java.util.Enumeration nodes = ((DefaultMutableTreeNode) getArchiveModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            Object item = node.getUserObject();
            if (item instanceof LibraryItem && name.equals(((LibraryItem) item).getName())) {
                selectPath(new TreePath(node.getPath()));
                return;
            }
        }
    }

    public void expandAllGroups() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    public LibraryItem getSelectedItem() {
        // Any failure, such as a user object that is not a LibraryItem, is logged and reported as
        // no selection.
        try {
            TreePath selPath = getSelectionPath();
            if (selPath == null) {
                return null;
            }
            DefaultMutableTreeNode lastPath = ((DefaultMutableTreeNode) selPath.getLastPathComponent());
            return ((LibraryItem) lastPath.getUserObject());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
            return null;
        }
    }

    /**
     * True for any DatedNamedItem, and also for any item whose name equals the play history
     * group's name.
     */
    public boolean isPlayHistory(LibraryItem item) {
        return item != null
                && (item instanceof DatedNamedItem
                || item.getName().equals(ArchiveGroup.PLAY_HISTORY.getLabel()));
    }

    private void initDragAndDrop() {
        setDropTarget(new FATreeDropTarget(this));

        DragSource dragSource = DragSource.getDefaultDragSource();
        dragListener = new GroupDragListener(this);

        // The recognizer is kept so that applyDndSetting can change its source actions later. It
        // starts with COPY_OR_MOVE.
        dragRecognizer = dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY_OR_MOVE,
                dragListener);
    }

    public BufferedImage getDragImage() {
        return dragImage;
    }

    public DefaultMutableTreeNode getPendingNode() {
        return pendingNode;
    }

    public void setPendingNode(DefaultMutableTreeNode pendingNode) {
        this.pendingNode = pendingNode;
    }

    public DefaultMutableTreeNode getDragNode() {
        return dragNode;
    }

    public void setDragNode(DefaultMutableTreeNode dragNode) {
        this.dragNode = dragNode;
    }

    public FilearchivePanel getController() {
        return controller;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        super.preferenceChange(pce);

        if (pce.getKey().equals("gui.table.font")) {
            setFont(SystemPreferences.getInstance().gui_getTableFont());
        } else if (pce.getKey().equals("fa.disable_dnd_in_tree")) {
            applyDndSetting(SystemPreferences.getInstance().fa_isDisableDnDInFATree());
        }
    }

    /**
     * Enables/disables drag and drop functionality and inline editing (they are
     * connected)
     *
     * @param isDisable true to disable both
     */
    public void applyDndSetting(boolean isDisable) {
        if (isDisable) {
            dragRecognizer.setSourceActions(DnDConstants.ACTION_NONE);
            setEditable(false);
        } else {
            // Re-enabling allows MOVE only, not the COPY_OR_MOVE set when the recognizer was
            // created.
            dragRecognizer.setSourceActions(DnDConstants.ACTION_MOVE);
            setEditable(true);
        }
    }

    public Point2D.Double getDragPoint() {
        return dragPoint;
    }

    public Rectangle getDragBounds() {
        return dragBounds;
    }

    public FileArchivePopupMenu createPopupMenu() {
        // Each call fetches the popup through getInstance and stores it again; showPopupMenu goes
        // through this method every time.
        popupMenu = FileArchivePopupMenu.getInstance(controller);
        return popupMenu;
    }

    public LibraryItem getItemAtRow(int row) {
        DefaultMutableTreeNode node;
        TreePath path = getPathForRow(row);

        // getPathForRow returns null for a row that is out of range, so the caller gets null.
        if (path == null) {
            return null;
        }

        node = (DefaultMutableTreeNode) path.getLastPathComponent();
        return ((LibraryItem) node.getUserObject());
    }

    /**
     * Returns the current tree model in its original type ({@link ArchiveTreeModel}).
     */
    public ArchiveTreeModel getArchiveModel() {
        return (ArchiveTreeModel) getModel();
    }

    public DefaultMutableTreeNode getNodeAtRowTwo() {
        return getNodeAtRow(2);
    }

    public DefaultMutableTreeNode getNodeAtRow(int row) {
        // Unlike getItemAtRow, this throws NullPointerException for a row that does not exist.
        return ((DefaultMutableTreeNode) getPathForRow(row).getLastPathComponent());
    }

    /**
     * Returns the {@link DefaultMutableTreeNode} beneath the current
     * selection if there is one, null otherwise.
     */
    public DefaultMutableTreeNode getSelectedNode() {
        Object last = getLastSelectedPathComponent();
        return (DefaultMutableTreeNode) last;
    }

    public boolean matchesItem(LibraryItem item, String pattern) {
        return FileArchive.getInstance().isDescendantOf(item, pattern);
    }

    @Override
    public ActionMap getActionMapping() {
        return getActionMap();
    }

    @Override
    public InputMap getAncestorInputMap() {
        return getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    @Override
    public JTree asTree() {
        return this;
    }

    /**
     * Restores selection and expansion state from the preferences. An invalid
     * selection will result in root selection.
     */
    public void restoreSelection() {
        // The selected group is stored as comma-separated child indices, starting below the root.
        // For example, "0,3" means the fourth child of the root's first child. An empty string
        // means the root.
        String selectedGroupPath = preferences.fa_get_selected_group();

        String expandingState = preferences.fa_getTreeExpandingState();

        // restore selected group
        if (selectedGroupPath.length() > 0) {
            String[] sn = null;
            try {

                // A non-numeric part or an index out of range throws, and the catch below then
                // falls back to the root.
                sn = selectedGroupPath.split(",");
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
                        controller.getGroupTree().getArchiveModel().getRoot();

                // select node by traversing path
                for (String n : sn) {
                    selectedNode = (DefaultMutableTreeNode) selectedNode.getChildAt(Integer.parseInt(n));
                }

                selectPath(new TreePath(selectedNode.getPath()));
            } catch (Exception ex) {
                // fall back to the root since we always need a valid selection
                logger.info("Error while reading selectedGroupState.");
                selectRoot();
            }
        } else {
            selectRoot();
        }

        // The expansion state is restored in every branch, after the selection has been set.
        restoreExpandedState(expandingState);
    }

    /**
     * Selects the given path.
     */
    public void selectPath(TreePath p) {
        setSelectionPath(p);
    }

    /**
     * Selects the root node of the current tree model and expands it.
     */
    public void selectRoot() {
        // Row 0 is the root, because the constructor makes the root visible.
        setSelectionRow(0);
        expandRow(0);
    }

    public void restoreExpandedState(String expandingState) {
        // expand tree
        TreeStateHelper.restore(this, expandingState);
    }

    @Override
    public void reloadModel() {
        logger.info("Reload Tree Model Data");
        // The group cache is cleared before the new root is set, so no entries from the old tree
        // remain.
        getController().getFilearchiveModel().getGroupCache().clear();
        getArchiveModel().setRoot(archive.buildGroupTree());
    }

    @Override
    public void saveState() {
        saveSelection();
    }

    /**
     * Writes the format that restoreSelection reads. Each step records the next node's index
     * within its parent, so the loop stops one node early. For example, root → first child → its
     * fourth child gives "0,3". No selection or the root gives "".
     */
    final void saveSelection() {
        TreePath path = getSelectionPath();
        String selectedGroupState = "";

        if (path != null) {
            Object[] np = path.getPath();
            for (int i = 0; i < np.length - 1; i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) np[i];
                if (i == 0) {
                    // root
                    selectedGroupState += n.getIndex((DefaultMutableTreeNode) np[i + 1]);
                } else {
                    selectedGroupState += "," + n.getIndex((DefaultMutableTreeNode) np[i + 1]);
                }
            }
        }
        preferences.fa_set_selected_group(selectedGroupState);

        String expandingState = getExpandedState();

        preferences.fa_setTreeExpandingState(expandingState);
    }

    public String getExpandedState() {
        return TreeStateHelper.capture(this);
    }

    /**
     * Traverses the rows of the tree and selects the next one. Default
     * behaviour is to wrap around.
     */
    public void selectNext() {
        moveSelectionDown(true);
    }

    /**
     * Traverses the rows of the tree and selects the next one. If that row is
     * not visible, it gets scrolled to visible.
     *
     * @param wrapAround if true, the selection wraps around to the first row
     * below the root after the last row; otherwise it stays at the last row
     */
    public void moveSelectionDown(boolean wrapAround) {
        // With no selection, offset starts at 1 and becomes 2. For example, with 5 rows: nothing
        // selected selects row 2; row 4 wraps to row 1, or stays at row 4 without wrap. Row 0 is
        // never chosen by wrapping.
        int offset = 1;
        int min;

        int[] selectedRows = getSelectionRows();

        if (selectedRows != null && selectedRows.length > 0) {
            offset = selectedRows[0];
        }

        offset += 1;
        min = 1;

        if (offset >= getRowCount()) {
            if (wrapAround) {
                offset = min;
            } else {
                offset = getRowCount() - 1;
            }
        } else if (offset < min) {
            if (wrapAround) {
                // select last row
                offset = getRowCount() - 1;
            } else {
                // select root node
                offset = 0;
            }
        }
        setSelectionRow(offset);

        scrollPathToVisible(getSelectionPath());
    }

    /**
     * Traverses the rows of the tree and selects the previous one. Default
     * behaviour is to wrap around.
     */
    public void selectPrevious() {
        moveSelectionUp(true);
    }

    /**
     * Traverses the rows of the tree and selects the previous one. If that row
     * is not visible, it gets scrolled to visible.
     *
     * @param wrapAround if true, moving above the first row below the root
     * wraps around to the last row; otherwise the root gets selected
     */
    public void moveSelectionUp(boolean wrapAround) {
        // With no selection, offset starts at 1 and becomes 0, below min. With 5 rows: row 3 goes
        // to row 2; rows 1 and 0, or no selection, go to row 4 with wrap, or to the root without
        // it.
        int offset = 1;
        int min;

        int[] selectedRows = getSelectionRows();

        if (selectedRows != null && selectedRows.length > 0) {
            offset = selectedRows[0];
        }

        offset -= 1;
        min = 1;

        if (offset >= getRowCount()) {
            if (wrapAround) {
                offset = min;
            } else {
                offset = getRowCount() - 1;
            }
        } else if (offset < min) {
            if (wrapAround) {
                // select last row
                offset = getRowCount() - 1;
            } else {
                // select root node
                offset = 0;
            }
        }
        setSelectionRow(offset);

        scrollPathToVisible(getSelectionPath());
    }

    private void activateItemQuietly(LibraryItem item) {
        activateItem(item, false, false);
    }

    public void makeNodeVisible(TreeNode node) {
        // makeVisible expands the node's ancestors so that its row is shown. It does not select
        // the node or scroll to it.
        makeVisible(new TreePath(getArchiveModel().getPathToRoot(node)));
    }

    @Override
    public void refresh() {
        super.refresh();
        // The root is expanded again after refreshing, so the top level stays shown.
        expandRow(0);
    }

    public void showPopupMenu(Component component, int x, int y) {
        createPopupMenu().show(component, x, y);
    }

    public Insets getAutoscrollInsets() {
        return autoscrollInsets;
    }

    /**
     * Scrolls by how far the point lies inside the margin, so the tree scrolls faster nearer the
     * edge. For example, with visible (0, 100, 200, 300) the inner area is (20, 120, 160, 260); a
     * point at y = 110 scrolls up 10 pixels. Points outside the visible area are ignored.
     */
    public void autoscroll(Point point) {
        Rectangle visibleRect = getVisibleRect();
        if (visibleRect.contains(point)) {
            Insets insets = getAutoscrollInsets();
            // inner area in which no scrolling happens
            Rectangle inner = new Rectangle(visibleRect.x + insets.left,
                    visibleRect.y + insets.top,
                    visibleRect.width - insets.left - insets.right,
                    visibleRect.height - insets.top - insets.bottom);
            if (!inner.contains(point)) {
                visibleRect.x += Math.min(0, point.x - inner.x)
                        + Math.max(0, point.x - inner.x - inner.width);
                visibleRect.y += Math.min(0, point.y - inner.y)
                        + Math.max(0, point.y - inner.y - inner.height);
                scrollRectToVisible(visibleRect);
            }
        }
    }
}
