/*
 * Handles the main window's events. Closing asks the frame to quit, skipping confirmation when the
 * preference for it is off. Deiconifying on Mac while in fullscreen hides the dock again. Resizing
 * snaps the frame back to its stored minimumSize whenever either dimension grows past it.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

public class MainWindowListener extends ComponentAdapter implements WindowListener, WindowStateListener
{     


    private MainWindow frame;
    
    
    public MainWindowListener(MainWindow frame)
    { 
        this.frame = frame;
    }




    public void windowOpened(WindowEvent e)
    {       
    }


    public void windowClosing(WindowEvent e)
    {
    	// quit receives true exactly when the show-confirmation preference is false.
    	frame.quit(!SystemPreferences.getInstance().isShowConfirmationOnQuit());
    }


    public void windowClosed(WindowEvent e)
    {       
    }


    public void windowIconified(WindowEvent e)
    {

    }

    
    public void windowDeiconified(WindowEvent e)
    {      
        // On Mac, hide the dock again while in fullscreen display
        if (OS.isMacintosh() && frame.isFullscreenDisplay()) {
    		frame.hideDock(false);
        }
    }


    public void windowActivated(WindowEvent e)
    {		
    }


    public void windowDeactivated(WindowEvent e)
    {
    }
    
    
    public void windowStateChanged(WindowEvent e)
    {
    	// Frame.MAXIMIZED_BOTH (4 + 2 = 6)
    	if ((e.getNewState() & 6) == 6) {
    	}
    }
    
    
    /**
     * Keeps the frame from growing beyond the stored size.
     */
	@Override
	public void componentResized(ComponentEvent e) {
		
	   // Width is checked first. If either width or height exceeds the stored size, the whole
	   // frame resets to minimumSize. Example: with a stored size of 800x600, a resize to 900x500
	   // or to 700x650 both end at 800x600.
	   if (frame.getWidth() > frame.minimumSize.width) {
		   frame.setSize(frame.minimumSize);
	   }
	   else if (frame.getHeight() > frame.minimumSize.height) {
		   frame.setSize(frame.minimumSize);
	   }
	}
}
