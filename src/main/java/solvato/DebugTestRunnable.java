/*
 * Sends a bug report for a stored path and tells the user how it went. run shows a wait cursor on
 * the main window while sendBugReport works, then restores the default cursor. It then picks the
 * translated success or failure texts for an information dialog.
 */
package solvato;

import java.awt.Cursor;

import javax.swing.JOptionPane;

class DebugTestRunnable implements Runnable {
    final String path;
    final ActivationLogger activationLogger;

    DebugTestRunnable(ActivationLogger activationLogger, String s) {
        this.activationLogger = activationLogger;
        path=s;
    }
    
    public void run() {
        MainWindow.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The call returns only after the report attempt ends, and its boolean alone chooses which
        // dialog follows.
        boolean result = activationLogger.sendBugReport(path);
        MainWindow.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if (result) {
            String title = Translator.getReader().getText("debug,debugdialogSucc,title");
            String message = Translator.getReader().getText("debug,debugdialogSucc,message");
            MainWindowAccess.showMessageDialog(MainWindow.getInstance(), message, title,
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            String title = Translator.getReader().getText("debug,debugdialogNotSucc,title");
            String message = Translator.getReader().getText("debug,debugdialogNotSucc,message");
            // The failure case still uses the information icon; only the title and message keys
            // differ from the success case.
            MainWindowAccess.showMessageDialog(MainWindow.getInstance(), message, title,
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }  
}
