/*
 * When the TextField2 judges a mouse press to be a reset click, this listener clears the field's
 * text, passes a "reset" ActionEvent to the field's reset listener if one is set, and consumes the
 * press.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Helfer um ein {@link TextField2} auf einfache Weise rücksetzbar zu machen. */
class ResetOnClickListener extends MouseAdapter
{
    ResetOnClickListener(TextField2 owner)
    {
        super();
        this.owner = owner;
    }


    public void mousePressed(MouseEvent theEvent)
    {
        if (owner.isResetClick(theEvent))
        {
            owner.setText("");
            if (owner.resetListener != null)
            {
                // The id is the current time in milliseconds cast to int, so it wraps and may be
                // negative.
                ActionEvent event = new ActionEvent(owner, (int)System.currentTimeMillis(), "reset");
                owner.resetListener.actionPerformed(event);
            }
            // Consuming the press marks it as handled for later listeners that check isConsumed.
            theEvent.consume();
        }
    }

    final TextField2 owner;
}
