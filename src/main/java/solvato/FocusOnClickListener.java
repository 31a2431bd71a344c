/*
 * When its linked component is clicked, ticks the given checkbox, which enables that component
 * through CheckBoxEnableListener. It then moves keyboard focus to the component if it is a text
 * field or text area. Other components, such as combo boxes or the rating panel, only get their
 * checkbox ticked.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class FocusOnClickListener extends MouseAdapter {
	final ColoredCheckBox checkBox;
	final JComponent component;
	final TrackEditDialog editDialog;

	FocusOnClickListener(TrackEditDialog editDialog, ColoredCheckBox checkbox, JComponent component) {
		this.editDialog = editDialog;
		this.checkBox = checkbox;
		this.component = component;
	}

	public void mouseClicked(MouseEvent e) {
		checkBox.setSelected(true);
		
		if (component instanceof JTextField) {
			((JTextField) component).requestFocus();
		}
		
		else if (component instanceof JTextArea) {
			((JTextArea) component).requestFocus();
		}
	}
}
