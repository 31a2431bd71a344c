/*
 * Swing action that, when fired, calls clearSelection2 on the WishListTable it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetViewAction extends AbstractAction
{
	final WishListTable view;

	ResetViewAction( WishListTable view, String name )
	{
		super( name );
		this.view = view;
	}

	public void actionPerformed( ActionEvent ae )
	{
		view.clearSelection2();
	}
	
}
