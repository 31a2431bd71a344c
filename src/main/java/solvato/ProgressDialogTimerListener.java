/*
 * Started once by the delay timer in startWorker. Shows the progress dialog only if the worker has
 * not finished yet, so quick tasks end without a window ever appearing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressDialogTimerListener implements ActionListener {
   
   final ProgressDialog5 dialog;

    ProgressDialogTimerListener(ProgressDialog5 dialog) {
        this.dialog=dialog;
    }

    public void actionPerformed(ActionEvent e) {
     
        if (!dialog.finished)
        {
            dialog.setVisible(true); 
        }       
        
    
    }
}
