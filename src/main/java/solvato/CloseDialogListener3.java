/*
 * Records -1 in the caller's shared one-element result array and disposes the window holding the
 * button, which ends the modal option dialog; the caller reads result[0] once that dialog returns.
 */
package solvato;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CloseDialogListener3 implements ActionListener
{
    final int[] result;
    final ActionButton button;    
    final StartupController app;

    CloseDialogListener3(StartupController controller, int[] result, ActionButton button)
    {        
        app = controller;
        this.result = result;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        result[0] = -1;
        Window w = SwingUtilities.getWindowAncestor(button);
        w.dispose();
    }
}
