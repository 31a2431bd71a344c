/*
 * Handles a close request on the settings frame by calling applyPages(true), which loads working
 * pages and disposes the frame.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener3 extends WindowAdapter
{
	final PreferencesPanel2 owner;

	WindowCloseListener3(PreferencesPanel2 owner)
	{
		super();
        this.owner = owner;
	}
	
	@Override
	public void windowClosing(WindowEvent event)
	{
		owner.applyPages(true);
	}
	
}
