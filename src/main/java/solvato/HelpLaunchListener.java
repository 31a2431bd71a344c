package solvato;

import com.solvato.jhelpbook.JHelpBook;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener to launch help viewer.
 */

final class HelpLaunchListener implements ActionListener
{
    /**
     * Every action opens the help viewer; the event itself is not looked at.
     */
    public void actionPerformed(ActionEvent event)
    {
        // launch help viewer
        JHelpBook.launchHelpViewer();
    }
}
