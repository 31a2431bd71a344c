/*
 * A single shared popup menu whose items Translator builds from the
 * "middleconsole/userpanel/popupmenu" key, with this object as their listener. actionPerformed
 * treats the clicked item's component name as the action, asks the owning UserPanel to load or
 * clear its image, and then hides the menu.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ImagePopupMenu extends ContextPopupMenu implements ActionListener{
	
	/**
	 * Only the first call creates the menu, so later calls return that instance with its first
	 * owner and ignore the panel passed in.
	 */
	public static ImagePopupMenu getInstance(UserPanel owner) {	
		if (  instance == null )
			instance = new ImagePopupMenu(owner);
		
		return instance;
	}
	
	
	private ImagePopupMenu(UserPanel owner) {
		
		this.owner = owner;
		registerPopup();
		
	}
	

	private void registerPopup() {
		
		Translator.getInstance().buildPopupMenu("middleconsole/userpanel/popupmenu",this,this);
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		
		String action =((Component)e.getSource()).getName();
		
		// Any other item name just hides the menu.
		if (action.equals("load_image")){
			owner.chooseImage();
		}else if (action.equals("remove_image")){
			owner.clearImage();
		}
		
		setVisible(false);
	}

	@Override
	protected void firePopupMenuCanceled() {
		
		super.firePopupMenuCanceled();
		
	}


	@Override
	protected void firePopupMenuWillBecomeInvisible() {
		
		super.firePopupMenuWillBecomeInvisible();
		
	}


	@Override
	protected void firePopupMenuWillBecomeVisible() {
		
		super.firePopupMenuWillBecomeVisible();
		
	}
	
	/**
	 * Helper instance
	 */
	public static ImagePopupMenu instance; 
	
	private UserPanel owner;


	public void showPopup(String key,boolean addTitle){
		Translator.getInstance().showPopupMenu(this, key, addTitle);
	}
}
