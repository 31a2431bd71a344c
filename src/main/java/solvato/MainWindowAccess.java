package solvato;

import java.awt.Frame;

/**
 * This is a utility class to access the main window frame from other classes.
 */
public class MainWindowAccess extends Dialogs
{

    public static Frame getMainFrame() {
        // if the main frame was not created so far, create it!
        return MainWindow.getInstance();
    }
}
