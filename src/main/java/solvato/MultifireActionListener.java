/*
 * Fires a new action event on the button for each event received. The command is a right-button or
 * left-button command, chosen by the button's rightButton flag at that moment.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultifireActionListener implements ActionListener
{
    final ActionButton b;

    MultifireActionListener(final ActionButton b)
    {
        this.b = b;
    }

    public void actionPerformed(ActionEvent e)
    {
        ActionEvent newE = null;
        // The event id is the current time in milliseconds cast to int.
        if (this.b.rightButton) {
            newE = new ActionEvent(b.getMySelf(),
                    (int) System.currentTimeMillis(),
                    "multifire_right_button");
        }
        else {
            newE = new ActionEvent(b.getMySelf(),
                    (int) System.currentTimeMillis(),
                    "multifire_left_button");
        }
        b.getMySelf().fireActionPerformed(newE);
    }
}
