/*
 * Prompts the user for a name with a plain input dialog and hands the answer to a ParentWindow
 * callback. Each public entry point looks up a translated title and message, and uses the root
 * component of the pointer object as the dialog's parent. It then picks a suggested initial value
 * and funnels into the package-level showDialog. That method stores the answer through setValue
 * and then calls run.
 */
package solvato;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NewPlaylistDialog extends JOptionPane {

	/**
	 * Suggests the file group's current name. The title is read with getString and the message
	 * with getStringByKey, both using the same path-style key.
	 */
	@SuppressWarnings("unchecked")
	public static void showNewPlaylistDialog(Component pointerObject, FileGroup item, ParentWindow window) {
		String title = Translator.getInstance().getString("filearchive/playlists/dialog[@id='new_playlist']/title");
		String message = Translator.getInstance().getStringByKey("filearchive/playlists/dialog[@id='new_playlist']/message");
		showDialog(
				window, 
				SwingUtilities.getRoot(pointerObject), 
				message, 
				title, 
				JOptionPane.PLAIN_MESSAGE,
				null,
				null,
				item.getName()
				);
	}

	/**
	 * Starts with an empty suggestion and uses comma-separated keys rather than the path form used
	 * by the playlist prompts.
	 */
	@SuppressWarnings("unchecked")
	public static void showNewGroupDialog(Component pointerObject, ParentWindow window) {
		String title = Translator.getInstance().getStringByKey("filearchive,dialogs,fa_new_group,title");
		String message = Translator.getInstance().getStringByKey("filearchive,dialogs,fa_new_group,message");
		showDialog(
				window, 
				SwingUtilities.getRoot(pointerObject), 
				message, 
				title, 
				JOptionPane.PLAIN_MESSAGE,
				null,
				null,
				""
				);
	}

	/**
	 * Asks for a name with the item's name as the suggestion; the task gets the answer (null when
	 * cancelled) and runs.
	 */
	public static void showDialog(Component pointerObject, LibraryItem item, ParentWindow window) {
		String title = Translator.getInstance().getString("filearchive/playlists/dialog[@id='new_playlist']/title");
		String message = Translator.getInstance().getStringByKey("filearchive/playlists/dialog[@id='new_playlist']/message");
		// Uses the same title and message lookups as the file group prompt, but suggests the
		// library item's name.
		showDialog(window, SwingUtilities.getRoot(pointerObject), message, title, JOptionPane.PLAIN_MESSAGE, null, null,
				item.getName());
	}

	/**
	 * Shows the input dialog; the task gets the answer (null when cancelled) and runs.
	 */
	static void showDialog(ParentWindow window, Component parent, Object message, String title, int messageType,
			Icon icon, Object[] selectionValues, Object initialValue) {
		// setValue runs before run, so the callback reads this dialog's answer rather than any
		// earlier value held by the window.
		window.setValue(Dialogs.showInputDialog(parent, message, title, messageType, icon, selectionValues,
				initialValue));
		window.run();
	}
}
