/*
 * In-place editor for group names in the library tree. getTreeCellEditorComponent remembers the
 * LibraryItem of the node being edited, and getCellEditorValue renames that item with the typed
 * text, so the second call depends on the first. Editing started by a mouse event on the top row
 * is refused.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

//  Group Tree Cell editor

public class GroupTreeCellEditor extends DefaultTreeCellEditor {
	/**
	 * Set by getTreeCellEditorComponent. If the edited node's user object is not a LibraryItem,
	 * the group from an earlier edit is kept.
	 */
	private LibraryItem group;
	private Component editorComponent;

	public GroupTreeCellEditor (JTree tree,
							   DefaultTreeCellRenderer renderer) { super (tree, renderer); }

	//     TreeCellEditor implementation
	@Override
	public Object getCellEditorValue() {
		Object editedValue = super.getCellEditorValue();
		// Empty text keeps the old name; the value returned is always the group object, never the
		// edited string. The new name is stored in the archive.
		if (editedValue instanceof String && ((String) editedValue).length() > 0) {
			group.rename((String)editedValue);	
		}
        return group;
    }
	
	@Override
	public Component getTreeCellEditorComponent (JTree tree, Object value, 
												 boolean isSelected, boolean expanded, 
												 boolean leaf, int row) {
		editorComponent = super.getTreeCellEditorComponent (tree, value, isSelected, expanded, leaf, row);
		if (value instanceof DefaultMutableTreeNode) {
			Object userObject = ((DefaultMutableTreeNode)value).getUserObject ();
			if (userObject instanceof LibraryItem) 
				group = (LibraryItem) userObject;
		}
	        
		return editorComponent;

	}
	
    
    @Override
    public boolean isCellEditable(EventObject event) {
        if (event == null) {
            return super.isCellEditable(event);
        }
        
        // the first row is not editable
        if ( event.getSource() instanceof JTree) {
            JTree tree = (JTree) event.getSource ();
            // Uses the row closest to the click, so a click below the last row counts as the last
            // row; only row 0 is refused.
            int row = tree.getClosestRowForLocation (((MouseEvent)event).getX (), ((MouseEvent)event).getY());
            if (row > 0)
                return super.isCellEditable (event);
            else
                return false;
    	}
        return super.isCellEditable (event);
    }    
}
