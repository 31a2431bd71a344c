package solvato;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * This is a utility class to access the main window frame from other classes.
 */
public class MainWindowAccess extends Dialogs
{

    public static Frame getMainFrame() {
        // if the main frame was not created so far, create it!
        Frame myMainFrame = JFrame.getFrames()[0];
        if (myMainFrame == null) {
            MainWindow.getInstance();
        }
        return myMainFrame;
    }
}
