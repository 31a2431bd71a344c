/*
 * Action that takes the first selected track of the WishListTable and publishes a type 24 player
 * event carrying that track, the table and the track's index.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InsertTrackAction extends AbstractAction
{
	final WishListTable view;

	InsertTrackAction( WishListTable view, String name )
	{
		super( name );
		this.view = view;
	}

	public void actionPerformed( ActionEvent ae )
	{
		Track t = view.getSelectedArray()[ 0 ];

		if ( t != null )
			PlayerStateBroadcaster.getInstance().publishState( new PlayerEvent( 24, new PlayerPayload( t, view, view.getItemIndex( t ) ) ) );
	}
}
