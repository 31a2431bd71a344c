/*
 * Opens the shared notes menu above the widget's menu button when the button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesWidgetActionListener implements ActionListener {
	final SkinnableButton menuHost;
	final NotesWidget widget;

	NotesWidgetActionListener(NotesWidget parent, SkinnableButton button) {
		widget=parent;
		menuHost = button;
	}

	public void actionPerformed(ActionEvent e) {
	
		 // A y offset of minus the menu's preferred height puts the menu's bottom edge on the
		 // button's top edge, so it opens upward.
		 NotesPopupMenu.getInstance(widget.notesPanel).show(menuHost, 0, - NotesPopupMenu.getInstance(widget.notesPanel).getPreferredSize().height);
	}
}
