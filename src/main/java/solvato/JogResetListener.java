/*
 * Resets jog state when EksXp10Receiver's one-shot release timer fires. It clears jogActive2 and
 * cancels, with interruption, any forward or backward seek worker present.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JogResetListener implements ActionListener
{


    final EksXp10Receiver receiver;
    
    
    JogResetListener(EksXp10Receiver eksXp10Receiver)
    {
        super();
        receiver = eksXp10Receiver;
    }
    
    
    public void actionPerformed(ActionEvent ae)
    {
        receiver.jogActive2 = false;
        
        if (receiver.forwardWorker != null)
        {
            receiver.forwardWorker.cancel(true);
        }
        
        if (receiver.backwardWorker != null)
        {
            receiver.backwardWorker.cancel(true);
        }
    }
    

}
