/*
 * Each timer tick queues one new ScratchTimerTask, built with this listener, on the Swing event
 * queue; the task can reach the HerculesConsoleBinding through the package-visible controller
 * field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ForwardScratchTimerListener implements ActionListener
{
    final HerculesConsoleBinding controller;


    ForwardScratchTimerListener(HerculesConsoleBinding controller)
    {
        this.controller = controller;
    }

    
    /**
     * A Swing Timer already fires on the event thread. Posting the task still defers it until the
     * events already queued have run.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        SwingUtilities.invokeLater(new ScratchTimerTask(this));
    }
}
