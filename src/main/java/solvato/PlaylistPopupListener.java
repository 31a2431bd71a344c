package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * This listener handles popup menu for the playlist<br>
 *
 */
public class PlaylistPopupListener extends MouseAdapter {

	/**
	 * The popup menu
	 */
	private PlaylistMenu popupMenu = null;
	
	private PlayListTable table = null;

	/**
	 * The component that issued the last popup and normally holds the focus
	 */
	private Component activeComponent = null;

	/**
	 * Constructor 
	 * @param list		the tracktable the selection is reflected at
	 */
	public PlaylistPopupListener(PlayListTable list) {
		this.table = list;
		popupMenu = new PlaylistMenu(list);
	}
	
	/**
	 * Called from both press and release, because depending on the platform the popup trigger
	 * comes with one or the other; returns true when the event counted as a popup request.
	 */
	private boolean handlePopup(MouseEvent e) {
		boolean rc = false;
		// && binds tighter than ||, so the macOS clause needs right button, meta and macOS
		// together.
		if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh()) {
			rc = true;
			// A click off the selected rows clears the selection before the menu opens, so
			// track-specific actions never act on a stale selection; one on them keeps it.
			if (e.getComponent() != table || !table.isRowSelected(table.rowAtPoint(e.getPoint())))
				table.clearSelection();
			if(SwingUtilities.isRightMouseButton(e)) {
				Component comp = e.getComponent();
				// A click on the scroll pane around the rows enables only the add entries and,
				// when rows exist, select all, remove all and save; track actions stay disabled.
				if (comp instanceof JScrollPane) {
					Translator.getReader().setMenuItemEnabled(popupMenu, "add_files",true);
					Translator.getReader().setMenuItemEnabled(popupMenu, "add_dir",true);
					Translator.getReader().setMenuItemEnabled(popupMenu, "remove",false);
					Translator.getReader().setMenuItemEnabled(popupMenu, "delete",false);
					Translator.getReader().setMenuItemEnabled(popupMenu, "edit_id3tags",false);
					Translator.getReader().setMenuItemEnabled(popupMenu, "load_pl",false);
					Translator.getReader().setMenuItemEnabled(popupMenu, "normalize_group",false);
					Translator.getReader().setMenuItemEnabled(popupMenu, "calc_bpm_group",false);
					if(table.getRowCount() == 0) {
						Translator.getReader().setMenuItemEnabled(popupMenu, "select_all",false);
						Translator.getReader().setMenuItemEnabled(popupMenu, "remove_all",false);
						Translator.getReader().setMenuItemEnabled(popupMenu, "save_pl",false);
					} else {
						Translator.getReader().setMenuItemEnabled(popupMenu, "select_all",true);
						Translator.getReader().setMenuItemEnabled(popupMenu, "remove_all",true);
						Translator.getReader().setMenuItemEnabled(popupMenu, "save_pl",true);
					}
					// for cancelling an ongoing id3 tag edit
					TableCellEditor editor = table.getDefaultEditor(Object.class);
					editor.cancelCellEditing();
				}
				// The menu opens only for the right button; a popup trigger from another button
				// still returns true without showing it.
				popupMenu.show(comp, e.getX(), e.getY());
			}
		} 
		return(rc);

	}

	/**
	 * Implementation of mouse action event for context menu display
	 * @param e		the mouse event
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		handlePopup(e);
	}

	/**
	 * Implementation of mouse action event for context menu display
	 * @param e		the mouse event
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		handlePopup(e);
	}

	/**
	 * Returns the value of the popupMenu property
	 * @return The popupMenu property
	 */
	public PlaylistMenu getPopupMenu() {
		return popupMenu;
	}

}
