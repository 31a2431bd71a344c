package solvato;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NewPlaylistDialog extends JOptionPane {

	@SuppressWarnings("unchecked")
	public static void showNewPlaylistDialog(Component pointerObject, FileGroup item, ParentWindow window) {
		String title = Translator.getInstance().getString("filearchive/playlists/dialog[@id='new_playlist']/title");
		String message = Translator.getInstance().getStringByKey("filearchive/playlists/dialog[@id='new_playlist']/message");
		Dialogs.showDialog(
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

	@SuppressWarnings("unchecked")
	public static void showNewGroupDialog(Component pointerObject, ParentWindow window) {
		String title = Translator.getInstance().getStringByKey("filearchive,dialogs,fa_new_group,title");
		String message = Translator.getInstance().getStringByKey("filearchive,dialogs,fa_new_group,message");
		Dialogs.showDialog(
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

}
