/*
 * Tree cell renderer without node icons that paints selected rows' text black and takes their
 * background from the Tree.selectionBackground default each time a selected row is drawn. The
 * colour therefore follows changes made through UIManager, as SelectionFocusListener makes on
 * focus changes.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeSelectionRenderer extends DefaultTreeCellRenderer{
    private String text = "";
	private boolean enabled;
    private Locale locale;
    private ImageIcon icon;
    
    final TreeTestPanel owner;
    
	public TreeSelectionRenderer(TreeTestPanel owner){
    
        this.owner = owner;
        // Null open, closed and leaf icons leave only text in each cell.
        setClosedIcon(null);
        setOpenIcon(null);
        setLeafIcon(null);
    }

    /**
     * super.updateUI reloads the look-and-feel defaults, so the black text and blue unselected
     * background must be set after it or they would be overwritten.
     */
    public void updateColors(){
        super.updateUI();
        setTextNonSelectionColor(Color.black);
        setTextSelectionColor(Color.black);
        setBackgroundNonSelectionColor(Color.blue);
        
    }
    
    @Override
	public Component getTreeCellRendererComponent(JTree tree, 
            Object value, boolean sel, boolean expanded, 
            boolean leaf, int row, boolean hasFocus) {
        
        // Every node must be a DefaultMutableTreeNode; any other node type makes this cast throw
        // ClassCastException.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        
        // hasFocus is always passed as false, so the superclass renders each cell as if it did not
        // have focus.
        JLabel ret = (JLabel)super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,false);
        
        if (sel) {
            if (tree.hasFocus()){
                ret.setForeground(Color.black);
                System.out.println("UIManager.getColor(\"Tree.selectionBackground\") = " + UIManager.getColor("Tree.selectionBackground"));
                // Both branches read the same UIManager key, so the colour differs only when that
                // default has been changed; the setter changes a field of this shared renderer and
                // affects every later selected cell.
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            }else {
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
                ret.setForeground(Color.black);
            }
                
        }
        node.getUserObject();
		
        return ret;
    }
    
}
