/*
 * Paints rows of the archive group tree. Library groups get a folder icon and an asterisk when
 * modified, dated items show their plain name, and colours depend on selection, tree focus and
 * whether a group is a built-in archive group. The renderer listens to system preferences; when
 * the uppercase-font setting changes it reloads the uppercase flag and locale and repaints the
 * tree. Rendering runs in a fixed order (base label, selection colours, type-specific decoration,
 * then group colouring), so later steps can override the foreground set by earlier ones.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class GroupTreeCellRenderer extends TreeCellRendererBase implements PreferenceChangeListener {

    private FileArchiveTree tree;
    private String headerText = ""; // not used
    /**
     * Upper-case flag and locale, refreshed by loadPreferences.
     */
    private boolean upperCase;
    private Locale locale;
    private ImageIcon folderIcon;

    public GroupTreeCellRenderer(FileArchiveTree ancestorTree) {
        this.tree = ancestorTree;
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        loadPreferences();
        folderIcon = new ImageIcon(getClass().getResource("/res/pics/widgets/filearchive/icon_playlistd_16.png"));
        // Default tree icons are cleared; library groups get folderIcon in
        // getTreeCellRendererComponent, and other rows get no icon.
        setClosedIcon(null);
        setOpenIcon(null);
        setLeafIcon(null);
        headerText = Translator.getInstance().translate(
                "filearchive,tree,header");
    }

    @Override
    public void refreshColors() {
        // Resets the UI first, then reapplies the theme colours for text and the unselected
        // background.
        super.updateUI();
        setTextNonSelectionColor(ThemeManager.colorTableFg);
        // when selected
        setTextSelectionColor(ThemeManager.colorFocusSelectionFg);
        setBackgroundNonSelectionColor(ThemeManager.colorTableBg);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // Every value must be a DefaultMutableTreeNode, or this cast fails.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

        // The base renderer always receives false for hasFocus, whatever the tree passes in.
        JLabel label = (JLabel) super.getTreeCellRendererComponent(
                tree, value, selected, expanded, leaf, row, false);
        if (selected) {
            // The focused-tree selection foreground is used only when the focus policy exists and
            // reports this tree as focused; otherwise the plain selection foreground is used. Both
            // cases use the look and feel's tree selection background.
            if (FocusOrderPolicy.isInstantiated() && FocusOrderPolicy.getInstance().isFocused(tree)) {
                label.setForeground(ThemeManager.colorFocusSelectionFg);
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            } else {
                // treeItem has focus, but another component had
                // selected a group
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
                label.setForeground(ThemeManager.colorSelectionFg);
            }
        }

        // draw node
        Object obj = node.getUserObject();
        if (obj instanceof LibraryItem) {
            label = decorateGroupLabel(label, node, tree, value,
                    selected, expanded, leaf, row, hasFocus);
        } else if (obj instanceof DatedNamedItem) {
            label = decorateArchiveLabel(label, node, tree, value,
                    selected, expanded, leaf, row, hasFocus);
        }
        // Dated items and other user objects stop here, without an icon, special colouring or a
        // modified marker.
        if (!(obj instanceof LibraryItem)) {
            return label;
        }
        LibraryItem group = (LibraryItem) obj;
        boolean isSpecial = false;
        // A row counts as special if its node is a TreeNodeBase or the group id is a valid
        // ArchiveGroup id.
        if (value instanceof TreeNodeBase) {
            isSpecial = true;
        } else {
            if (ArchiveGroup.isValidId(group.getId())) {
                isSpecial = true;
            }
        }
        // Special rows always get a theme foreground, which replaces the red pending marker set in
        // decorateGroupLabel; a normal group keeps that red only when it has no colour of its own.
        if (isSpecial) {
            group.getColor();
            if (ThemeManager.colorSpecialGroupSelFg != null
                    && selected) {
                setForeground(ThemeManager.colorSpecialGroupSelFg);
            } else {
                setForeground(ThemeManager.colorSpecialGroupFg);
            }
        } else {
            setTextNonSelectionColor(ThemeManager.colorTableFg);
            setTextSelectionColor(ThemeManager.colorFocusSelectionFg);
            Color c = group.getColor();
            if (c != null) {
                setForeground(c);
            }
        }
        label.setIcon(folderIcon);
        // Modified groups get a trailing asterisk after any upper-casing: with upper case on,
        // "house" renders as " HOUSE*".
        if (group.isModified()) {
            label.setText(label.getText() + "*");
        }
        return label;
    }

    public JLabel decorateGroupLabel(JLabel renderer, DefaultMutableTreeNode node,
            JTree tree, Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {


        // Relies on the caller having checked that the node holds a LibraryItem.
        LibraryItem group = (LibraryItem) node.getUserObject();
        setBorder(null);
        // The root shows the fixed ROOT label on a transparent background instead of its own name.
        if (node.isRoot()) {
            renderer.setOpaque(false);
            renderer.setText(ArchiveGroup.ROOT.getLabel());
        } else {
            // The tree's pending node, if there is one, is drawn in the theme's default red.
            DefaultMutableTreeNode pendingNode = ((FileArchiveTree) tree).getPendingNode();
            if (pendingNode != null) {
                if (pendingNode.equals(node)) {
                    setForeground(ThemeManager.colorRedDefault);
                }
            }
            if (selected) {
            }
            // getText() still holds the base renderer's text, so the tooltip is the unpadded name
            // while the label gets a leading space.
            renderer.setToolTipText(getText());
            renderer.setHorizontalAlignment(JLabel.LEFT);
            renderer.setText(" " + getText());
        }
        // Upper-casing uses the preference locale, so locale-specific case rules apply; it covers
        // the root label as well.
        if (upperCase) {
            renderer.setText(renderer.getText().toUpperCase(locale));
        }
        return renderer;
    }

    public JLabel decorateArchiveLabel(JLabel renderer, DefaultMutableTreeNode node,
            JTree tree, Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // Shows only the item's name.
        DatedNamedItem item = (DatedNamedItem) node.getUserObject();
        renderer.setText(item.getName());
        return renderer;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        // Only the uppercase-font key triggers a reload; other preference changes are ignored.
        if (evt.getKey().equals("gui.use_uppercase_font")) {
            loadPreferences();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Adds the theme's rendering hints before the superclass paints.
        g2.addRenderingHints(ThemeManager.getInstance().renderingHints);
        super.paintComponent(g2);
    }

    public void loadPreferences() {
        upperCase = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
        locale = SystemPreferences.getInstance().getLocale();
        // The constructor sets tree before its first call here, so the initial load also repaints
        // the tree.
        if (tree != null) {
            tree.repaint();
        }
    }


}
