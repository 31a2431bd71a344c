/*
 * On each selection change, enables Apply only when the selected skin can be applied, and enables
 * Remove only when at least one row is selected.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("nls")
class SkinSelectionListener2 implements ListSelectionListener {
	final SkinSettingsPanel2	owner;

	SkinSelectionListener2(SkinSettingsPanel2 owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		owner.applyButton.setEnabled(owner.canApplySkin());
		owner.removeButton.setEnabled(owner.skinList.getSelectedRowCount() > 0);
	}
}
