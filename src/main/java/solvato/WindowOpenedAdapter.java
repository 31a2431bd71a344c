/*
 * Refreshes the owning user panel once, when the window is first opened.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowOpenedAdapter extends WindowAdapter{


	final UserPanel owner;

	WindowOpenedAdapter(UserPanel o){
		owner = o;
	}


    @Override
	public void windowOpened(WindowEvent e) {
	

		owner.refresh();
		
	}


}
