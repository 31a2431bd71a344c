/*
 * Manages a system tray icon for the application through the JDIC tray library. The constructor
 * builds the icon once, with a translated popup menu whose labels get their keyboard shortcuts
 * appended. setTrayMode swaps between the tray and the main window, and while in the tray this
 * object is registered for player events. On a player event of type 1 the tray caption is
 * refreshed from the player's current track.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

public class TrayController implements PlayerStateListener {

	TrayIcon trayIcon = null;

	SystemTray systemTray = null;

	public TrayController() {
		
		systemTray = SystemTray.getDefaultSystemTray();
		ImageIcon icon = new ImageIcon(MainWindow.getInstance().getIconImage());
		ContextPopupMenu popupMenu = new ContextPopupMenu();
		
		TrayMenuListener trayMenuListener = new TrayMenuListener(this);
		
		Translator.getInstance().buildMenu("tray/menu", popupMenu, trayMenuListener);
		for(Component c : popupMenu.getComponents()) {
			if (c instanceof JMenuItem) {
				
				JMenuItem item = (JMenuItem)c;
				// Menu items are matched to shortcuts by component name. A label Play with
				// shortcut Ctrl+P becomes Play (Ctrl+P), and empty shortcut text leaves the label
				// unchanged.
				String actionCommand = item.getName();
				
				KeyMappingManager mgr = KeyMappingManager.getInstance();
				String keyStroke = mgr.getShortcutText(actionCommand);
				
				if (keyStroke.length() > 0) {
					String label = item.getText();
					item.setText(label.concat(" (".concat(keyStroke).concat(")")));
				}
			
				
			}
		}
	
		
		
		trayIcon = new TrayIcon(icon, "MixStation", popupMenu);
		trayIcon.setToolTip("Click on the icon to show MixStation");

		trayIcon.setIconAutoSize(true);

		// Use an ActionListener to listen to this tray icon's
		// left button click
		trayIcon.addActionListener(new TrayIconClickListener(this));
	}
	
	public void setTrayMode(final boolean trayMode) {
		// Entering tray mode registers this object at priority 0, adds the icon and hides the main
		// window; a PriorityException is printed and the icon is still added. Leaving does not
		// remove the icon, so callers remove it themselves, as TrayIconClickListener does.
		if (trayMode) {

			try {
				PlayerStateBroadcaster.getInstance().addListener(this, 0);
			} catch (PriorityException e) {
				e.printStackTrace();
			} 
			
			systemTray.addTrayIcon(trayIcon);
			MainWindow.getInstance().setVisible(false);
		} else {
			PlayerStateBroadcaster.getInstance().removeListener(this);
			MainWindow.getInstance().setVisible(true);
		}

		
	
	}


	public void playerStateChanged(PlayerEvent event) {
		if (event.getType() == 1) {
			
			Track3 track = event.getPlayer().getTrack();
			
			// With no track the caption is just the application name; otherwise it is the name
			// followed by title, artist and length.
			if (track == null) {
				trayIcon.setCaption("MixStation");
			} else {
				trayIcon.setCaption("MixStation - " + track.getTitle() + " - " + track.getArtist() + " (" + track.getLength() + ")");
			}
			
		}
	
	}

}
