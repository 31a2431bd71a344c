/*
 * Context menu for the user picture, with its items registered through the translator under the
 * userpanel popup path. One instance is kept in a static field, bound to the panel passed on the
 * first getInstance call. Later calls return that instance whatever panel they pass.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UserPicPopupMenu extends ContextPopupMenu implements ActionListener
{
	public static UserPicPopupMenu instance;
	private UserPicPanel owner;
		
	public static UserPicPopupMenu getInstance(UserPicPanel panel)
	{				
		if (instance == null)
			instance = new UserPicPopupMenu(panel);
		
		return instance;
	}

	private UserPicPopupMenu(UserPicPanel panel)
	{
		owner = panel;
		
		registerPopup();
	}

	private void registerPopup()
	{
		Translator.getInstance().register("middleconsole/userpanel/popupmenu", this, this);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		// Items are told apart by component name: load_image opens the chooser, remove_image
		// clears the picture, and any other name only hides the menu.
		String id = ((Component)ae.getSource()).getName();

		if (id.equals("load_image"))
			owner.chooseImage();
		else if (id.equals("remove_image"))
			owner.removeImage();
		
		setVisible(false);
	}
	
	@Override
	protected void firePopupMenuCanceled()
	{
		super.firePopupMenuCanceled();
	}
	
	@Override
	protected void firePopupMenuWillBecomeInvisible()
	{
		super.firePopupMenuWillBecomeInvisible();
	}
	
	@Override
	protected void firePopupMenuWillBecomeVisible()
	{
		super.firePopupMenuWillBecomeVisible();
	}
	
	public void setItemEnabled(String item, boolean enable)
	{
		Translator.getInstance().setEnabled(this, item, enable);
	}
	
}
