/*
 * Swing action that moves keyboard focus from the WishListTable back to the previous component in
 * the traversal order.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FocusPreviousAction2 extends AbstractAction
{
	final WishListTable view;

	FocusPreviousAction2( WishListTable view, String name )
	{
		super( name );
		this.view = view;
	}

	public void actionPerformed( ActionEvent ae )
	{
		view.transferFocusBackward();
	}
}
