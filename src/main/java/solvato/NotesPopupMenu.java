/*
 * Shared context menu for the notes panel, with clear, load and save entries whose items come from
 * the resource bundle under the notes widget path.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

public class NotesPopupMenu extends PopupMenuBase implements ActionListener{
	
	private WishListTable menuHost;
	private Logger logger = Logger.getLogger(this.getClass().getName());

	
	public static final String CLEAR_ACTION = "clear";
	public static final String LOAD_ACTION = "load";
	public static final String SAVE_ACTION = "save";
	
	/**
	 * One menu for the whole program: getInstance binds it to the panel passed on the first call,
	 * and any panel passed later is ignored.
	 */
	private static NotesPopupMenu instance;
	
	private NotesPanel panel;
	

	
	private NotesPopupMenu(NotesPanel panel) {
		super();
		this.panel = panel;
		buildMenu();
	}
	
	private void buildMenu() {
		ResourceBundleManager.getInstance().populateMenu("widgets/widget[@id='notes']/menu", this, this);
	}


	
	
	
	 //ActionListener's callback method
    public void actionPerformed(ActionEvent event) {
    	String notes = "";
        // Items are told apart by their component name, which must match one of the three action
        // constants; any other name does nothing.
        String action = ((Component)event.getSource()).getName();
         if (action.equals(CLEAR_ACTION)) {
        	 panel.clearText();
        } else if (action.equals(LOAD_ACTION)) {
        	panel.loadNote();
        } else if(action.equals(SAVE_ACTION)) {
        	panel.saveNote();
        }
    }
	


    
 
    
    @Override
    public void show(Component compHost, int x, int y) {
    	super.show(compHost,x,y);
    }
    
    public static NotesPopupMenu getInstance(NotesPanel panel) {
    	if(instance==null) {
    		instance=new NotesPopupMenu(panel);
    	}
    	
    	return instance;
    }

}
