/*
 * Swing action that, when fired, calls setEditable2(false) on the WishListTable it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearSelectionAction extends AbstractAction
{
	final WishListTable view;

	ClearSelectionAction( WishListTable view, String name )
	{
		super( name );
		this.view = view;
	}

	public void actionPerformed( ActionEvent ae )
	{
		view.setEditable2( false );
	}
}
