/*
 * Tree cell editor for renaming library groups in place. It captures the group when the editor
 * component is created and writes the typed name back into that group when editing ends. It also
 * refuses editing started on the first row.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GroupCellEditor extends DefaultTreeCellEditor {

    /**
     * Group of the node most recently passed to getTreeCellEditorComponent; it keeps its previous
     * value if that node holds something else.
     */
    private LibraryItem group;

    public GroupCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the group object rather than the text, so the tree receives the same object with
        // its name changed. An empty string leaves the old name: clearing the field and confirming
        // keeps the group named as before.
        Object o = super.getCellEditorValue();
        if (o instanceof String && ((String) o).length() > 0) {
            group.setName((String) o);
        }
        return this.group;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value,
            boolean isSelected, boolean expanded, boolean leaf, int row) {
        Component c = super.getTreeCellEditorComponent(tree, value,
                isSelected, expanded, leaf, row);
        if (value instanceof DefaultMutableTreeNode) {
            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            if (o instanceof LibraryItem) {
                group = (LibraryItem) o;
            }
        }
        return c;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // A null event means editing was started programmatically, which the superclass decides.
        if (event == null) {
            return super.isCellEditable(event);
        }
        if (event.getSource() instanceof JTree) {
            JTree tree = (JTree) event.getSource();
            // The event is read as a mouse event to find the nearest row; row 0, the root, is
            // never editable this way.
            int row = tree.getClosestRowForLocation(
                    ((MouseEvent) event).getX(),
                    ((MouseEvent) event).getY());
            if (row == 0) {
                return false;
            }

        }
        return super.isCellEditable(event);
    }
}
