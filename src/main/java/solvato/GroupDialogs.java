package solvato;

import javax.swing.JOptionPane;

public class GroupDialogs extends JOptionPane {
	/**
	 * Shows a text prompt prefilled with the current name. A null answer leaves the group
	 * unchanged; any other text, even empty, becomes its name (the archive tree model stores it
	 * when the caller reports the node changed).
	 */
	public static void renameGroup(LibraryItem group) {
		String title = Translator.getInstance().getString("filearchive,dialogs,fa_rename_group,title");
		String message = Translator.getInstance().getString("filearchive,dialogs,fa_rename_group,message");

		String newId = (String) Dialogs.showInputDialog(MainWindow.getInstance(), message, title,
				JOptionPane.PLAIN_MESSAGE, null, null, group.getName());

		if (newId != null) {
			group.setName(newId);
		}

	}

	public static void main(String[] args) {
		promptNewGroup();
	}

	/**
	 * Returns null when the prompt yields null; otherwise a new item named by the entered text,
	 * which may be empty.
	 */
	public static LibraryItem promptNewGroup() {
		LibraryItem newGrp = null;

		String title = Translator.getInstance().getString("filearchive,dialogs,fa_new_group,title");
		String message = Translator.getInstance().getString("filearchive,dialogs,fa_new_group,message");

		String newId = (String) Dialogs.showInputDialog(MainWindow.getInstance(), message, title,
				JOptionPane.PLAIN_MESSAGE, null, null, "");

		if (newId != null) {
			newGrp = new LibraryItem(newId);
		}

		return newGrp;
	}
}
