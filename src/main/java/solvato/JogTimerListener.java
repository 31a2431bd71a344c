/*
 * Swing timer callback that ends the jog touch of one deck by calling releaseJogTouch on its
 * controller.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * listener to hold jog activity until a certain timeout.
 */
class JogTimerListener implements ActionListener
{
    /**
     * Fixed at construction; one listener serves one deck's timer.
     */
    final int deck;
    final Bcd2000Controller controller;


    JogTimerListener(final Bcd2000Controller controller2, final int deck2)
    {
        controller = controller2;
        deck = deck2;
    }


    public void actionPerformed(ActionEvent e)
    {
        controller.releaseJogTouch(deck);
    }
}
