/*
 * Tree cell renderer that keeps the default label but recolours its text, using the tree's
 * selected foreground for selected rows and the tree's own foreground otherwise, and removes the
 * label's border.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class ColoredTreeCellRenderer extends DefaultTreeCellRenderer {
    final TreeTestPanel owner;

    ColoredTreeCellRenderer(TreeTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JLabel c = (JLabel)super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        // The tree must be a ComponentLocaleSupport; installing this renderer on any other JTree
        // makes this cast throw ClassCastException.
        ComponentLocaleSupport t = (ComponentLocaleSupport)tree;

        if (sel)
            c.setForeground(t.getSelectedForeground());
        else
            c.setForeground(tree.getForeground());
        c.setBorder(null);

        return c;
    }

}
