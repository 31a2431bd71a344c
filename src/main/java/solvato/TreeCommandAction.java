/*
 * Swing action that calls the tree's confirmRemoveGroup whenever it is triggered, ignoring the
 * event itself.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//      Command action
class TreeCommandAction extends AbstractAction {

	final FileArchiveTree2 tree;

	TreeCommandAction (FileArchiveTree2 tree) {	
		super();
		this.tree = tree; 
	}

	public void actionPerformed (ActionEvent evt) {
		tree.confirmRemoveGroup();										
	}
}
