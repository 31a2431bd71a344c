/*
 * Stores the file carried by an incoming ApplicationEvent in the startup controller's startupFile
 * field. Other ActionEvents are ignored, and a later event overwrites the file stored earlier.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.roydesign.event.ApplicationEvent;

class ApplicationEventListener implements ActionListener {

    final StartupController owner;

    ApplicationEventListener(StartupController owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent p_actionEvent) {
        if (p_actionEvent instanceof ApplicationEvent) {
            ApplicationEvent l_applicationEvent = (ApplicationEvent) p_actionEvent;

            owner.startupFile = l_applicationEvent.getFile();
        }
    }
}
