/*
 * Calls refresh on the panel when its window first opens, loading the stored picture.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UserPicWindowAdapter extends WindowAdapter
{
	final UserPicPanel panel;

	UserPicWindowAdapter(UserPicPanel panel2)
	{
		panel = panel2;
	}

	@Override
	public void windowOpened(WindowEvent e)
	{
		panel.refresh();
	}
}
