/*
 * Forwards playlist table changes as player events. A PlayListTableModelEvent is published as type
 * 17, carrying the view and the event; any other model event is only printed to standard output.
 */
package solvato;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class PlayListTableListener implements TableModelListener
{
	private WishListTable view;

	public PlayListTableListener( WishListTable wishListTable )
	{
		view = wishListTable;
	}

	public void tableChanged( TableModelEvent tme )
	{
		if ( tme instanceof PlayListTableModelEvent )
		{
			PlayerStateBroadcaster.getInstance().publishState(
					new PlayerEvent(
							17,
							view, tme ) );
		}
		else
			System.out.println( "kein PlayListTableModelEvent! source=" + tme.getSource() );
	} // tableChanged
}
