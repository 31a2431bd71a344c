/*
 * Enables or disables a group of components as the checkbox it listens to is ticked or cleared.
 * Text fields and text areas also switch between editable and read-only to match. A null array or
 * null entries are skipped. TrackEditDialog.createCheckBox attaches one of these to each field
 * checkbox.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class CheckBoxEnableListener implements ItemListener {
	final JComponent[] components;
	final TrackEditDialog editDialog;

	CheckBoxEnableListener(TrackEditDialog editDialog, JComponent[] components) {
		this.editDialog = editDialog;
		this.components = components;
	}

	public void itemStateChanged(ItemEvent e) {
		final boolean b = e.getStateChange() == ItemEvent.SELECTED;
		
		if (components != null) {
			for (JComponent comp : components) {
				if (comp != null) {
					comp.setEnabled(b);
					
					if (comp instanceof JTextField) {
						((JTextField) comp).setEditable(b);
					}
					
					else if (comp instanceof JTextArea) {
						((JTextArea) comp).setEditable(b);
					}
				}
			}
		}
	}
}
