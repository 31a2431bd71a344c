/*
 * Shows the file archive's group tree as an editable, single-selection Swing tree and keeps the
 * archive and the view in step. The constructor registers the tree with FileArchiveManager and
 * wraps the manager's group tree in an ArchiveTreeModel2. It then installs the renderer, the
 * editor, the listeners, the Delete binding and the popup menu. Inserting a group updates the
 * archive first and the model second, and removing one goes through a confirmation dialog.
 * Selection and expansion are saved to SystemPreferences, the selection as comma-separated child
 * indices from the root, and restored from there later. The row movement methods step through the
 * visible rows and can wrap around, skipping the root.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Displays the groups of the file archive as a tree.
 */
public class FileArchiveTree2 extends LiveSearchTree implements PreferenceChangeListener {
  public static final String REMOVE_SELECTED_GROUP_ACTION = "remove_selected_group";
  private FileArchiveManager fileArchive;
  private FilearchivePanel controller;
  private FileArchivePopupMenu popupMenu;
  /**
   * Package-visible so TreeSelectionLogger can write to it.
   */
  Logger logger = Logger.getLogger(getClass().getName());
  private DefaultMutableTreeNode rootNode;
  private BufferedImage dragImage;
  private Rectangle dragBounds;
  /**
   * getDragPoint returns this same instance on every call, so a caller that changes it changes the
   * tree's own point.
   */
  private Point2D.Double dragPoint = new Point2D.Double();
  private DragGestureRecognizer dragRecognizer;
  private DragGestureListener dragListener;
  private SystemPreferences preferences;
  private DefaultMutableTreeNode selectedNode = null;
  private GroupTreeCellEditor cellEditor;
  /**
   * Stays false while the JTree superclass constructor calls updateUI, because this class's fields
   * are not set yet at that point. updateUI skips theming until the constructor sets this flag and
   * calls it again at its end.
   */
  private boolean initialized = false;

  public FileArchiveTree2(FilearchivePanel controller) {
    initialized = true;
    preferences = SystemPreferences.getInstance();
    this.controller = controller;
    fileArchive = FileArchiveManager.getInstance();
    logger.info("Reading filearchive...");
    // Times how long building the model from the archive's group tree takes; the result is only
    // logged.
    Stopwatch stopwatch = new Stopwatch(true);
    stopwatch.start();
    fileArchive.setTreeView(this);
    setModel(new ArchiveTreeModel2(fileArchive.getGroupTree()));
    stopwatch.elapsed();

    logger.info("FileArchive read: " + stopwatch.formatElapsed());
    setShowsRootHandles(false);
    setRootVisible(true);
    setDoubleBuffered(true);
    setExpandsSelectedPaths(true);
    setScrollsOnExpand(true);
    setAutoscrolls(true);
    setFocusable(true);
    // An edit that is interrupted, for example by a selection change during a rename, is committed
    // with stopCellEditing rather than discarded.
    setInvokesStopCellEditing(true);
    setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
    // Single selection lets getSelectedGroup, moveDown and moveUp work from the first selected
    // path or row alone.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    setEditable(true);
    HeaderTreeCellRenderer headerRenderer = new HeaderTreeCellRenderer(this);
    setCellRenderer(headerRenderer);
    // The editor reuses the renderer itself, whether or not the tree wraps it.
    cellEditor = new GroupTreeCellEditor(this, headerRenderer);
    setCellEditor(cellEditor);
    installListeners();
    setComponentPopupMenu(GroupPopupMenu.getInstance(this));
    // Runs again now that initialized is true, so alternating rows, theme colours and the table
    // font get applied.
    updateUI();
  }

  public void installSearchable() { // does nothing
  }

  /**
   * Lays out and repaints the rows below the node after its groups changed.
   */
  public void refreshNode(DefaultMutableTreeNode node) {
    treeDidChange();
    repaint();
  }

  private void installListeners() {
    addTreeSelectionListener(new TreeSelectionLogger(this));
    addKeyListener(new TreeKeyListener2(this));
    addMouseListener(new TreeMouseListener(this));
    installKeyBindings();
    addTreeWillExpandListener(new LazyTreeExpandListener(this));
  }

  private void installKeyBindings() {
    // Bound in the window-wide input map, so Delete triggers group removal whenever the window has
    // focus, not only when the tree does.
    getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke("pressed DELETE"), REMOVE_SELECTED_GROUP_ACTION);
    getActionMap().put(REMOVE_SELECTED_GROUP_ACTION, new TreeCommandAction(this));
  }

  /**
   * Returns the user object of the selected node, or null when nothing is selected. Any failure,
   * such as a user object that is not a LibraryItem, is logged and also yields null.
   */
  public LibraryItem getSelectedGroup() {
    try {
      TreePath selectionPath = getSelectionPath();
      if (selectionPath == null) {
        return null;
      }
      return (LibraryItem)((DefaultMutableTreeNode)selectionPath.getLastPathComponent())
          .getUserObject();
    } catch (Exception ex) {
      logger.log(Level.WARNING, "", ex);
    }
    return null;
  }

  /**
   * Asks for confirmation to remove the selected group
   */
  public void confirmRemoveGroup() {
    DefaultMutableTreeNode lastSelectedPathComponent = (DefaultMutableTreeNode)
        getLastSelectedPathComponent();

    // The root is never offered for removal, and with nothing selected the method does nothing.
    if (lastSelectedPathComponent != null && !lastSelectedPathComponent.isRoot()) {
      LibraryItem userObject = (LibraryItem)lastSelectedPathComponent.getUserObject();
      RemoveNodeTask task = new RemoveNodeTask(this, lastSelectedPathComponent);
      AppContext3 context = Translator.getContext();

      String title = context.translate("general/dialogs/fa_remove_group_confirmation/title");
      // The $1 placeholder in the translated message is replaced by the name of the selected
      // group.
      String message = context.translate("general/dialogs/fa_remove_group_"
          + "confirmation/message").replace("$1", userObject.getName());
      Dialogs.showConfirmDialog(task, SwingUtilities.windowForComponent(this), message, 
          title, JOptionPane.YES_NO_OPTION);
    }
  }

  public FilearchivePanel getController() {
    return controller;
  }

  @Override
  public void preferenceChange(PreferenceChangeEvent event) {
    // The superclass handles its own preference keys first; this method adds the table font key
    // and the tree editing key.
    super.preferenceChange(event);
    if (event.getKey().equals("gui.table.font")) {
      // Also sets the row height to 110% of the font height, truncated: a font height of 16 pixels
      // gives rows of 17.
      applyTableFont(SystemPreferences.getInstance().gui_getTableFont());
      repaint();
    } else if (event.getKey().equals("fa.disable_dnd_in_tree")) {
      // A true preference value turns tree editing off, and false turns it back on.
      setEditableState(SystemPreferences.getInstance().fa_isDisableDnDInFATree());
    }
  }

  public void addNewGroup() {
    // The new group goes under the selected group, or under the root when nothing is selected, and
    // the editor opens on it for renaming.
    LibraryItem group = new LibraryItem("New Playlist");
    insertGroup(getSelectedGroup(), group, true);
  }

  public void renameSelectedGroup() {
    LibraryItem group = getSelectedGroup();
    if (group == null) {
      return;
    }
    // Does nothing without a selection; otherwise the dialog receives a RenameTask for the
    // selected group.
    NewPlaylistDialog.showDialog(this, group, new RenameTask(this, group));
  }

  /**
   * Adds a new group below the selected node, or below the root if no group
   * is given.
   */
  public void insertGroup(LibraryItem selectedFAItem, LibraryItem group,
      boolean showRenameDialog) {
    if (group == null) {
      return;
    }
    DefaultMutableTreeNode node = null;
    // Only whether selectedFAItem is null matters here: any non-null value places the group under
    // the tree's selected node, not under a node looked up from that item.
    if (selectedFAItem == null) {
      node = (DefaultMutableTreeNode)getGroupModel().getRoot();
    } else {
      node = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    }
    ObjectTreeNode newNode = new ObjectTreeNode(group);
    // kept in the archive under the parent node's group, as the library's tree adds a group
    fileArchive.moveGroup((LibraryItem)node.getUserObject(), group);
    // Inserting at getChildCount puts the group last among its siblings, and going through the
    // model lets the view update.
    getGroupModel().insertNodeInto(newNode, node, node.getChildCount());

    // Expanding, selecting and starting the editor on the new path lets the user type the group's
    // name straight away.
    if (showRenameDialog) {
      TreePath path = new TreePath(newNode.getPath());
      expandPath(path);
      setSelectionPath(path);
      startEditingAtPath(path);
    }

    logger.info("New group added");
  }

  private void applyTableFont(Font font) {
    setFont(font);
    setRowHeight((int)(getFontMetrics(getFont()).getHeight() * 1.1));
  }

  @Override
  public void reload() {
    super.reload();
    // Row 0 is the visible root; expanding it shows the top-level groups again after a reload.
    expandRow(0);
  }

  public void setEditableState(boolean disableDnDInTree) {
    if (disableDnDInTree) {
      setEditable(false);
    } else {
      setEditable(true);
    }
  }

  public Point2D.Double getDragPoint() {
    return dragPoint;
  }

  public Rectangle getDragBounds() {
    return dragBounds;
  }

  public FileArchivePopupMenu getPopupMenu() {
    // Fetches the menu from FileArchivePopupMenu for the controller on every call and keeps the
    // most recent one in popupMenu.
    popupMenu = FileArchivePopupMenu.getInstance(controller);
    return popupMenu;
  }

  public LibraryItem getGroupAtRow(int row) {
    TreePath path = getPathForRow(row);
    if (path == null) {
      return null;
    }
    return (LibraryItem)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
  }

  public JTree asJTree() {
    return this;
  }

  public ArchiveTreeModel2 getGroupModel() {
    return (ArchiveTreeModel2)getModel();
  }

  @Override
  public Rectangle getPathBounds(TreePath path) {
    // Widens every non-null bounds 20 pixels to the left, so x 40 and width 100 become x 20 and
    // width 120. Callers such as scrollPathToVisible use this wider rectangle. A null result
    // passes through unchanged.
    Rectangle pathBounds = super.getPathBounds(path);
    if (pathBounds != null) {
      pathBounds.x -= 20;
      pathBounds.width += 20;
    }
    return pathBounds;
  }

  public DefaultMutableTreeNode getSecondRowNode() {
    // Rows count from 0 at the root, so this returns the node on the third visible row.
    return getNodeAtRow(2);
  }

  public DefaultMutableTreeNode getNodeAtRow(int row) {
    // getPathForRow gives null for a row outside 0 to getRowCount() - 1, so such a row throws
    // NullPointerException here.
    return (DefaultMutableTreeNode)getPathForRow(row).getLastPathComponent();
  }

  public DefaultMutableTreeNode getSelectedNode() {
    return (DefaultMutableTreeNode)getLastSelectedPathComponent();
  }

  public ActionMap getActionMapping() {
    return getActionMap();
  }

  public InputMap getInputMapping() {
    return getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  public void restoreSelectionState() {
    String selectedGroup = preferences.fa_get_selected_group();
    String treeExpandingState = preferences.fa_getTreeExpandingState();

    // An empty string, which is what gets saved when the root is selected or nothing is, selects
    // the root.
    if (selectedGroup.length() <= 0) {
      selectRoot();
    } else {
      try {
        // Each token is a child index below the previous node: "0,2" means child 0 of the root,
        // then child 2 of that node. A bad number or an out-of-range index falls back to selecting
        // the root.
        String[] tokens = selectedGroup.split(",");
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)controller.getGroupTree()
            .getArchiveModel().getRoot();
        for (String token : tokens) {
          int index = Integer.parseInt(token);
          node = (DefaultMutableTreeNode)node.getChildAt(index);
        }
        selectPath(new TreePath(node.getPath()));
      } catch (Exception ex) {
        logger.info("Error while reading selectedGroupState.");
        selectRoot();
      }
    }
    // Expansion is restored after the selection, whichever branch ran above.
    restoreExpandingState(treeExpandingState);
  }

  public void selectPath(TreePath path) {
    setSelectionPath(path);
  }

  public void selectRoot() {
    setSelectionRow(0);
    expandRow(0);
  }

  public void restoreExpandingState(String state) {
    TreeStateHelper.restoreExpandedState(this, state);
  }

  public void reloadTreeModel() {
    logger.info("Reload Tree Model Data");
    // The controller's group cache is cleared before the new root is built, so nothing cached from
    // the old tree survives the reload.
    getController().getFilearchiveModel().getGroupCache().clear();
    getGroupModel().setRoot(fileArchive.buildGroupTree());
  }

  public void saveSelection() {
    saveSelectedGroupState();
  }

  public void moveSelectionDown() {
    moveDown(true);
  }

  public void moveDown(boolean cycle) {
    // With no selection, the step starts as if row 1 were selected.
    int row = 1;
    int[] selectionRows = getSelectionRows();
    if (selectionRows != null && selectionRows.length > 0) {
      row = selectionRows[0];
    }
    row++; // move 1 position
    // Stepping past the last row wraps to row 1, skipping the root, when cycling; otherwise the
    // selection stays on the last row. With 5 rows and row 4 selected, cycling gives row 1.
    if (row >= getRowCount()) {
      if (cycle) {
        row = 1;
      } else {
        row = getRowCount() - 1;
      }
    } else {
      if (row < 1) { // should not happen
        if (cycle) {
          row = getRowCount() - 1;
        } else {
          row = 0;
        }
      }
    }
    setSelectionRow(row);
    scrollPathToVisible(getSelectionPath());
  }

  public void moveSelectionUp() {
    moveUp(true);
  }

  public void moveUp(boolean cycle) {
    // With no selection, the step starts as if row 1 were selected, so moving up lands on the root
    // or wraps around.
    int row = 1;
    int[] selectionRows = getSelectionRows();
    if (selectionRows != null && selectionRows.length > 0) {
      row = selectionRows[0];
    }
    row--; // move 1 position
    if (row >= getRowCount()) {
      if (cycle) {
        row = 1;
      } else {
        row = getRowCount() - 1;
      }
    } else {
      // Reaching the root row wraps to the last row when cycling and otherwise selects the root:
      // with 5 rows and row 1 selected, cycling gives row 4.
      if (row < 1) {
        if (cycle) {
          row = getRowCount() - 1;
        } else {
          row = 0;
        }
      }
    }
    setSelectionRow(row);
    scrollPathToVisible(getSelectionPath());
  }

  private void selectGroup(LibraryItem group) {
    setSelectedGroup(group, false, false);
  }

  private void setSelectedGroup(LibraryItem group, boolean updateSelectedHistory, 
      boolean selectFirstInList) {
    // Both flags are passed to the controller unchanged.
    controller.showGroup(
        group, updateSelectedHistory, selectFirstInList);
  }

  public void makeNodeVisible(TreeNode node) {
    // Expands the model's root-to-node path down to the node's parent, so the node gets a visible
    // row.
    makeVisible(new TreePath(getGroupModel().getPathToRoot(node)));
  }

  @Override
  public void updateUI() {
    super.updateUI();
    if (!initialized) {
      return;
    }
    setAlternatingRows(true);
    setBackground(ThemeManager.colorTableBg);
    setAlternateRowColor(ThemeManager.colorTableBg2);
    setFont(SystemPreferences.getInstance().gui_getTableFont());
  }

  private void handlePopup(MouseEvent event) {
    // Besides the platform's popup trigger, a right-button event with meta down on macOS also
    // opens the menu.
    if (event.isPopupTrigger() || (SwingUtilities.isRightMouseButton(event)
        && event.isMetaDown() && com.l2fprod.util.OS.isMacintosh())) {
      // The row under the pointer is selected before the menu opens, so the menu's actions apply
      // to that row.
      setSelectionRow(getRowForLocation(event.getX(), event.getY()));

      // A click on empty space saves the selection and expansion state before the menu is shown.
      if (getRowForLocation(event.getX(), event.getY()) == -1) {
        saveSelectedGroupState();
      }
      showPopup(event.getComponent(), event.getX(), event.getY());
    }
  }

  /**
   * Encodes the selection as the child index of each node within its parent, joined by commas: the
   * root, then its child 0, then that node's child 2 gives "0,2". A selected root, or no
   * selection, gives an empty string. This is the format that restoreSelectionState reads.
   */
  private void saveSelectedGroupState() {
    TreePath selectionPath = getSelectionPath();
    String state = "";
    if (selectionPath != null) {
      Object[] path = selectionPath.getPath();
      for (int i = 0; i < path.length - 1; i++) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path[i];
        if (i == 0) {
          state += node.getIndex((DefaultMutableTreeNode)path[i + 1]);
        } else {
          state += ("," + node.getIndex((DefaultMutableTreeNode)path[i + 1]));
        }
      }
    }
    preferences.fa_set_selected_group(state);
    String expandingState = getTreeExpandingState();
    // Expansion state is saved together with the selection so that both can be restored together.
    preferences.fa_setTreeExpandingState(expandingState);
  }

  public String getTreeExpandingState() {
    return TreeStateHelper.getExpandedState(this);
  }

  public void showPopup(Component component, int x, int y) {
    getPopupMenu().show(component, x, y);
    component.repaint();
  }

  public boolean canRemoveGroup(LibraryItem group) {
    // Only DatedNamedItem instances and the play-history group can be removed; a null group gives
    // false.
    if (group != null && (group instanceof DatedNamedItem || group.getId()
        .equals(ArchiveGroup.PLAY_HISTORY.getId()))) {
      return true;
    }
    return false;
  }

  public void addTestGroups() {
    // Each insert selects its new node, so every following group goes under the previous one,
    // building a chain 20000 levels deep.
    for (int i = 0; i < 20000; i++) {
      LibraryItem newGroup = new LibraryItem("Group " + i);
      insertGroup(getSelectedGroup(), newGroup, true);
    }
  }
}
