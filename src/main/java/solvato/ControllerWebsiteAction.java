/*
 * Opens a controller's web page when its link is clicked. The website pattern from the system
 * preferences is filled in with the link component's name, which showMappingPanel sets to the
 * selected device key, and the result is handed to FileSystemUtils.openUrl.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.AbstractAction;

class ControllerWebsiteAction extends AbstractAction {
       final MidiOptionsPanel panel;
        ControllerWebsiteAction(MidiOptionsPanel panel) {
            super();
            this.panel = panel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String controllerWebsitePattern = SystemPreferences.getInstance().getControllerWebsite();
            // String.format puts the link name into the pattern's placeholder, so the pattern
            // decides where the device key lands in the address.
            String controllerWebsite = String.format(controllerWebsitePattern, panel.websiteLink.getName());
            try {
                FileSystemUtils.openUrl(new URL(controllerWebsite));
            } catch (MalformedURLException ex) {
                 // A formatted result that is not a valid URL is logged as a warning, and nothing
                 // is opened.
                 panel.logger7.log(Level.WARNING, "", ex);
            }
        }
    }
