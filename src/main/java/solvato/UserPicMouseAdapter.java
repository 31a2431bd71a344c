/*
 * Mouse handling for a UserPicPanel's image label. A press opens the image chooser when no picture
 * is loaded, and otherwise shows the shared popup menu at the press point. Hovering switches the
 * label's text colour.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UserPicMouseAdapter extends MouseAdapter
{

	final UserPicPanel owner;

	UserPicMouseAdapter(UserPicPanel owner2)
	{
		owner = owner2;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (owner.userImage == null)
		{
			owner.chooseImage();
		} else
		{
			UserPicPopupMenu.getInstance(owner.getSelf()).show(e.getComponent(),
					e.getX(), e.getY());
		}
	}

	@Override
	public void mouseEntered(MouseEvent me)
	{
		owner.imageLabel.setForeground(ThemeManager.colorLabelFocus);
	}

	@Override
	public void mouseExited(MouseEvent me)
	{
		owner.imageLabel.setForeground(ThemeManager.colorLabelFg);
	}
}
